/*
 * Builds one gold-pack offer: a coins picture chosen by the pack id, a buy button showing the
 * price, and a panel with the gold reward next to the button. The order of the constructor calls
 * matters, because the reward panel is placed relative to the buy button. Pressing the button
 * sends a purchase id built from the pack id to InAppHelper.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows.elements;

import com.dalvatix.farm_adventure_match.api.InAppHelper;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GoldIcon extends DisplayObject
{
    private Button _ButtonBuy;

    /**
     * Pack id; only ids 0 to 5 have a coins picture and a fixed non-English price.
     */
    private int _Id;

    private String _InApp;

    public GoldIcon(int id, float scaleToW)
    {
        _Id = id;

        SetTexture(TextureInterface.TexFrameIconGreen);
        ScaleToWidth(scaleToW);

        InitCoinsImage();

        // Must come before InitReward, which reads _ButtonBuy's offset; in the other order
        // _ButtonBuy would still be null there.
        InitButtonBuy();

        InitReward();

        InitInApp();
    }

    private void InitInApp()
    {
        // The purchase id is one-based: pack 0 gives "id_gold_1" and pack 5 gives "id_gold_6".
        _InApp = "id_gold_" + (_Id + 1);
    }

    private void InitReward()
    {
        DisplayObject fade = new DisplayObject(TextureInterface.TexPanelFadeRound2x1);
        AddChild(fade);
        fade.ScaleToWidth(0.75f);
        fade.SetCenterCoefX(0.5f);
        // The panel's y is the button offset minus 0.9 of the panel's height, so the last 10% of
        // the panel overlaps the button.
        fade.SetY(_ButtonBuy.GetOffsetY() - fade.GetH() * 0.9f);

        Label labelReward = new Label(Fonts.FontFadeSmall, InAppHelper.Get().GetGoldReward(_Id) + "");
        fade.AddChild(labelReward);
        labelReward.SetCenterCoef(0.5f, 0.5f);
    }

    private void InitButtonBuy()
    {
        _ButtonBuy = new Button();
        _ButtonBuy.SetTexture(TextureInterface.TexButtonGreenSmall);
        AddChild(_ButtonBuy);
        _ButtonBuy.ScaleToWidth(1.00f);
        _ButtonBuy.SetCenterCoef(0.5f, 1);

        String cost = "";
        // English shows the price from InAppHelper with "$". Other languages use the fixed
        // amounts below.
        if(Vocab.Lang == Vocab.ENGLISH) cost = InAppHelper.Get().GetGoldCost(_Id) + "$";
        else
        {
            // An id outside 0 to 5 adds no amount, which leaves only the suffix.
            switch (_Id)
            {
                case 0:
                {
                    cost += "29";
                }break;
                case 1:
                {
                    cost += "59";
                }break;
                case 2:
                {
                    cost += "89";
                }break;
                case 3:
                {
                    cost += "179";
                }break;
                case 4:
                {
                    cost += "299";
                }break;
                case 5:
                {
                    cost += "599";
                }break;
            }
            // Every non-English price ends with this fixed suffix, so pack 2 shows "89 р.".
            cost += " р.";
        }
        _ButtonBuy.SetLabel(Fonts.FontFadeMedium, cost, 0.5f, 0.45f);
    }

    private void InitCoinsImage()
    {
        TextureRegion texture = null;
        // An id outside 0 to 5 leaves texture null, and the icon is then built without a coins
        // picture.
        switch (_Id)
        {
            case 0:
            {
                texture = TextureInterface.TexCoinsA;
            }break;
            case 1:
            {
                texture = TextureInterface.TexCoinsB;
            }break;
            case 2:
            {
                texture = TextureInterface.TexCoinsC;
            }break;
            case 3:
            {
                texture = TextureInterface.TexCoinsD;
            }break;
            case 4:
            {
                texture = TextureInterface.TexCoinsE;
            }break;
            case 5:
            {
                texture = TextureInterface.TexCoinsF;
            }break;
        }

        if(texture != null)
        {
            DisplayObject coins = new DisplayObject(texture);
            AddChild(coins);
            coins.ScaleToFit(0.75f, 0.75f);
            coins.SetCenterCoef(0.5f, 0.5f);
            coins.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        // Checked every frame; each frame the button reports pressed makes one BuyInApp call with
        // the same id.
        if(_ButtonBuy.IsPressed())
        {
            System.out.println(_InApp);
            InAppHelper.Get().BuyInApp(_InApp);
        }
    }
}
