/*
 * Builds the popup shown when a level is lost. It has a title banner, a frame with a sad cat, a
 * result panel that marks each condition with an in-window indicator as done or not, and buttons.
 * The constructor lays everything out once, plays the game-over sound and sends an analytics
 * event, and UpdateWindow then polls the buttons every frame. When continuing is allowed, the
 * continue button charges coins, extends each time or turns lose condition and closes the window;
 * otherwise a play-again button reloads the game scene. The finish button is always built and
 * opens level select.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.logic.game_logic.Economics;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.game.ConditionWinIndicator;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

import java.util.ArrayList;

public class WindowLevelFailed extends Window
{
	private Button _ButtonContinue;
	private Button _ButtonAgain;
	private Button _ButtonFinish;
	
	private DisplayObject _FrameLoseLabel;
	private DisplayObject _FrameLose;
	private DisplayObject _FrameResult;
	
	/**
	 * Starts true and only CheckCanContinue can clear it. It decides whether _ButtonContinue or
	 * _ButtonAgain is built, and the other one stays null.
	 */
	private boolean _CanContinue = true;
	
	private ArrayList<Condition> _Conditions;
	
	public WindowLevelFailed(final ArrayList<Condition> conditions, final boolean canContinue)
	{
		super();
		
		_Conditions = conditions;
		
		// CheckCanContinue must run first because InitFrameResult and InitButtons read
		// _CanContinue. InitFrameLose must come before InitCat and InitFrameResult, which attach
		// their objects to _FrameLose.
		CheckCanContinue(canContinue);
		InitFrameGameResult();
		InitFrameLose();
		InitCat();
		InitFrameResult();
		InitButtons();

		GameSound.PlaySound(GameSound.SoundGameOver, 1);
		AnalyticsHelper.Get().SendEvent("Level Failed: " + GameSettings.CurrentLevel.GetLevelId() + " " + (GameSettings.CurrentLevel.IsTreasureLevel() ? "(treasure)" : ""));
	}
	
	private void CheckCanContinue(final boolean canContinue)
	{
		if (!canContinue)
		{
			_CanContinue = false;
		}
	}
	
	private void InitFrameGameResult()
	{
		_FrameLoseLabel = new DisplayObject(TextureInterface.TexBorderBlueRound);
		_FrameLoseLabel.ScaleToWidth(0.625f);
		AddChild(_FrameLoseLabel);
		_FrameLoseLabel.SetCenterCoef(0.5f, 0.035f);
		
		final Label text = new Label(Fonts.FontFadeLarge, Vocab.TextLose[Vocab.Lang] + "!");
		_FrameLoseLabel.AddChild(text);
		text.SetCenterCoef(0.5f, 0.5f);
	}
	
	private void InitFrameLose()
	{
		_FrameLose = new DisplayObject(TextureInterface.TexFrameLose);
		_FrameLose.ScaleToWidth(0.96f);
		AddChild(_FrameLose);
		_FrameLose.SetCenterCoef(0.5f, 0.4f);
	}
	
	private void InitCat()
	{
		final DisplayObject cat = new DisplayObject(TextureInterface.TexCatSad);
		_FrameLose.AddChild(cat);
		cat.ScaleToWidth(0.35f);
		cat.SetCenterCoef(0.5f, 0.5f);
	}
	
	private void InitFrameResult()
	{
		_FrameResult = new DisplayObject(TextureInterface.TexBorderWood3x1);
		_FrameLose.AddChild(_FrameResult);
		_FrameResult.ScaleToWidth(1f);
		_FrameResult.SetCenterCoef(0.5f, 0.95f);
		
		String text;
		
		if (_CanContinue)
		{
			text = Vocab.TextOnLose[Vocab.Lang];
		}
		else
		{
			text = Vocab.TextGameEnded[Vocab.Lang];
		}
		final Label labelTry = new Label(Fonts.FontFadeMedium, text);
		_FrameResult.AddChild(labelTry);
		labelTry.SetCenterCoef(0.5f, 0.3f);
		
		final ArrayList<ConditionWinIndicator> indicators = new ArrayList<ConditionWinIndicator>();
		// Only conditions with an in-window indicator get one, and each indicator is told whether
		// its condition was completed.
		for (final Condition condition : _Conditions)
		{
			if (condition.HasInWindowIndicator())
			{
				final ConditionWinIndicator indicator = new ConditionWinIndicator(0.1f, condition);
				indicator.InitConditionResultImage(condition.IsCompleted());
				indicators.add(indicator);
			}
		}
		
		// Lay the indicators out in a row centered on the frame
		for (int i = 0; i < indicators.size(); i++)
		{
			_FrameResult.AddChild(indicators.get(i));
			// Indicators sit 0.125 of the frame width apart. For 3 indicators the offset is 3 *
			// 0.125 / 2 = 0.1875, giving x coefficients 0.375, 0.5 and 0.625.
			final float xCoef = 0.5f - indicators.size() * 0.125f / 2 + (i + 0.5f) * 0.125f;
			indicators.get(i).SetCenterCoef(xCoef, 0.65f);
		}
	}
	
	private void InitButtons()
	{
		// Continue and play-again share the same spot at 0.85, since only one of them is built.
		// Finish sits below both at 0.94.
		if (_CanContinue)
		{
			InitButtonContinue();
		}
		else
		{
			InitButtonPlayAgain();
		}
		
		_ButtonFinish = new Button();
		_ButtonFinish.SetTexture(TextureInterface.TexButtonGreen);
		AddChild(_ButtonFinish);
		_ButtonFinish.ScaleToWidth(0.55f);
		_ButtonFinish.SetCenterCoef(0.5f, 0.94f);
		_ButtonFinish.SetLabel(Fonts.FontFadeMedium, Vocab.TextFinish[Vocab.Lang]);
	}
	
	private void InitButtonPlayAgain()
	{
		_ButtonAgain = new Button();
		_ButtonAgain.SetTexture(TextureInterface.TexButtonGreen);
		AddChild(_ButtonAgain);
		_ButtonAgain.ScaleToWidth(0.55f);
		_ButtonAgain.SetCenterCoef(0.5f, 0.85f);
		_ButtonAgain.SetLabel(Fonts.FontFadeMedium, Vocab.TextPlayAgain[Vocab.Lang]);
	}
	
	private void InitButtonContinue()
	{
		_ButtonContinue = new Button();
		_ButtonContinue.SetTexture(TextureInterface.TexButtonGreen);
		AddChild(_ButtonContinue);
		_ButtonContinue.ScaleToWidth(0.55f);
		_ButtonContinue.SetCenterCoef(0.5f, 0.85f);
		
		final Label labelText = new Label(Fonts.FontFadeSmall);
		// Stays empty when no lose condition is time or turns. If several match, the last one in
		// the list sets the text.
		String text = "";
		
		for (final Condition condition : _Conditions)
		{
			if (condition.IsLoseCondition())
			{
				switch (condition.GetType())
				{
					case ConditionType.TYPE_TIME:
					{
						// These figures are display text only, from the same constants as the coin
						// check and the extension in OnContinueClicked.
						text = Vocab.TextContinueTime[Vocab.Lang].replace("%1", String.valueOf(GameSettings.CONTINUE_TIME / 60)).replace("%2", String.valueOf(Economics.CONTINUE_GAME_COST));
					}
					break;
					case ConditionType.TYPE_TURNS:
					{
						text = Vocab.TextContinueTurns[Vocab.Lang].replace("%1", String.valueOf(GameSettings.CONTINUE_TURNS)).replace("%2", String.valueOf(Economics.CONTINUE_GAME_COST));
					}
					break;
				}
			}
		}
		
		labelText.SetText(text);
		_ButtonContinue.AddChild(labelText);
		// The label is centred slightly left of the middle (0.45) so the coin placed after it
		// still fits on the button.
		labelText.SetCenterCoef(0.45f, 0.5f);
		
		final DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
		_ButtonContinue.AddChild(coin);
		coin.ScaleToHeight(0.5f);
		coin.SetCenterCoefY(0.5f);
		// Puts the coin just past the label's right edge, with a gap of 4% of the coin's own
		// width, so this must run after the label text is set.
		coin.SetX(labelText.GetOffsetX() + labelText.GetW() + coin.GetW() * 0.04f);
	}
	
	@Override
	protected void UpdateWindow()
	{
		if (_ButtonFinish.IsPressed())
		{
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		}
		
		// _ButtonFinish always exists, but only one of the other two buttons was created, so those
		// are null-checked.
		if (_ButtonContinue != null && _ButtonContinue.IsPressed())
		{
			OnContinueClicked();
		}
		if (_ButtonAgain != null && _ButtonAgain.IsPressed())
		{
			SceneManager.Get().SetScene(SceneType.SCENE_GAME);
		}
	}
	
	private void OnContinueClicked()
	{
		// With fewer coins than a continue costs, no coins are taken. The shop and a message open on top, and
		// this window stays open.
		if (PlayerData.Get().GetCoins() < Economics.CONTINUE_GAME_COST)
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_GOLD));
			WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoinsBuy[Vocab.Lang]));
		}
		else
		{
			AnalyticsHelper.Get().SendEvent("Level Continued: " + GameSettings.CurrentLevel.GetLevelId() + " " + (GameSettings.CurrentLevel.IsTreasureLevel() ? "(treasure)" : ""));
			// Coins are deducted here, before the conditions are extended.
			PlayerData.Get().ChangeCoins(-Economics.CONTINUE_GAME_COST);
			
			// Every lose condition of time or turns type is extended, even if several match. Other
			// condition types are left as they are.
			for (final Condition condition : _Conditions)
			{
				if (condition.IsLoseCondition())
				{
					switch (condition.GetType())
					{
						case ConditionType.TYPE_TIME:
						{
							// Adds the raw CONTINUE_TIME, while the button text showed it divided
							// by 60 with integer division, so a value of 90 would have read as 1.
							condition.IncreaseValue(GameSettings.CONTINUE_TIME);
						}
						break;
						case ConditionType.TYPE_TURNS:
						{
							condition.IncreaseValue(GameSettings.CONTINUE_TURNS);
						}
						break;
					}
				}
			}
			
			// Only the paid path closes this window.
			Disappear();
		}
	}
}
