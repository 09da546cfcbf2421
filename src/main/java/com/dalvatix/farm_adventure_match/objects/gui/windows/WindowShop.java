/*
 * Shop window with two tabs. The bonuses tab shows four bonus icons that can be selected and
 * bought with coins. The gold tab shows in-app purchase icons, or a connect prompt when in-apps
 * are not loaded or Play Services is not connected. Each tab's content is built once as a
 * full-size container, SetState swaps which container is attached, and _State picks which
 * per-frame update runs. A coin counter panel below the window is refreshed every frame.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.api.InAppHelper;
import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.windows.elements.BonusIcon;
import com.dalvatix.farm_adventure_match.objects.gui.windows.elements.GoldIcon;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowShop extends Window
{
    /**
     * These are the values the constructors and SetState expect. Any other value leaves neither
     * tab content attached and neither tab update running.
     */
    public static final int STATE_BONUSES = 0;
    public static final int STATE_GOLD = 1;

    private Button _ButtonClose;
    private Button _ButtonBonuses;
    private Button _ButtonGold;

    private Button _ButtonBuy;
    private Button _ButtonConnect;

    private DisplayObject _SpriteGold;
    private DisplayObject _SpriteBonuses;
    private Label _LabelBonusDescription;
    private DisplayObject _PanelBonusDescription;
    private Label _LabelGold;
    private DisplayObject _ImageGold;

    private int _State = STATE_BONUSES;
    private ArrayList<BonusIcon> _BonusIcons;
    /**
     * This stays null until an icon is touched or preselected, and the buy button is kept disabled
     * while it is null.
     */
    private BonusIcon _ActiveBonusIcon;

    /**
     * Y grows downward, so the active tab at -0.02 sits above the top edge and higher than the
     * inactive tab at 0.01.
     */
    private float TAB_Y_COEF_INACTIVE = 0.01f;
    private float TAB_Y_COEF_ACTIVE = -0.02f;

    public WindowShop(int state)
    {
        _BonusIcons = new ArrayList<BonusIcon>();

        // A select of -1 means no bonus icon is preselected.
        Initialize(state, -1);
    }

    public WindowShop(int state, int select)
    {
        _BonusIcons = new ArrayList<BonusIcon>();

        // select indexes _BonusIcons, so it must be 0 to 3. It is used only when state is
        // STATE_BONUSES.
        Initialize(state, select);
    }

    private void Initialize(int state, int select)
    {
        DBHelper.Get().LoadGoldData();
        SetTexture(TextureInterface.TexBorderWood1x2);
        ScaleToWidth(0.85f);
        SetCenterCoef(0.5f, 0.5f);

        // Both tab containers and both tab buttons must exist before SetState attaches one of
        // them. InitPanelGold creates the label and coin image that UpdateLabelGold needs on every
        // frame.
        InitSpriteBonuses();
        InitSpriteGold();
        InitButtonClose();
        InitTabButtons();
        InitPanelGold();

        SetState(state);
        // For example, new WindowShop(STATE_BONUSES, 2) highlights the third icon and fills in its
        // description. With STATE_GOLD, the select value is ignored.
        if(state == STATE_BONUSES && select != -1) SetActiveBonusIcon(_BonusIcons.get(select));
    }

    private void InitPanelGold()
    {
        DisplayObject panel = new DisplayObject(TextureInterface.TexBorderBlueSmall);
        AddBackgroundChild(panel);
        panel.ScaleToWidth(0.6f);
        // A Y coefficient of 1.025 puts the coin panel just past the window's bottom edge.
        panel.SetCenterCoef(0.5f, 1.025f);

        _ImageGold = new DisplayObject(TextureInterface.TexCoin);
        panel.AddChild(_ImageGold);
        _ImageGold.ScaleToWidth(0.2f);
        _ImageGold.SetCenterCoefY(0.5f);

        _LabelGold = new Label(Fonts.FontFadeMedium, "" + PlayerData.Get().GetCoins());
        panel.AddChild(_LabelGold);
        _LabelGold.SetCenterCoefY(0.5f);

        // This gives the label its position and puts the coin image after it, so the panel is laid
        // out before the first frame.
        UpdateLabelGold();
    }

    private void InitTabButtons()
    {
        _ButtonBonuses = new Button(TextureInterface.TexFrameShopTabGreen);
        AddBackgroundChild(_ButtonBonuses);
        _ButtonBonuses.ScaleToWidth(0.2f);
        _ButtonBonuses.SetCenterCoef(0.2f, 0.0f);
        _ButtonBonuses.SetImage(TextureInterface.TexBag, 0.65f, 0.5f, 0.35f, null);

        _ButtonGold = new Button(TextureInterface.TexFrameShopTabBlue);
        AddBackgroundChild(_ButtonGold);
        _ButtonGold.ScaleToWidth(0.2f);
        _ButtonGold.SetCenterCoef(0.425f, 0.0f);
        _ButtonGold.SetImage(TextureInterface.TexCoin, 0.75f, 0.5f, 0.35f, null);
    }

    private void InitSpriteGold()
    {
        _SpriteGold = new DisplayObject();
        // The container is attached only so SetSizeOfParent can copy this window's size, then it
        // is detached again. SetState attaches it when the gold tab is shown.
        AddChild(_SpriteGold);
        _SpriteGold.SetSizeOfParent();
        RemoveChild(_SpriteGold);

        // In-app icons need both loaded in-apps and a Play Services connection. Otherwise the tab
        // shows the not-connected text and the connect button.
        if(InAppHelper.Get().IsInAppsLoaded() && PlayServicesHelper.Get().IsConnected())
        {
            for(int i=0; i<InAppHelper.NUM_OF_IN_APPS; i++)
            {
                GoldIcon icon = new GoldIcon(i, 0.225f);
                _SpriteGold.AddChild(icon);
                // Icons form a two-column grid where column is i%2 and row is i/2. For i = 3 the
                // centre is (0.32+0.36, 0.22+0.28) = (0.68, 0.50).
                icon.SetCenterCoef(0.32f + 0.36f * (i%2), 0.22f + 0.28f * (i/2));
            }
        }
        else
        {
            LabelWrapped labelNotConnected = new LabelWrapped(Fonts.FontFadeLarge, Vocab.TextNotConnected[Vocab.Lang], _SpriteGold.GetW()*0.9f);
            _SpriteGold.AddChild(labelNotConnected);
            labelNotConnected.SetCenterCoef(0.5f, 0.5f);

            //Connect to Play Services button
            _ButtonConnect = new Button(TextureInterface.TexButtonGreen);
            _SpriteGold.AddChild(_ButtonConnect);
            _ButtonConnect.ScaleToWidth(0.55f);
            _ButtonConnect.SetCenterCoef(0.5f, 0.7f);
            _ButtonConnect.SetLabel(Fonts.FontFadeMedium, Vocab.TextConnect[Vocab.Lang]);
        }
    }

    private void InitButtonClose()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonClose);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.11f);
        _ButtonClose.SetCenterCoef(0.88f, 0.09f);
    }

    private void InitSpriteBonuses()
    {
        _SpriteBonuses = new DisplayObject();
        AddChild(_SpriteBonuses);
        _SpriteBonuses.SetSizeOfParent();
        RemoveChild(_SpriteBonuses);

        // Four icons are built, indices 0 to 3. Each icon's list position equals the index passed
        // to BonusIcon, so the constructor's select picks by that index.
        for(int i=0; i<=3; i++)
        {
            BonusIcon icon = new BonusIcon(i, 0.25f);
            _SpriteBonuses.AddChild(icon);
            // For example, i = 2 goes to the first column of the second row, at (0.33, 0.475).
            icon.SetCenterCoef(0.33f + (i%2)*0.33f, 0.20f + 0.275f*(i/2));
            _BonusIcons.add(icon);
        }

        _PanelBonusDescription =  new DisplayObject(TextureInterface.TexPanelShopItemDescription);
        _SpriteBonuses.AddChild(_PanelBonusDescription);
        _PanelBonusDescription.ScaleToWidth(0.8f);
        _PanelBonusDescription.SetCenterCoef(0.5f, 0.72f);

        // The label starts empty and gets its text only when an icon becomes active.
        _LabelBonusDescription = new LabelWrapped(Fonts.FontFadeSmall, "", _PanelBonusDescription.GetW()*0.9f);
        _PanelBonusDescription.AddChild(_LabelBonusDescription);

        _ButtonBuy = new Button(TextureInterface.TexButtonGreen);
        _SpriteBonuses.AddChild(_ButtonBuy);
        _ButtonBuy.ScaleToWidth(0.55f);
        _ButtonBuy.SetCenterCoef(0.5f, 0.9f);
        _ButtonBuy.SetLabel(Fonts.FontFadeMedium, Vocab.TextBuy[Vocab.Lang]);
        // The buy button starts disabled because no icon is selected yet.
        _ButtonBuy.SetDisabled(true, true);
    }

    private void SetState(int state)
    {
        _State = state;

        switch(_State)
        {
            case STATE_BONUSES:
            {
                _ButtonBonuses.SetCenterCoefY(TAB_Y_COEF_ACTIVE);
                _ButtonGold.SetCenterCoefY(TAB_Y_COEF_INACTIVE);
                // RemoveChild runs before AddChild so that only the chosen tab's container is
                // attached after the switch.
                RemoveChild(_SpriteGold);
                AddChild(_SpriteBonuses);
            }
            break;

            case STATE_GOLD:
            {
                _ButtonBonuses.SetCenterCoefY(TAB_Y_COEF_INACTIVE);
                _ButtonGold.SetCenterCoefY(TAB_Y_COEF_ACTIVE);
                RemoveChild(_SpriteBonuses);
                AddChild(_SpriteGold);
            }
            break;
        }
    }

    protected void UpdateWindow()
    {
        if(_ButtonClose.IsPressed())
        {
            Disappear();
        }

        switch(_State)
        {
            case STATE_BONUSES:
            {
                UpdateBonusesState();
            }
            break;

            case STATE_GOLD:
            {
                UpdateGoldState();
            }
            break;
        }

        // The counter is refreshed every frame on either tab, so a purchase shows its new total
        // right away.
        UpdateLabelGold();
    }

    private void UpdateLabelGold()
    {
        _LabelGold.SetText("" + PlayerData.Get().GetCoins());
        _LabelGold.SetCenterCoefX(0.45f);
        // The label is centred at 0.45, then the coin image is placed where the label ends, at
        // offset plus width. A number with more digits pushes the coin further right.
        _ImageGold.SetX(_LabelGold.GetOffsetX() + _LabelGold.GetW());
    }

    private void UpdateGoldState()
    {
        if(_ButtonBonuses.IsPressed())
        {
            SetState(STATE_BONUSES);
        }

        // This button exists only when the gold tab was built without in-app icons.
        if(_ButtonConnect != null && _ButtonConnect.IsPressed())
        {
            //Try connect again
            PlayServicesHelper.Get().Connect();

            //Close shop & let it connect
            Disappear();
        }
    }

    private void UpdateBonusesState()
    {
        if(_ButtonGold.IsPressed())
        {
            SetState(STATE_GOLD);
        }

        //Bonus items touch
        for(BonusIcon icon : _BonusIcons)
        {
            if(icon.IsJustTouched())
            {
                SetActiveBonusIcon(icon);
            }
        }

        //Buy active bonus item
        if(_ActiveBonusIcon == null)
        {
            _ButtonBuy.SetDisabled(true, true);
        }
        else
        {
            _ButtonBuy.SetDisabled(false);
            if(_ButtonBuy.IsPressed())
            {
                BuyBonus(_ActiveBonusIcon.GetBonusType());
            }
        }
    }

    private void BuyBonus(int bonusType)
    {
        //Do we have enough money?
       if(PlayerData.Get().GetCoins() >= ItemType.GetItemCost(bonusType))
       {
           //Analytics event
           AnalyticsHelper.Get().SendEvent("Bonus Bought: " + bonusType);

           //Sound
           GameSound.PlaySound(GameSound.SoundBuy);

           //Give bonus & decrease coins
           PlayerData.Get().ChangeCoins(-ItemType.GetItemCost(bonusType));
           // The description is refreshed so that its in-stock count shows the new number.
           PlayerData.Get().ChangeItemNum(bonusType, 1);

           //Update description
           UpdateActiveBonusDescription();
       }
        else
       {
           //Not enough money - show gold tab
           WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoinsBuy[Vocab.Lang]));
           // After the shortfall message, the shop moves to the gold tab, where more coins can be
           // bought.
           SetState(STATE_GOLD);
       }
    }

    private void SetActiveBonusIcon(BonusIcon icon)
    {
        // Removing the previous icon's effect keeps only one icon highlighted at a time.
        if(_ActiveBonusIcon != null) _ActiveBonusIcon.SetShaderEffect(null);
        _ActiveBonusIcon = icon;
        icon.SetShaderEffect(new ShaderEffectGemLightning(0.05f));

        UpdateActiveBonusDescription();
    }

    private void UpdateActiveBonusDescription()
    {
        // This needs a non-null _ActiveBonusIcon, and it is only called after one has been set.
        // The text is the item description, a newline, then the in-stock label and count, for
        // example ": 3".
        String text = ItemType.GetItemDescription(_ActiveBonusIcon.GetBonusType());
        text += "\n";
        text += Vocab.TextInStock[Vocab.Lang] + ": " + PlayerData.Get().GetItemNum(_ActiveBonusIcon.GetBonusType());
        _LabelBonusDescription.SetText(text);
        _LabelBonusDescription.SetCenterCoef(0.5f, 0.5f);
    }
}
