/*
 * Shows the victory screen after a level, with a rotating shine, the characters, a star frame,
 * score and reward, and Continue and Share buttons. The constructor sets the share flag, builds
 * the layout, reports the win to Achievements, plays the level-complete sound and sends an
 * analytics event with the level id. Each visible frame, UpdateWindow turns the shine, handles the
 * two buttons and reveals the earned stars one at a time.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.api.SocialHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.Achievements;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.windows.elements.StarLevelComplete;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

public class WindowLevelComplete extends Window
{
    //Constants
    private static final float SHINE_ROTATION_SPEED = 1.5f;
    /**
     * Time between star reveals, in DeltaTime units.
     */
    private static final float TIMER_STAR = 25.0f;

    //GUI
    private Button _ButtonContinue, _ButtonShare;
    private DisplayObject _FrameResult, _FrameWin, _FrameWinLabel, _FrameStars, _Shine;
    /**
     * Starts at the full interval, so even the first star waits one interval.
     */
    private float _Timer = TIMER_STAR;
    /**
     * Number of stars to reveal; it caps _NumStars in UpdateStars.
     */
    private int _Rating = 0;
    private int _NumStars = 0;

    public WindowLevelComplete(int rating, int reward, int score)
    {
        GameSettings.CanShareLastResult = true;
        //Variables
        _Rating = rating;

        //Init
        InitFrameGameResult();
        // The frame has to exist before the next four calls, because they attach their children to
        // _FrameWin.
        InitFrameWin();
        InitShine();
        InitCharacters();
        InitFrameStars(rating);
        InitFrameResult(score, reward);
        InitButtons();

        Achievements.Get().OnLevelCompleted();

        GameSound.PlaySound(GameSound.SoundLevelCompleted, 1.0f);

        // Treasure levels get "(treasure)" appended; other levels end with a trailing space.
        AnalyticsHelper.Get().SendEvent("Level Completed: " + GameSettings.CurrentLevel.GetLevelId() + " " + (GameSettings.CurrentLevel.IsTreasureLevel()?"(treasure)":""));
    }

    private void InitFrameGameResult()
    {
        _FrameWinLabel = new DisplayObject(TextureInterface.TexBorderBlueRound);
        _FrameWinLabel.ScaleToWidth(0.625f);
        AddChild(_FrameWinLabel);
        _FrameWinLabel.SetCenterCoef(0.5f, 0.035f);

        Label text = new Label(Fonts.FontFadeLarge,Vocab.TextVictory[Vocab.Lang] + "!");
        _FrameWinLabel.AddChild(text);
        text.SetCenterCoef(0.5f,0.5f);
    }

    private void InitFrameWin()
    {
        _FrameWin = new DisplayObject(TextureInterface.TexFrameWin);
        _FrameWin.ScaleToWidth(0.9f);
        AddChild(_FrameWin);
        _FrameWin.SetCenterCoef(0.5f,0.45f);
    }

    private void InitShine()
    {
        _Shine = new DisplayObject(TextureInterface.TexShineLarge);
        _FrameWin.AddChild(_Shine);
        _Shine.ScaleToWidth(1.25f);
        _Shine.SetCenterCoef(0.5f,0.5f);
    }

    private void InitCharacters()
    {
        DisplayObject girl = new DisplayObject(TextureInterface.TexGirl);
        _FrameWin.AddChild(girl);
        girl.ScaleToHeight(1.15f);
        girl.SetCenterCoef(0.65f, 0.5f);

        DisplayObject cat = new DisplayObject(TextureInterface.TexCat);
        _FrameWin.AddChild(cat);
        cat.ScaleToWidth(0.45f);
        cat.SetCenterCoef(0.38f, 0.5f);
    }

    private void InitFrameStars(int rating)
    {
        _FrameStars = new DisplayObject(TextureInterface.TexFrameResultStars);
        _FrameWin.AddChild(_FrameStars);
        _FrameStars.ScaleToWidth(0.65f);
        _FrameStars.SetCenterCoef(0.5f,0.735f);
    }

    private void InitFrameResult(int score, int reward)
    {
        //panel
        _FrameResult = new DisplayObject(TextureInterface.TexBorderWood3x1);
        _FrameWin.AddChild(_FrameResult);
        _FrameResult.ScaleToWidth(1.0f);
        _FrameResult.SetCenterCoef(0.5f, 0.95f);
        //score
        Label labelScore = new Label(Fonts.FontFadeLarge, Vocab.TextScore[Vocab.Lang]+ " " + score);
        _FrameResult.AddChild(labelScore);
        labelScore.SetCenterCoef(0.5f,0.3f);
        //reward
        Label labelReward = new Label(Fonts.FontFadeMedium,Vocab.TextReward[Vocab.Lang]+ " " + reward);
        _FrameResult.AddChild(labelReward);
        labelReward.SetCenterCoef(0.45f, 0.7f);
        //coin
        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        _FrameResult.AddChild(coin);
        coin.ScaleToWidth(0.12f);
        coin.SetCenterCoefY(0.7f);
        // Places the coin just right of the reward label, leaving a gap of 10% of the coin's
        // width; this works only after the label is added and has its width.
        coin.SetX(labelReward.GetOffsetX() + labelReward.GetW() + coin.GetW()*0.1f);
    }

    private void InitButtons()
    {
        _ButtonContinue = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonContinue);
        _ButtonContinue.ScaleToWidth(0.55f);
        _ButtonContinue.SetCenterCoef(0.5f,0.85f);
        _ButtonContinue.SetLabel(Fonts.FontFadeMedium, Vocab.TextContinue[Vocab.Lang]);

        _ButtonShare = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonShare);
        _ButtonShare.ScaleToWidth(0.55f);
        _ButtonShare.SetCenterCoef(0.5f,0.95f);
        _ButtonShare.SetLabel(Fonts.FontFadeMedium, Vocab.TextShare[Vocab.Lang]);
    }

    @Override
    protected void UpdateWindow()
    {
        //rotate shine
        _Shine.Rotate(SHINE_ROTATION_SPEED * Globals.DeltaTime);

        //continue
        if (_ButtonContinue.IsPressed())
        {
            // The fade-out starts and the scene change is requested in the same frame.
            Disappear();
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }

        //share
        if (_ButtonShare.IsPressed() && GameSettings.CanShareLastResult)
        {
            // The level id is read from GameSettings.CurrentLevel, not from the constructor
            // arguments.
            SocialHelper.Get().ShareLevelComplete(GameSettings.CurrentLevel.GetLevelId());
            // The share button is taken off the screen after one share.
            RemoveChild(_ButtonShare);
        }

        UpdateStars();
    }

    private void UpdateStars()
    {
        //add new star
        if (_NumStars < _Rating)
        {
            // The countdown runs only while stars remain; with rating 3 and DeltaTime 1, stars
            // appear after 25, 50 and 75 units.
            _Timer -= Globals.DeltaTime;
            if (_Timer<=0)
            {
                // The star gets its frame and its index (0, 1, 2...), so each new star is
                // different from the ones before.
                _FrameStars.AddChild(new StarLevelComplete(_FrameStars, _NumStars));
                _NumStars++;
                _Timer = TIMER_STAR;
            }
        }
    }
}
