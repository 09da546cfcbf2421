/*
 * Shows the popup for a chosen level before play starts. The constructor first sets the global
 * current level and fruit set, then builds the window: a title banner, close and play buttons, a
 * reward image under a shine, and a conditions panel. Treasure levels get a text message in the
 * conditions panel, and story levels get a row of condition indicators. Each frame, UpdateWindow
 * spins the shine, starts the level through GameSettings.LaunchGame when play is pressed, and
 * closes the window when close is pressed.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows;

import com.dalvatix.farm_adventure_match.logic.fruits.FruitData;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionData;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.game.ConditionWinIndicator;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class WindowLevelStart extends Window
{
	private Button _ButtonPlay, _ButtonClose;
	private DisplayObject _Light;
	private LevelPoint _Level;

	public WindowLevelStart(final LevelPoint level)
	{
		super();

		_Level = level;
		// The global current level changes as soon as this window is built, even if the player
		// then closes it without playing. InitFruitSet is called after the current level is
		// assigned.
		GameSettings.CurrentLevel = level;
		GameSettings.InitFruitSet();

		SetTexture(TextureInterface.TexBorderWood1x2);
		ScaleToWidth(0.78f);
		SetCenterCoef(0.5f, 0.5f);

		InitLevelIdBorder();
		InitButtons();
		InitRewardBorder();
		InitConditions();
	}

	private void InitConditions()
	{
		final DisplayObject conditionsBorder = new DisplayObject(TextureInterface.TexBorderWood3x1);
		AddChild(conditionsBorder);
		conditionsBorder.ScaleToWidth(1.15f);
		conditionsBorder.SetCenterCoef(0.5f, 0.65f);

		// Treasure levels show a wrapped message in place of condition indicators.
		if (_Level.IsTreasureLevel())
		{
			InitTreasureLevelConditions(conditionsBorder);
		}
		else
		{
			InitStoryLevelConditions(conditionsBorder);
		}
	}

	private void InitTreasureLevelConditions(final DisplayObject conditionsBorder)
	{
		String text;
		// A rating below 3 picks the first-time message, and 3 or more picks the play-again
		// message. InitRewardBorder uses the same threshold to choose the chest image.
		if (PlayerData.Get().GetLevelRating(_Level) < 3)
		{
			text = Vocab.TextStartTreasureLevel[Vocab.Lang];
		}
		else
		{
			text = Vocab.TextStartTreasureLevelAgain[Vocab.Lang];

		}
		// The text wraps at 90% of the border width so it stays inside the frame.
		final LabelWrapped label = new LabelWrapped(Fonts.FontFadeMedium, text, conditionsBorder.GetW() * 0.9f);
		conditionsBorder.AddChild(label);
		label.SetCenterCoef(0.5f, 0.5f);
	}

	private void InitStoryLevelConditions(final DisplayObject conditionsBorder)
	{
		// A fresh ConditionData is built from the level just to list its conditions. These
		// indicators are not marked with a result, unlike in the failed window.
		final ConditionData conditions = new ConditionData(_Level);

		final Label labelConditions = new Label(Fonts.FontFadeMedium, Vocab.TextConditions[Vocab.Lang] + ":");
		conditionsBorder.AddChild(labelConditions);
		labelConditions.SetCenterCoef(0.5f, 0.2f);

		final ArrayList<ConditionWinIndicator> indicators = new ArrayList<ConditionWinIndicator>();
		for (final Condition condition : conditions.GetConditions())
		{
			if (condition.HasInWindowIndicator())
			{
				final ConditionWinIndicator indicator = new ConditionWinIndicator(0.12f, condition);
				indicators.add(indicator);
			}
		}
		// Lay the indicators out in a row centered on the border
		for (int i=0; i < indicators.size(); i++)
		{
			conditionsBorder.AddChild(indicators.get(i));
			// Indicators sit 0.17 of the border width apart. For 2 indicators the offset is 2 *
			// 0.17 / 2 = 0.17, giving x coefficients 0.415 and 0.585.
			final float xCoef = 0.5f - indicators.size() * 0.17f / 2 + (i+0.5f) * 0.17f;
			indicators.get(i).SetCenterCoef(xCoef, 0.6f);
		}
	}

	private void InitRewardBorder()
	{
		final DisplayObject rewardBorder = new DisplayObject(TextureInterface.TexBorderBlueSquare);
		AddChild(rewardBorder);
		rewardBorder.ScaleToWidth(0.7f);
		rewardBorder.SetCenterCoef(0.5f, 0.38f);

		_Light = new DisplayObject(TextureInterface.TexShineLarge);
		rewardBorder.AddChild(_Light);
		_Light.ScaleToWidth(1.25f);
		_Light.SetCenterCoef(0.5f, 0.42f);

		// The reward image is chosen in order. Coins are the default, the fruit atlas replaces
		// them when a fruit reward is still locked for this level, and the opened chest overrides
		// both for a treasure level rated below 3.
		TextureRegion texture = TextureInterface.TexCoinsReward;
		if (FruitData.Get().HasNotUnlockedFruitRewardFor(_Level.GetLevelId()))
		{
			texture = TextureInterface.TexFruitAtlas;
		}

		if (_Level.IsTreasureLevel() && PlayerData.Get().GetLevelRating(_Level) < 3)
		{
			texture = TextureInterface.TexChestOpened;
		}

		final DisplayObject rewardImage = new DisplayObject(texture);
		rewardBorder.AddChild(rewardImage);
		rewardImage.ScaleToFit(0.8f, 0.6f);
		rewardImage.SetCenterCoef(0.5f, 0.42f);

		// The lightning effect is applied to every reward image except the fruit atlas.
		if (!texture.equals(TextureInterface.TexFruitAtlas))
		{
			rewardImage.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
		}
	}

	private void InitButtons()
	{
		_ButtonClose = new Button(TextureInterface.TexButtonClose);
		AddChild(_ButtonClose);
		_ButtonClose.ScaleToWidth(0.125f);
		_ButtonClose.SetCenterCoef(0.88f, 0.1f);

		_ButtonPlay = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonPlay);
		_ButtonPlay.ScaleToWidth(0.6f);
		_ButtonPlay.SetCenterCoef(0.5f, 0.88f);
		_ButtonPlay.SetLabel(Fonts.FontFadeMedium, Vocab.TextPlay[Vocab.Lang]);
	}

	private void InitLevelIdBorder()
	{
		final DisplayObject levelBorder = new DisplayObject(TextureInterface.TexBorderBlueSmall);
		// Added as a background child and centred at vertical coefficient 0, on the window's edge.
		AddBackgroundChild(levelBorder);
		levelBorder.ScaleToWidth(0.7f);
		levelBorder.SetCenterCoef(0.5f, 0.0f);

		String text;
		if (_Level.IsTreasureLevel())
		{
			text = Vocab.TextTreasureHunt[Vocab.Lang] + "!";
		}
		else
		{
			// Level ids start at 0, so id 0 is shown as "Level 1".
			text = Vocab.TextLevel[Vocab.Lang] + " " + (_Level.GetLevelId()+1);
		}
		final Label labelLevel = new Label(Fonts.FontFadeMedium, text);
		levelBorder.AddChild(labelLevel);
		labelLevel.SetCenterCoef(0.5f, 0.3f);
	}

	@Override
	protected void UpdateWindow()
	{
		// The shine turns by 2 every frame while the window is updating.
		_Light.Rotate(2);
		if (_ButtonPlay.IsPressed())
		{
			GameSettings.LaunchGame(_Level);
		}
		if(_ButtonClose.IsPressed())
		{
			Disappear();
		}
	}
}
