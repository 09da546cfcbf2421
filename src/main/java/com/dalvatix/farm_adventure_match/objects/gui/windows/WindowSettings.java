/*
 * Settings panel with a titled border, a close button, music and sound switches, a VK link button,
 * and extra buttons chosen by the scene type passed in. UpdateWindow polls every button each
 * frame. The switches push their state into GameSound, the level-select extras open the about
 * window or record a vote, and the game-scene exit returns to level select. Extra buttons that the
 * scene did not build stay null and are checked before use.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonSwitch;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.badlogic.gdx.Gdx;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

public class WindowSettings extends Window
{
    private Button _ButtonClose;
    private ButtonSwitch _ButtonMusic, _ButtonSound;

    private Button _ButtonAuthors;
    private Button _ButtonVK;
    private Button _ButtonVote;
    private Button _ButtonMenu;

    /**
     * The window is sized and centred before any child is built, so children that scale by
     * coefficient see its final width.
     */
    public WindowSettings(int sceneType)
    {
        //Background texture
        SetTexture(TextureInterface.TexBorderWood1x2);
        ScaleToWidth(0.7f);
        SetCenterCoef(0.5f, 0.5f);

        InitSettingsBorder();

        InitButtons();

        // The level select adds the about and vote buttons, and the game adds the exit button. Any
        // other value adds none, and the buttons not built stay null, which UpdateWindow checks.
        if(sceneType == SceneType.SCENE_LEVEL_SELECT) InitLevelSelectButtons();
        if(sceneType == SceneType.SCENE_GAME) InitGameButtons();
    }

    private void InitGameButtons()
    {
        _ButtonMenu = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonMenu);
        _ButtonMenu.ScaleToWidth(0.6f);
        _ButtonMenu.SetCenterCoef(0.5f, 0.825f);
        _ButtonMenu.SetLabel(Fonts.FontFadeMedium, Vocab.TextExit[Vocab.Lang]);
    }

    private void InitLevelSelectButtons()
    {
        _ButtonAuthors = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonAuthors);
        _ButtonAuthors.ScaleToWidth(0.6f);
        _ButtonAuthors.SetCenterCoef(0.5f, 0.85f);
        _ButtonAuthors.SetLabel(Fonts.FontFadeMedium, Vocab.TextAbout[Vocab.Lang]);

        // The vote button is built only while the player has not voted. Pressing it calls Vote but
        // does not remove the button, so it disappears only when the window is created again.
        if(!PlayerData.Get().IsVoted())
        {
            _ButtonVote = new Button(TextureInterface.TexButtonGreen);
            AddChild(_ButtonVote);
            _ButtonVote.ScaleToWidth(0.6f);
            // At Y 0.715 the vote button sits above the about button at 0.85, and both are 0.6 of
            // the window width.
            _ButtonVote.SetCenterCoef(0.5f, 0.715f);
            _ButtonVote.SetLabel(Fonts.FontFadeMedium, Vocab.TextButtonVote[Vocab.Lang]);
        }
    }

    private void InitButtons()
    {
        //Close
        _ButtonClose = new Button(TextureInterface.TexButtonClose);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.13f);
        _ButtonClose.SetCenterCoef(0.88f, 0.1f);

        //Music switch
        _ButtonMusic = new ButtonSwitch(0.2f, GameSound.IsMusicOn());
        _ButtonMusic.SetImage(TextureInterface.TexIconMusic, 0.65f);
        AddChild(_ButtonMusic);
        _ButtonMusic.SetCenterCoef(0.31f, 0.28f);

        //Sound switch
        _ButtonSound = new ButtonSwitch(0.2f, GameSound.IsSoundOn());
        _ButtonSound.SetImage(TextureInterface.TexIconSound, 0.65f);
        AddChild(_ButtonSound);
        _ButtonSound.SetCenterCoef(0.69f, 0.28f);

        //VK
        _ButtonVK = new Button(TextureInterface.TexVK);
        AddChild(_ButtonVK);
        _ButtonVK.ScaleToWidth(0.20f);
        _ButtonVK.SetCenterCoef(0.5f, 0.51f);
    }

    private void InitSettingsBorder()
    {
        DisplayObject levelBorder = new DisplayObject(TextureInterface.TexBorderBlueSmall);
        // The title border is a background child centred at Y coefficient 0, which is the window's
        // top edge. Its label is a child of the border, not of the window.
        AddBackgroundChild(levelBorder);
        levelBorder.ScaleToWidth(0.7f);
        levelBorder.SetCenterCoef(0.5f, 0.0f);

        Label labelLevel = new Label(Fonts.FontFadeMedium, Vocab.TextSettings[Vocab.Lang]);
        levelBorder.AddChild(labelLevel);
        labelLevel.SetCenterCoef(0.5f, 0.3f);
    }

    protected void UpdateWindow()
    {
        if(_ButtonMusic.IsPressed())
        {
            // The value sent is whatever IsActive returns in the frame the press is seen, and the
            // extra true is passed on to GameSound unchanged.
            GameSound.SetMusicState(_ButtonMusic.IsActive(), true);
        }
        if(_ButtonSound.IsPressed())
        {
            GameSound.SetSoundState(_ButtonSound.IsActive(), true);
        }
        if(_ButtonClose.IsPressed())
        {
            Disappear();
        }
        if(_ButtonAuthors != null && _ButtonAuthors.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowAbout());
        }
        // InitButtons always builds the close, switch and VK buttons, so these need no null check,
        // unlike the scene-specific ones.
        if(_ButtonVK.IsPressed())
        {
            // Opens the page in the system browser through libGDX's Net interface.
            Gdx.net.openURI("https://social.example/studio_page");
        }
        if(_ButtonVote != null && _ButtonVote.IsPressed())
        {
            PlayerData.Get().Vote();
        }

        // Exit switches to the level select, the same type that builds the level-select buttons in
        // this window.
        if(_ButtonMenu != null && _ButtonMenu.IsPressed())
        {
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }
    }
}
