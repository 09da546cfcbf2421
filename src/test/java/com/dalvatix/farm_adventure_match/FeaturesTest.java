/*
 * Plays the game's features through taps and private fields: buying in the shop and falling back
 * to the gold tab, and unlocking a location by stars. It also covers treasure levels and their
 * chest, the fruit collection, settings, sharing and the buy-gold offer. Each test starts from
 * Player.Launch and reads state through GameStart's reflection helpers.
 */
package com.dalvatix.farm_adventure_match;

import android.content.Intent;

import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowBuyGoldDisableAdsOffer;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowShop;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.start.GameStart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeaturesTest
{
	private final Player player = new Player();
	private final GameStart game = player.game;

	@Test
	public void theShopSellsABonusForCoinsAndOffersGoldWhenTheyRunShort() throws Exception
	{
		player.Launch();
		// After the 100 coins added here, one bonus leaves 50; the second buy is refused, so the
		// bonus costs more than 50.
		PlayerData.Get().ChangeCoins(100);
		player.Press(game.CurrentScene(), "_ButtonInventory");
		WindowShop shop = (WindowShop) game.OpenWindows().get(0);
		game.TapOn((DisplayObject) ((List<?>) Get(shop, "_BonusIcons")).get(0));
		player.Press(shop, "_ButtonBuy");
		assertEquals(50, PlayerData.Get().GetCoins());
		assertEquals(1, PlayerData.Get().GetItemNum(0));

		player.Press(shop, "_ButtonBuy");
		assertEquals(50, PlayerData.Get().GetCoins());
		assertEquals(1, PlayerData.Get().GetItemNum(0));
		assertEquals(Arrays.asList("WindowText", "WindowShop"), game.Windows());
		assertEquals(Vocab.TextNotEnoughCoinsBuy[Vocab.Lang], player.FrontText());
		// Running short also switches the shop to its gold tab behind the message.
		assertEquals(WindowShop.STATE_GOLD, (int) Get(shop, "_State"));
	}

	@Test
	public void aLockedLocationOpensWithEnoughStarsOnly() throws Exception
	{
		player.Launch();
		// Levels 0 to 8 at two stars each give 18 stars and leave level 9's location locked; at
		// three each, 27 stars, it opens.
		for (int i = 0; i <= 8; i++)
			PlayerData.Get().SetStoryLevelRatingWithoutSave(i, 2);
		player.ShowMap(Player.Story(9));
		game.TapOn(player.LevelButton(Player.Story(9)));
		assertEquals(Collections.singletonList("WindowLockedLevel"), game.Windows());
		player.PressFront("_ButtonUnlock");
		assertEquals(Collections.singletonList("WindowLockedLevel"), game.Windows());
		player.PressFront("_ButtonClose");

		for (int i = 0; i <= 8; i++)
			PlayerData.Get().SetStoryLevelRatingWithoutSave(i, 3);
		player.ShowMap(Player.Story(9));
		game.TapOn(player.LevelButton(Player.Story(9)));
		game.Frames(2 * GameStart.FRAMES_PER_STEP);
		player.PressFront("_ButtonUnlock");
		game.Frames(2 * GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.singletonList("WindowLevelStart"), game.Windows());
		assertEquals(0, PlayerData.Get().GetLastUnlockedLocationId());
	}

	@Test
	public void aTreasureLevelOpensAfterAStarOnItsStoryLevelAndThreeStarsPayTheTreasure() throws Exception
	{
		player.Launch();
		LevelPoint treasure = LocationSettings.Get().GetLocationDataById(0).GetLevels().stream()
			.filter(LevelPoint::IsTreasureLevel).findFirst().get();
		// After the first three story levels, tapping the treasure opens no window; after four it
		// can be played.
		player.CompleteStoryLevels(3, treasure);
		game.TapOn(player.LevelButton(treasure));
		assertEquals(Collections.emptyList(), game.Windows());

		player.CompleteStoryLevels(4, treasure);
		player.PlayLevel(treasure);
		// Every required condition is marked done and the score set, so the next swap ends the
		// level, here with three stars.
		for (Condition condition : player.Conditions().GetConditions())
			if (condition.NeedToBeCompleted())
				condition.SetCompleted();
		player.Conditions().GetConditionOfType(ConditionType.TYPE_SCORE).SetValue(1);
		player.SwapALine();
		player.UntilAWindowOpens();
		assertEquals(Collections.singletonList("WindowLevelComplete"), game.Windows());
		assertEquals(3, PlayerData.Get().GetLevelRating(treasure));
		assertEquals(200, PlayerData.Get().GetCoins());
		player.PressFront("_ButtonContinue");
		game.Frames(GameStart.FRAMES_PER_STEP);
		boolean opened = false;
		// The chest counts as opened if any child of the level button has the opened-chest
		// texture.
		for (Object child : (List<?>) Get(player.LevelButton(treasure), "_Childs"))
			opened |= ((DisplayObject) child).GetTexture() == TextureInterface.TexChestOpened;
		assertTrue(opened);
	}

	@Test
	public void theFruitCollectionPagesThroughFruitsAndAnUnlockableOneOpensItsLevel() throws Exception
	{
		player.Launch();
		player.CompleteStoryLevels(1, null);
		player.Press(game.CurrentScene(), "_ButtonFruits");
		Object window = game.OpenWindows().get(0);
		List<?> fruits = (List<?>) Get(window, "_CurrentFruits");
		// Every fruit on the first page has state 0. On the second page the states read 0, 1, 2,
		// 2; tapping the state-2 fruit opens nothing new, while the state-1 fruit opens level 2.
		for (Object fruit : fruits)
			assertEquals(0, (int) Get(fruit, "_State"));
		player.Press(window, "_ButtonRight");
		fruits = (List<?>) Get(window, "_CurrentFruits");
		assertEquals(Arrays.asList(0, 1, 2, 2), Arrays.asList((int) Get(fruits.get(0), "_State"), (int) Get(fruits.get(1), "_State"),
			(int) Get(fruits.get(2), "_State"), (int) Get(fruits.get(3), "_State")));
		game.TapOn((DisplayObject) Get(fruits.get(2), "_Fruit"));
		assertEquals("WindowFruitCollection", game.Windows().get(0));
		game.TapOn((DisplayObject) Get(fruits.get(1), "_Fruit"));
		assertEquals("WindowLevelStart", game.Windows().get(0));
		assertEquals(2, ((LevelPoint) Get(game.OpenWindows().get(0), "_Level")).GetLevelId());
	}

	@Test
	public void settingsSwitchMusicAndSoundForGoodShowAboutVoteOnceAndLeaveAGame() throws Exception
	{
		player.Launch();
		player.Press(game.CurrentScene(), "_ButtonSettings");
		Object settings = game.OpenWindows().get(0);
		player.Press(settings, "_ButtonMusic");
		player.Press(settings, "_ButtonSound");
		// One press of each switch turns it from on to off.
		assertFalse(GameSound.IsMusicOn());
		assertFalse(GameSound.IsSoundOn());
		assertFalse(GameSound.MusicMenuBackground.isPlaying());
		player.Press(settings, "_ButtonAuthors");
		assertEquals("WindowAbout", game.Windows().get(0));
		player.PressFront("_ButtonClose");
		player.Press(settings, "_ButtonVote");
		assertTrue(PlayerData.Get().IsVoted());
		assertEquals(Intent.ACTION_VIEW, shadowOf(game.Activity).getNextStartedActivity().getAction());
		player.Press(game.CurrentScene(), "_ButtonSettings");
		// Once the player has voted, the settings window has no vote button.
		assertEquals(null, Get(game.OpenWindows().get(0), "_ButtonVote"));

		// A relaunch without clearing preferences keeps both switches off.
		game.Launch();
		assertFalse(GameSound.IsMusicOn());
		assertFalse(GameSound.IsSoundOn());
		// This launch opens a window with a later button, which is closed before playing.
		player.PressFront("_ButtonLater");
		player.PlayPlain(0);
		player.Press(game.CurrentScene(), "_ButtonSettings");
		player.PressFront("_ButtonMenu");
		assertEquals("SceneLevelSelect", game.SceneName());
	}

	@Test
	public void sharingACompletedLevelStartsTheChooserAndThanksThePlayer() throws Exception
	{
		player.Launch();
		PlayerData.Get().SetTutorialCompleted(0);
		player.PlayLevel(Player.Story(0));
		player.Conditions().GetConditionOfType(ConditionType.TYPE_SCORE).SetValue(1);
		player.SwapALine();
		player.UntilAWindowOpens();
		player.PressFront("_ButtonShare");
		Intent chooser = shadowOf(game.Activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's result is fed back by hand with RESULT_OK.
		shadowOf(game.Activity).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
		game.Frames(GameStart.FRAMES_PER_STEP);
		// The thanks message opens on top of the level-complete window.
		assertEquals(Arrays.asList("WindowText", "WindowLevelComplete"), game.Windows());
		assertEquals(Vocab.TextThanksForSharing[Vocab.Lang], player.FrontText());
	}

	@Test
	public void theBuyGoldOfferOpensTheGoldTab() throws Exception
	{
		player.Launch();
		// Added straight to the window GUI, so the test does not depend on when the game would
		// show the offer.
		WindowGui.Get().AddWindow(new WindowBuyGoldDisableAdsOffer());
		player.PressFront("_ButtonBuy");
		WindowShop shop = (WindowShop) game.OpenWindows().get(0);
		assertEquals(WindowShop.STATE_GOLD, (int) Get(shop, "_State"));
	}
}
