/*
 * Shows a text window offering ad removal when gold is bought, with a buy button added under the
 * base text. The constructor passes the offer text to WindowText. The override calls
 * super.UpdateWindow first so the base window's own handling still runs. A press on buy pushes a
 * shop window that opens on its gold tab through WindowGui.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class WindowBuyGoldDisableAdsOffer extends WindowText
{
    private Button _ButtonBuy;

    public WindowBuyGoldDisableAdsOffer()
    {
        super(Vocab.TextDisableAdsOnBuyOffer[Vocab.Lang]);

        _ButtonBuy = new Button(TextureInterface.TexButtonGreen);
        AddChild(_ButtonBuy);
        _ButtonBuy.ScaleToWidth(0.55f);
        // Centred at 75% of the height, below the base window's text.
        _ButtonBuy.SetCenterCoef(0.5f, 0.75f);
        _ButtonBuy.SetLabel(Fonts.FontFadeMedium, Vocab.TextBuy[Vocab.Lang]);
    }

    @Override
    protected void UpdateWindow()
    {
        super.UpdateWindow();
        if (_ButtonBuy.IsPressed())
        {
            // This window does not call Disappear, so it stays open under the shop window that
            // opens on the gold tab.
            WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_GOLD));
        }
    }
}
