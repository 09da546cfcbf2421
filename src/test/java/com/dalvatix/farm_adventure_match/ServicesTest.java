/*
 * Drives the game under Robolectric through the Player helper to check its Play Games and in-app
 * billing paths: the achievements screen, an achievement unlocked by story progress, and gold
 * packs that the billing host either leaves unpaid or holds as bought. Every test signs in first,
 * because the achievements stub keys its states by the signed-in player id. The gold tests reach
 * the buy buttons through GoldPacks.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.api.InAppHelper;
import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowShop;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.start.GameStart;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
	private final Player player = new Player();
	private final GameStart game = player.game;

	/**
	 * Fails at once if the helper reports no connection, so later asserts never run against a
	 * signed-out game.
	 */
	private void SignIn() throws Exception
	{
		game.Launch();
		player.SignIn();
		assertTrue(PlayServicesHelper.Get().IsConnected());
	}

	@Test
	public void theLoginWindowSignsInAndTheMapThenOpensTheAchievements() throws Exception
	{
		SignIn();
		player.Press(game.CurrentScene(), "_ButtonAchievements");
		// No game window opens; the achievements go out as an activity started for a result,
		// carrying the achievements action.
		assertEquals(Collections.emptyList(), game.Windows());
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, shadowOf(game.Activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void completingALocationsLastStoryLevelUnlocksItsAchievement() throws Exception
	{
		SignIn();
		player.CompleteStoryLevels(9, null);
		AchievementBuffer buffer = Games.Achievements.load(PlayServicesHelper.Get().GetGameHelper().getApiClient(), false)
			.await(1, TimeUnit.SECONDS).getAchievements();
		String coast = game.Activity.getString(R.string.achievement_location_coast);
		boolean unlocked = false;
		// Every entry is scanned, so order in the buffer does not matter. A match needs both the
		// coast id and the unlocked state, so a coast entry that is only revealed fails the test.
		for (int i = 0; i < buffer.getCount(); i++)
			unlocked |= buffer.get(i).getAchievementId().equals(coast) && buffer.get(i).getState() == Achievement.STATE_UNLOCKED;
		assertTrue(unlocked);
	}

	/** Opens the shop's gold tab once the packs have come from the game's server. */
	private List<?> GoldPacks() throws Exception
	{
		player.Press(game.CurrentScene(), "_ButtonShop");
		// Frames run until the packs report loaded. The shop is then closed and reopened, and the
		// gold tab is read from that second window.
		game.FramesUntil(() -> InAppHelper.Get().IsInAppsLoaded());
		player.PressFront("_ButtonClose");
		player.Press(game.CurrentScene(), "_ButtonShop");
		WindowShop shop = (WindowShop) game.OpenWindows().get(0);
		return (List<?>) Get(Get(shop, "_SpriteGold"), "_Childs");
	}

	@Test
	public void aGoldPackAnsweredUnpaidShowsTheErrorAndAddsNoGold() throws Exception
	{
		SignIn();
		List<?> packs = GoldPacks();
		assertEquals(6, packs.size());
		player.Press(packs.get(0), "_ButtonBuy");
		assertEquals(Arrays.asList("WindowText", "WindowShop"), game.Windows());
		assertEquals(Vocab.TextBuyError[Vocab.Lang], player.FrontText());
		assertEquals(100, PlayerData.Get().GetCoins());
		assertFalse(PlayerData.Get().IsAdsDisabled());
	}

	@Test
	public void aGoldPackATestMarkedBoughtAddsItsGoldAndDisablesTheOffer() throws Exception
	{
		SignIn();
		List<?> packs = GoldPacks();
		// Owning ID_GOLD_2 makes getBuyIntent answer "already owned" instead of opening the
		// purchase screen. The press on pack 1 must then add GetGoldReward(1) to the 100 coins.
		game.Billing.MarkBought(InAppHelper.ID_GOLD_2);
		player.Press(packs.get(1), "_ButtonBuy");
		assertEquals(100 + InAppHelper.Get().GetGoldReward(1), PlayerData.Get().GetCoins());
		assertTrue(PlayerData.Get().IsAdsDisabled());
		// consumed once: a second press starts an (unpaid) purchase instead
		player.Press(packs.get(1), "_ButtonBuy");
		assertEquals(100 + InAppHelper.Get().GetGoldReward(1), PlayerData.Get().GetCoins());
	}
}
