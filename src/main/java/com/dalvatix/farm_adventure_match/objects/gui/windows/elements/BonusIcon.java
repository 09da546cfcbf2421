/*
 * Shows one bonus item as its picture, scaled to the given width, with a coin and the item's cost
 * along the bottom edge. The bonus type picks both the picture and the cost, and GetBonusType
 * returns it.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows.elements;

import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class BonusIcon extends DisplayObject
{
    private int _BonusType;

    public BonusIcon(int bonusType, float scaleToW)
    {
        _BonusType = bonusType;

        SetTexture(ItemType.GetItemImage(_BonusType));
        ScaleToWidth(scaleToW);

        InitCost();
    }

    private void InitCost()
    {
        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        AddChild(coin);
        coin.ScaleToWidth(0.35f);
        coin.SetCenterCoef(0.7f, 1);

        Label labelCost = new Label(Fonts.FontFadeMedium, "" + ItemType.GetItemCost(_BonusType));
        AddChild(labelCost);
        labelCost.SetCenterCoefY(1);
        // Ends the label just left of the coin, with a gap of 1% of the icon width: for width 100,
        // coin at x 55 and label width 20, x = 55 - 1 - 20 = 34.
        labelCost.SetX(coin.GetOffsetX() - GetW() * 0.01f - labelCost.GetW());
    }

    public int GetBonusType()
    {
        return _BonusType;
    }
}
