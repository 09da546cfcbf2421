/*
 * Shows one win goal: a picture chosen by condition type, the amount still needed as a small
 * label, and, once finished, an accept or decline icon in place of the number. The constructor
 * builds the picture and the label from the condition. Each Update copies the condition's value
 * into the label until a result icon exists, and a value of 0 creates the accept icon.
 * InitConditionLostImage lets a caller mark the goal as lost, and whichever result icon comes
 * first stays.
 */
package com.dalvatix.farm_adventure_match.objects.gui.game;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ConditionWinIndicator extends DisplayObject
{
    //Global objects
    private Label _LabelValue;
    /**
     * Once this is set, Update blanks the label on every call and stops reading the condition.
     */
    private DisplayObject _ConditionDoneImage; //if done than check appear instead of number

    //local info
    private Condition _Condition;

    //Constructors
    public ConditionWinIndicator(float scaleToW, Condition condition)
    {
        _Condition = condition;

        InitConditionImage(scaleToW);

        // The starting value is cast to int before it is shown.
        InitLabelValue((int)_Condition.GetValue());
    }

    //private
    private void InitConditionImage(float scaleToW)
    {
        //set picture and pos and scale
        if(_Condition.GetType() == ConditionType.TYPE_SCORE)
        {
            // The score goal gets no texture, only a square box of scaleToW times Globals.Width per side
            // (0.1 at width 720 gives 72 by 72).
            InitScoreLabel(scaleToW);
        }
        else //fill texture
        {
            //init texture
            TextureRegion conditionTexture = null;
            // Set for lians and chains, which are drawn inside a grid cell frame.
            boolean haveFrame = false;

            switch (_Condition.GetType())
            {
                //fruits
                case ConditionType.TYPE_FRUIT_COUNT_A: case ConditionType.TYPE_FRUIT_COUNT_B:
                case ConditionType.TYPE_FRUIT_COUNT_C: case ConditionType.TYPE_FRUIT_COUNT_D:
                case ConditionType.TYPE_FRUIT_COUNT_E: {
                    // Types A to E pick indices 0 to 4 of CurrentFruitSet (type C reads index 2),
                    // so the set must hold that index.
                    int fruitID = GameSettings.CurrentFruitSet.get(_Condition.GetType() - ConditionType.TYPE_FRUIT_COUNT_A);
                    conditionTexture = TextureGrid.GetFruitTexture(fruitID);
                    break;
                }

                //other events
                case ConditionType.TYPE_BARRIERS_LIANS: {
                    conditionTexture = TextureGrid.TexLianWeak;
                    haveFrame = true;
                    break;
                }
                case ConditionType.TYPE_BARRIERS_CHAINS: {
                    conditionTexture = TextureGrid.TexChain;
                    haveFrame = true;
                    break;
                }
                // Falls and blocks use their texture alone, without a frame.
                case ConditionType.TYPE_BARRIERS_FALLS: {
                    conditionTexture = TextureGrid.TexFallFlower;
                    break;
                }
                case ConditionType.TYPE_BARRIERS_BLOCKS: {
                    conditionTexture = TextureGrid.TexBlockHard;
                    break;
                }
            }

            //set image if has
            if(conditionTexture != null)
            {
                // A type that matches no case leaves the texture null, so this object gets no
                // texture or width here and only the value label is added.
                if(haveFrame) //add frame first, and than image
                {
                    SetTexture(TextureGrid.TexGridCeil);
                    // The frame is sized before the inner image is added and scaled against it.
                    ScaleToWidth(scaleToW);

                    DisplayObject conditionImage = new DisplayObject(conditionTexture);
                    AddChild(conditionImage);
                    conditionImage.ScaleToWidth(0.9f); // rel to frame
                    conditionImage.SetCenterCoef(0.5f, 0.5f);
                }
                else //add only one image
                {
                    SetTexture(conditionTexture);
                    ScaleToWidth(scaleToW);
                }
            }
        }
    }

    private void InitLabelValue(int value)
    {
        _LabelValue = new Label(Fonts.FontFadeSmall, value + "");
        AddChild(_LabelValue);
        // Placed at coefficients 0.5 and 0.75 of the indicator.
        _LabelValue.SetCenterCoef(0.5f, 0.75f);
    }
    private void InitScoreLabel(float scaleToW)
    {
        float bg_scale = scaleToW*Globals.Width;
        this.SetSize(bg_scale, bg_scale);

        // The score goal shows the localized word for score as its caption, at 0.25, while the
        // value label sits at 0.75.
        Label label = new Label(Fonts.FontFadeMedium, Vocab.TextScore[Vocab.Lang]);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.25f);
    }

    //Override
    @Override
    public void Update()
    {
        super.Update();

        // Runs only while no result icon exists; a null condition skips the refresh and leaves the
        // last text.
        if(_ConditionDoneImage == null) //show number of items
        {
            if(_Condition != null)
                SetLabelValue((int)_Condition.GetValue());
        }
        else //hide text
        {
            _LabelValue.SetText("");
        }
    }
    /**
     * A value of 0 creates the accept icon, and from the next Update on the label is blanked.
     * Because callers cast to int, a value of 0.7 also counts as 0.
     */
    private void SetLabelValue(int value)
    {
        _LabelValue.SetText("" + value);
        // Centred across again after every text change; the Y coefficient set at creation is kept.
        _LabelValue.SetCenterCoefX(0.5f);

        //if necessary items destroyed
        if(value == 0) //dont write 0, show check icon
            InitConditionDoneImage();
    }

    public void InitConditionDoneImage()
    {
        InitConditionResultImage(true);
    }
    public void InitConditionLostImage()
    {
        InitConditionResultImage(false);
    }

    /**
     * Only the first call has an effect: after a done icon, a later lost call keeps the accept
     * icon, and the reverse holds too.
     */
    public void InitConditionResultImage(boolean isWin)
    {
        //only once
        if(_ConditionDoneImage == null)
        {
            // The icon is half the indicator's width, placed at coefficients 0.8 and 0.75.
            _ConditionDoneImage = new DisplayObject(isWin ? TextureInterface.TexIconAccept : TextureInterface.TexIconDecline);
            AddChild(_ConditionDoneImage);
            _ConditionDoneImage.ScaleToWidth(0.5f);
            _ConditionDoneImage.SetCenterCoef(0.8f, 0.75f);
        }
    }
}
