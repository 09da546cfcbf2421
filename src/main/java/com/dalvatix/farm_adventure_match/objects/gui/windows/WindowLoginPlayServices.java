/*
 * A prompt that offers to sign in to Play Services, with a wrapped message and two green buttons
 * on a wooden panel. UpdateWindow polls the buttons each frame: Login asks PlayServicesHelper to
 * connect and then closes the window, while Later only closes it.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class WindowLoginPlayServices extends Window
{
    private Button _ButtonLogin;
    private Button _ButtonLater;

    /**
     * The window is scaled before the label is built because the label's wrap width is read from
     * GetW(). Each child is added with AddChild before its centre coefficients are set.
     */
    public WindowLoginPlayServices()
    {
        //Background texture
        SetTexture(TextureInterface.TexBorderWood1x2);
        ScaleToWidth(0.8f);
        SetCenterCoef(0.5f, 0.5f);

        //Text
        LabelWrapped labelPlayServices = new LabelWrapped(Fonts.FontFadeMedium, Vocab.TextLoginPlayServices[Vocab.Lang], GetW()*0.9f);
        AddChild(labelPlayServices);
        labelPlayServices.SetCenterCoef(0.5f, 0.4f);

        //Login button
        _ButtonLogin = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonLogin);
        // Both buttons share one width and one text layout and differ only in label and Y
        // coefficient. Y grows downward, so Later at 0.9 sits below Login at 0.75.
        _ButtonLogin.ScaleToWidth(0.55f);
        _ButtonLogin.SetText(Vocab.TextLogin[Vocab.Lang], Fonts.FontFadeMedium, 0.50f, 0.45f);
        _ButtonLogin.SetCenterCoef(0.5f, 0.75f);

        //Later button
        _ButtonLater = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonLater);
        _ButtonLater.ScaleToWidth(0.55f);
        _ButtonLater.SetText(Vocab.TextLater[Vocab.Lang], Fonts.FontFadeMedium, 0.50f, 0.45f);
        _ButtonLater.SetCenterCoef(0.5f, 0.9f);
    }
    protected void UpdateWindow()
    {
        if(_ButtonLogin.IsPressed())
        {
            // Connect is only started here, and the window closes at once without waiting for the
            // result.
            PlayServicesHelper.Get().Connect();
            Disappear();
        }

        if(_ButtonLater.IsPressed())
        {
            Disappear();
        }
    }
}
