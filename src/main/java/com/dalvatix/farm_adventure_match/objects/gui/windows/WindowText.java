/*
 * Generic message window that shows wrapped text on a wooden panel with one close button.
 * UpdateWindow polls that button each frame and dismisses the window when it is pressed.
 * WindowShop opens one when coins are too few.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class WindowText extends Window
{
    private Button _ButtonClose;

    public WindowText(String text)
    {
        //Background texture
        SetTexture(TextureInterface.TexBorderWood1x2);
        ScaleToWidth(0.8f);
        SetCenterCoef(0.5f, 0.5f);

        //Text
        InitText(text);

        //Button
        InitButtonClose();
    }

    private void InitButtonClose()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.55f);
        _ButtonClose.SetCenterCoef(0.5f, 0.9f);
        _ButtonClose.SetLabel(Fonts.FontFadeMedium, Vocab.TextClose[Vocab.Lang]);
    }

    private void InitText(String text)
    {
        // The wrap width is 90% of GetW(), so the constructor must scale the window before
        // InitText runs.
        LabelWrapped label = new LabelWrapped(Fonts.FontFadeMedium, text, GetW()*0.9f);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.45f);
    }

    protected void UpdateWindow()
    {
        if(_ButtonClose.IsPressed()) Disappear();
    }
}
