package com.dalvatix.farm_adventure_match.objects.gui.game;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 Background bar filled by score
 */
public class ScoreIndicator extends DisplayObject
{
    //Constants
    private static final float THREE_STARS_FILL_COEF = 0.73f; //how much fill background full, when three stars achieved
    private static final float TWO_STARS_FILL_COEF = 0.455f; //how much fill background full, when two stars achieved
    private static final float SPEED_COEF = 0.035f;
    private static final float MIN_SPEED = 0.003f;

    //Global objects
    private DisplayObject _ScoreBackground; //inside border
    private DisplayObject _ScoreFill;

    //Local variables
    private float _CurrentFillCoef = 0; //which % of bar full
    private float _TargetFillCoef = 0; //which % of bar full

    /**
     * Index is the star ID: 0 at the two-star mark, 1 at the three-star mark, 2 at a full bar.
     */
    private StarScoreIndicator[] _Stars = new StarScoreIndicator[3];

    private TextureRegion _FillTexture;
    private TextureRegion _UpdFillTexture;

    //local info
    private Condition _Condition; //show only score condition

    //Constructors
    public ScoreIndicator(float scaleToW, Condition condition)
    {
        _Condition = condition;

        SetTexture(TextureInterface.TexScoreBorder);
        ScaleToWidth(scaleToW); //rel to width

        InitFillTexture();

        InitScoreBackground();

        InitScoreFill();
    }

    //private
    private void InitFillTexture()
    {
        //color fill
        _FillTexture = TextureInterface.TexScoreBorderFill;
        // A separate region, so cropping it never changes the shared TexScoreBorderFill.
        _UpdFillTexture = new TextureRegion(_FillTexture);
    }
    private void InitScoreBackground()
    {
        _ScoreBackground = new DisplayObject(TextureInterface.TexScoreBorderBackground);
        // The fill is the background's child, so its parent width and height in UpdateTexture are
        // the background's.
        AddBackgroundChild(_ScoreBackground);
        _ScoreBackground.SetSize(GetW()*0.885f, GetH()*0.51f);
        _ScoreBackground.SetCenterCoef(0.46f, 0.33f);
    }
    private void InitScoreFill()
    {
        _ScoreFill = new DisplayObject(_FillTexture);
        _ScoreBackground.AddChild(_ScoreFill);

        //Shader
        _ScoreFill.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
    }


    @Override
    public void Update()
    {
        super.Update();

        //Update
        if(_CurrentFillCoef != _TargetFillCoef)
        {
            // Runs only while the bar is still moving toward its target.
            UpdateFillCoef();
            UpdateTexture();

            UpdateStars();
        }
    }

    private void UpdateStars()
    {
        // Stars are only ever added, never removed if the score drops. The exact test for 1 works
        // because UpdateFillCoef assigns the target exactly and SetScore caps it at 1.
        if(_CurrentFillCoef >= TWO_STARS_FILL_COEF && _Stars[0] == null)
            InitStar(0);
        if(_CurrentFillCoef >= THREE_STARS_FILL_COEF && _Stars[1] == null)
            InitStar(1);
        if(_CurrentFillCoef == 1 && _Stars[2] == null) //bar full
            InitStar(2);
    }
    private void InitStar(int i)
    {
        StarScoreIndicator starScoreIndicator = new StarScoreIndicator(i);
        AddChild(starScoreIndicator);
        starScoreIndicator.ScaleToWidth(0.25f); //rel to bar
        float xCoef = 0.42f;
        if(i == 1) xCoef = 0.66f;
        if(i == 2) xCoef = 0.88f;
        starScoreIndicator.SetCenterCoef(xCoef, 0.62f);

        _Stars[i] = starScoreIndicator;
    }

    private void UpdateTexture() //update background color bar score
    {
		/* Coordinates texture region changing*/
        _UpdFillTexture.setRegion(_FillTexture.getRegionX(), _FillTexture.getRegionY(),(int)(_CurrentFillCoef*_FillTexture.getRegionWidth()), _FillTexture.getRegionHeight());
        // The region is cropped and the displayed width shrunk by the same fraction, so the
        // texture is cut rather than squeezed: at 0.5, a 200-pixel region shows 100 pixels across
        // half the background.
        _ScoreFill.SetTexture(_UpdFillTexture);

        //scale
        _ScoreFill.SetH(_ScoreFill.GetParentHeight());
        _ScoreFill.SetW(_CurrentFillCoef * _ScoreFill.GetParentWidth());
    }

    private void UpdateFillCoef()
    {
        // The bar never animates downward: a lower target, or a gap of 0.003 or less, is taken at
        // once.
        if(_TargetFillCoef - _CurrentFillCoef <= MIN_SPEED || _CurrentFillCoef > _TargetFillCoef) //if too fast or set over draw
        {
            _CurrentFillCoef = _TargetFillCoef;
        }
        else
        {
            // Each step covers 3.5% of the remaining gap, but at least 0.003: a 0.5 gap moves
            // 0.0175.
            float speed = (_TargetFillCoef - _CurrentFillCoef) * SPEED_COEF;
            if(speed < MIN_SPEED)
                speed = MIN_SPEED;

            _CurrentFillCoef += speed;
        }
    }

    public void SetScore(int score)
    {
        // Segments fill 0 to 0.455, 0.455 to 0.73 and 0.73 to 1. With a limit of 1000 and score
        // 1500 the target is 0.455 + 0.5 * 0.275 = 0.5925. The weights add up to 1, so the cap
        // below only catches rounding.
        _TargetFillCoef = GetFillStarCoef(score, 1)*TWO_STARS_FILL_COEF + GetFillStarCoef(score, 2)*(THREE_STARS_FILL_COEF-TWO_STARS_FILL_COEF) +
                GetFillStarCoef(score, 3)*(1-THREE_STARS_FILL_COEF);

        //limit max in end
        if(_TargetFillCoef > 1)
            _TargetFillCoef = 1;
    }
    //return fill from 0 to 1 of the given star segment
    private float GetFillStarCoef(float score, int starInfo)
    {
        float fillCoef = 0; //how full on this star

        // The condition value is the score for the first star. The second star needs twice that
        // and a full bar three and a half times that.
        float limit = _Condition.GetValue();

        switch (starInfo)
        {
            case 1: //first star here info from 0 to 1
                fillCoef = score/limit;
                break;
            case 2:
                fillCoef = (score - limit)/(limit*1.0f);
                break;
            case 3:
                fillCoef = (score - limit*2)/(limit*1.5f);
                break;
        }

        //limit 0 to 1
        if(fillCoef < 0)
            fillCoef = 0;
        if(fillCoef > 1)
            fillCoef = 1; //overdraw

        return fillCoef;
    }
}
