/*
 * Shows an about box: a wrapped text block, a logo and a close button, laid out on a wooden frame
 * at 80% width. The constructor sizes the frame before adding children, because the text label's
 * wrap width is taken from the frame's width. Each frame while the window is visible, the close
 * button starts the fade-out and a touch on the logo opens a web page in the system browser.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.Gdx;

public class WindowAbout extends Window
{
    private Button _ButtonClose;
    private DisplayObject _Anima;

    public WindowAbout()
    {
        SetTexture(TextureInterface.TexBorderWood1x2);
        ScaleToWidth(0.8f);
        SetCenterCoef(0.5f,0.5f);

        InitText(Vocab.TextAuthorsContent[Vocab.Lang]);
        InitButtonClose();
        InitLogo();
    }

    private void InitLogo()
    {
        // The logo is kept in a field because UpdateWindow polls it for touches.
        _Anima = new DisplayObject(TextureInterface.TexLogoAG);
        AddChild(_Anima);
        _Anima.ScaleToWidth(0.32f);
        _Anima.SetCenterCoef(0.5f, 0.675f);
    }

    private void InitButtonClose()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.55f);
        _ButtonClose.SetCenterCoef(0.5f,0.9f);
        _ButtonClose.SetLabel(Fonts.FontFadeMedium, Vocab.TextClose[Vocab.Lang]);
    }

    private void InitText(String text)
    {
        // The text wraps at 90% of this window's width, so it depends on the ScaleToWidth call in
        // the constructor having already run.
        LabelWrapped label = new LabelWrapped(Fonts.FontFadeMedium,text, GetW()*0.9f);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.35f);
    }

    @Override
    protected void UpdateWindow()
    {
        if (_ButtonClose.IsPressed())
            Disappear();

        // Gdx.net.openURI hands the address to the platform, which usually opens it in an external
        // browser.
        if (_Anima.IsJustTouched())
            Gdx.net.openURI("http://www.game-studio.example/");
    }
}
