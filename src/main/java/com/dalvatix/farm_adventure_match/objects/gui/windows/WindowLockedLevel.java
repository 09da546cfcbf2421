/*
 * Shows the popup opened from a locked level button. It compares the player's star count with the
 * cost of unlocking the next location and, if there are enough stars, fades in a key that lets the
 * player unlock. _State drives UpdateWindow. In the closed state only the close button works. In
 * the key-appear state the star count fades out and the key fades in until unlock is pressed. In
 * the opened state the lock is flung and falls past the screen height, and then the unlocked
 * location is saved, a WindowLevelStart is added, the level button is marked unlocked and this
 * window closes.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.RotateObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonLevel;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class WindowLockedLevel  extends Window
{
	private static final int STATE_CLOSED = 0;
	private static final int STATE_KEY_APPEAR = 1;
	private static final int STATE_OPENED = 2;

	/**
	 * InitStatusPanel moves this to STATE_KEY_APPEAR only when the stars cover the cost. Otherwise
	 * it stays STATE_CLOSED and UpdateWindow only checks the close button.
	 */
	private int _State = STATE_CLOSED;

	private Button _ButtonUnlock, _ButtonClose;
	private DisplayObject _Lock, _PanelStatus, _PanelLevel, _Key;
	private Label _LabelStars;
	/**
	 * The lock's vertical speed per frame. It starts negative when unlock is pressed and grows by
	 * a fixed step each frame.
	 */
	private float _LockSpeed = 0;

	private LevelPoint _Level;
	private ButtonLevel _LevelButton;

	public WindowLockedLevel(final ButtonLevel levelButton)
	{
		super();

		_LevelButton = levelButton;
		_Level = levelButton.GetLevel();

		SetTexture(TextureInterface.TexBorderWood2x2);
		ScaleToWidth(0.8f);
		SetCenterCoef(0.5f, 0.4f);

		InitPanelLevel();
		InitButtonClose();
		InitStatusPanel();
		InitLock();
	}

	private void InitStatusPanel()
	{
		_PanelStatus = new DisplayObject(TextureInterface.TexBorderBlueSmall);
		AddChild(_PanelStatus);
		_PanelStatus.ScaleToWidth(1.1f);
		_PanelStatus.SetCenterCoef(0.5f, 0.475f);

		final int nextLocationCost = LocationSettings.Get().GetLocationDataByLevel(_Level).GetNextLocationUnlockCost();
		final int playerStars = PlayerData.Get().GetNumOfStars();

		// Having exactly as many stars as the cost is enough to unlock.
		if(playerStars >= nextLocationCost)
		{
			_State = STATE_KEY_APPEAR;
		}
		else
		{
			// The analytics event is sent only when the player lacks enough stars.
			AnalyticsHelper.Get().SendEvent("Cant Open Level " + _Level.GetLevelId());
		}

		_LabelStars = new Label(Fonts.FontFadeLarge, playerStars + "/" + nextLocationCost);
		_PanelStatus.AddChild(_LabelStars);
		_LabelStars.SetCenterCoef(0.5f, 0.48f);

		// Scale the star relative to the panel, then move it onto the label
		final DisplayObject star = new DisplayObject(TextureInterface.TexStar);
		_PanelStatus.AddChild(star);
		star.ScaleToWidth(0.13f);
		_PanelStatus.RemoveChild(star);
		_LabelStars.AddChild(star);
		star.SetCenterCoefY(0.5f);
		// A negative x puts the star to the left of the label's origin by 1.2 of its own width,
		// leaving a gap of 0.2 of its width.
		star.SetX(-star.GetW() * 1.2f);
		star.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
	}

	private void InitButtonClose()
	{
		_ButtonClose = new Button(TextureInterface.TexButtonClose);
		AddChild(_ButtonClose);
		_ButtonClose.ScaleToWidth(0.13f);
		_ButtonClose.SetCenterCoef(0.88f, 0.14f);

		_ButtonUnlock = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonUnlock);
		_ButtonUnlock.ScaleToWidth(0.65f);
		_ButtonUnlock.SetCenterCoef(0.5f, 0.8f);
		_ButtonUnlock.SetLabel(Fonts.FontFadeMedium, Vocab.TextUnlock[Vocab.Lang]);
		_ButtonUnlock.SetAlpha(0.6f);
		// The button stays disabled until InitKey enables it, which happens once the key first
		// appears.
		_ButtonUnlock.SetDisabled(true);
	}

	private void InitLock()
	{
		_Lock = new DisplayObject(TextureInterface.TexLock);
		AddChild(_Lock);
		_Lock.ScaleToWidth(0.13f);
		_Lock.SetCenterCoef(0.25f, 0.065f);
	}

	private void InitPanelLevel()
	{
		_PanelLevel = new DisplayObject(TextureInterface.TexBorderBlueSmall);
		AddBackgroundChild(_PanelLevel);
		_PanelLevel.ScaleToWidth(0.8f);
		_PanelLevel.SetCenterCoef(0.5f,0f);

		final Label labelLevel = new Label(Fonts.FontFadeMedium, Vocab.TextLevel[Vocab.Lang] + " " + (_Level.GetLevelId()+1));
		_PanelLevel.AddChild(labelLevel);
		labelLevel.SetCenterCoef(0.5f,0.3f);
	}

	@Override
	protected void UpdateWindow()
	{
		switch (_State)
		{
			case STATE_KEY_APPEAR:
				UpdateKeyAppearance();
				break;
			case STATE_OPENED:
				UpdateUnlock();
				break;
		}

		if (_ButtonClose.IsPressed())
		{
			Disappear();
		}
	}

	private void UpdateKeyAppearance()
	{
		// The star count fades by 0.02 per frame, so it reaches zero from full opacity in about 50
		// frames.
		if (_LabelStars.GetAlpha()>0)
		{
			_LabelStars.SetAlpha(_LabelStars.GetAlpha()-0.02f);
		}

		// The key is created lazily on the first key-appear frame.
		if(_Key == null)
		{
			InitKey();
		}

		if(_Key.GetAlpha() < 1)
		{
			_Key.SetAlpha(_Key.GetAlpha() + 0.02f);
		}

		// Unlock is only accepted once the key has fully faded in.
		if(_Key.GetAlpha() == 1 && _ButtonUnlock.IsPressed())
		{
			// The speed starts at -2.5% of the window width, and UpdateUnlock adds 0.4% each
			// frame. The speed therefore changes sign after about 0.025 / 0.004 = 6.25 frames.
			_LockSpeed = -GetW() * 0.025f;
			_State = STATE_OPENED;
		}
	}

	private void UpdateUnlock()
	{
		if(_Lock != null)
		{
			_LockSpeed += GetW() * 0.004f;
			_Lock.Move(0, _LockSpeed);

			// Once the lock passes Globals.Height it is removed and set to null, so this finishing
			// block runs only once. The null check skips later frames.
			if(_Lock.GetY() > Globals.Height)
			{
				RemoveChild(_Lock);
				_Lock = null;
				PlayerData.Get().SetLastUnlockedLocationId(LocationSettings.Get().GetLocationIdByLevel(_Level));
				WindowGui.Get().AddWindowLast(new WindowLevelStart(_Level));

				_LevelButton.SetUnlocked();
				Disappear();
			}
		}
	}

	private void InitKey()
	{
		_Key = new DisplayObject(TextureInterface.TexKey);
		_PanelStatus.AddChild(_Key);
		_Key.ScaleToWidth(0.25f);
		_Key.SetCenterCoef(0.5f, 0.5f);

		final RotateObject light = new RotateObject(2);
		// The shine is a background child of the key, scaled to twice the key's width and rotating
		// by 2.
		_Key.AddBackgroundChild(light);
		light.SetTexture(TextureInterface.TexShineLarge);
		light.ScaleToWidth(2);
		light.SetCenterCoef(0.5f, 0.5f);

		// The key starts fully transparent, and UpdateKeyAppearance raises its alpha by 0.02 per
		// frame.
		_Key.SetAlpha(0);
		_ButtonUnlock.SetDisabled(false);
	}
}
