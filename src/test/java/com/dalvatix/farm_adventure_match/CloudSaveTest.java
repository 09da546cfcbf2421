/*
 * Checks the cloud save against the local game server. A save made on one launch is merged after
 * sign-in on a launch with cleared preferences, keeping the higher rating of each level and the
 * coins. With the server stopped, local changes stay and the settings and gold requests leave
 * their defaults.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.ads.AdHelper;
import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.api.InAppHelper;
import com.dalvatix.farm_adventure_match.host.GameServer;
import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.start.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest
{
	private final Player player = new Player();
	private final GameStart game = player.game;

	@Test
	public void aSaveComesBackOnAnotherDeviceAfterSignInKeepingTheHighestRatings() throws Exception
	{
		game.Launch();
		// Waits for the server's settings answer, seen as the ad delay becoming 12000.
		game.FramesUntil(() -> AdHelper.TimerAdDelay == 12000);
		assertEquals(12000, AdHelper.TimerAdDelay, 0);
		player.SignIn();
		PlayerData.Get().SetLevelRating(Player.Story(0), 3);
		PlayerData.Get().SetLevelRating(Player.Story(1), 1);
		PlayerData.Get().ChangeCoins(50);
		game.Frames(GameStart.FRAMES_PER_STEP);

		// another device: nothing saved locally, a better rating of its own for level 1
		Tools.GetPreferences().edit().clear().commit();
		game.Launch();
		PlayerData.Get().SetLevelRating(Player.Story(1), 2);
		assertEquals(0, PlayerData.Get().GetStoryLevelRating(0));
		player.SignIn();
		assertEquals(3, PlayerData.Get().GetStoryLevelRating(0));
		assertEquals(2, PlayerData.Get().GetStoryLevelRating(1));
		// The other test ends at 105 coins after adding 5, so a new player has 100 here and the
		// merged save gave back 150.
		assertEquals(150, PlayerData.Get().GetCoins());
		assertEquals("SceneLevelSelect", game.SceneName());
		assertEquals("150", ((Label) Get(game.CurrentScene(), "_LabelCoins")).GetText());
		// The merge was written to local preferences too, not only to memory.
		assertEquals(3, Tools.GetPreferences().getInt("level0", 0));
	}

	@Test
	public void withTheServerDownLocalDataStaysAndNothingThrows() throws Exception
	{
		game.Launch();
		// the map's own settings request is answered before the server goes down
		game.FramesUntil(() -> AdHelper.TimerAdDelay == 12000);
		((GameServer) Get(game, "_Server")).stop();
		// Reset by hand so the assert below shows that the new settings request changed nothing.
		AdHelper.TimerAdDelay = AdHelper.TIMER_DEFAULT_AD_DELAY;
		player.SignIn();
		PlayerData.Get().ChangeCoins(5);
		DBHelper.Get().LoadGoldData();
		DBHelper.Get().LoadSettings();
		PlayerData.Get().DisableAds();
		game.Frames(2 * GameStart.FRAMES_PER_STEP);
		assertEquals(105, PlayerData.Get().GetCoins());
		assertEquals(AdHelper.TIMER_DEFAULT_AD_DELAY, AdHelper.TimerAdDelay, 0);
		assertFalse(InAppHelper.Get().IsInAppsLoaded());
		assertEquals("SceneLevelSelect", game.SceneName());
	}
}
