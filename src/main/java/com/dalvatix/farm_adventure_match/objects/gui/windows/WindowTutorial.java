/*
 * Tutorial popup on a larger 2x2 wooden panel at 90% of the screen width. It shows the given text
 * wrapped, a cat picture over the bottom edge, and a corner close button. UpdateWindow polls the
 * button each frame and dismisses the window when it is pressed.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class WindowTutorial extends Window
{
    private Button _ButtonClose;

    public WindowTutorial(String text)
    {
        //Background texture
        SetTexture(TextureInterface.TexBorderWood2x2);
        ScaleToWidth(0.9f);
        SetCenterCoef(0.5f, 0.5f);

        //Text
        InitText(text);

        //Cat
        InitCat();

        //Button
        InitCloseButton();
    }

    private void InitText(String text)
    {
        // The wrap width is read after the constructor's ScaleToWidth, so the text fits inside the
        // scaled panel.
        LabelWrapped label = new LabelWrapped(Fonts.FontFadeMedium, text, GetW() * 0.9f);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.45f);
    }

    private void InitCloseButton()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonClose);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.11f);
        _ButtonClose.SetCenterCoef(0.89f, 0.14f);
    }

    private void InitCat()
    {
        DisplayObject cat = new DisplayObject(TextureInterface.TexCatInverted);
        AddChild(cat);
        cat.ScaleToWidth(0.5f);
        // A Y coefficient of 1.1 centres the cat below the window's bottom edge, and X 0.25 keeps
        // it toward the left side.
        cat.SetCenterCoef(0.25f, 1.1f);
    }

    protected void UpdateWindow()
    {
        if(_ButtonClose.IsPressed()) Disappear();
    }
}
