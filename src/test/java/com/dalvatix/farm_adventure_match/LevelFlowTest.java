/*
 * Drives whole level flows on the simulated device through the shared Player helper: opening
 * levels from the map, winning one by scoring lines, and losing one by running out of turns. Each
 * test launches the game, which also dismisses the login prompt. It then taps buttons and advances
 * frames in fixed steps before checking scene names, the names of open windows (front window
 * first) and the player's saved coins, ratings and extra turns.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.AdaptiveDifficult;
import com.dalvatix.farm_adventure_match.logic.levels.LevelData;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionData;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.start.GameStart;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelFlowTest
{
	/**
	 * Player owns its own GameStart, and game points at that same instance, so the tests can tap
	 * and step frames directly on the host the helper drives.
	 */
	private final Player player = new Player();
	private final GameStart game = player.game;

	@After
	public void tearDown()
	{
		// DevOneTurn is a static flag, so it is reset after every test; otherwise the one-turn
		// setting of the failing-level test would reach other tests run in the same JVM.
		Globals.DevOneTurn = false;
	}

	@Test
	public void anOpenLevelStartsThroughItsWindowAndALockedOneDoesNothing() throws Exception
	{
		player.Launch();
		// Story level 1 is still locked on a fresh save, so tapping its button must open no
		// window.
		game.TapOn(player.LevelButton(Player.Story(1)));
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.emptyList(), game.Windows());

		game.TapOn(player.LevelButton(Player.Story(0)));
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.singletonList("WindowLevelStart"), game.Windows());
		// Tutorial 0 is not marked completed here, so Play loads the tutorial scene, with the
		// goals window in front of the tutorial window.
		player.PressFront("_ButtonPlay");
		assertEquals("SceneGameTutorialBasic", game.SceneName());
		assertEquals(Arrays.asList("WindowLevelConditions", "WindowTutorial"), game.Windows());
	}

	/** Scores lines on the bottom row until the score goal is met. */
	private void ScoreLines() throws Exception
	{
		// The cap of six swaps ends the loop even if the score never reaches 2000, so a broken
		// scoring rule shows up as a failed assertion later instead of a hung test.
		for (int i = 0; i < 6 && (int) Get(game.CurrentScene(), "_Score") < 2000; i++)
		{
			player.SwapALine();
		}
	}

	@Test
	public void meetingTheGoalsFiresTheLeftoverTurnsAndPaysTheLevel() throws Exception
	{
		player.Launch();
		// Marking tutorial 0 done makes Play load the ordinary game scene instead of the tutorial
		// one.
		PlayerData.Get().SetTutorialCompleted(0);
		player.PlayLevel(Player.Story(0));
		assertEquals("SceneGame", game.SceneName());
		ConditionData conditions = (ConditionData) Get(game.CurrentScene(), "_ConditionData");
		// More than one turn must be left, so the win has leftover turns to spend.
		assertTrue(conditions.GetConditionValueI(ConditionType.TYPE_TURNS) > 1);
		ScoreLines();
		player.UntilAWindowOpens();
		game.Frames(GameStart.FRAMES_PER_STEP);
		// Once the level is won, the leftover turns are used up before the result window appears,
		// so the turn goal ends at 0.
		assertEquals(0, conditions.GetConditionValueI(ConditionType.TYPE_TURNS));

		assertEquals(Collections.singletonList("WindowLevelComplete"), game.Windows());
		int stars = PlayerData.Get().GetStoryLevelRating(0);
		assertTrue(stars > 0);
		// A fresh save starts with 100 coins and the level pays 5 per star, so 2 stars would give
		// 110.
		assertEquals(100 + 5 * stars, PlayerData.Get().GetCoins());
		player.PressFront("_ButtonContinue");
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals("SceneLevelSelect", game.SceneName());
		// Winning story level 0 unlocks story level 1, so the same tap that did nothing in the
		// first test now opens its start window.
		game.TapOn(player.LevelButton(Player.Story(1)));
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.singletonList("WindowLevelStart"), game.Windows());
	}

	@Test
	public void runningOutOfTurnsFailsTheLevel() throws Exception
	{
		player.Launch();
		PlayerData.Get().SetTutorialCompleted(0);
		// With one turn, the single swap below uses the last turn and the level fails at once.
		Globals.DevOneTurn = true;
		player.PlayLevel(Player.Story(0));
		// A score goal that no cascade reaches, so the level can only be lost
		player.Conditions().GetConditionOfType(ConditionType.TYPE_SCORE).SetValue(1000000);
		player.SwapALine();
		assertEquals(Collections.singletonList("WindowLevelFailed"), game.Windows());
		// One failure stores 4 extra turns for story level 0, to be used the next time it starts.
		assertEquals(4, PlayerData.Get().GetAdditionalTurnsForLevel(0));

		// Continue with 100 coins: the shop on its gold tab and a message; the window stays
		player.PressFront("_ButtonContinue");
		// Windows lists the front window first: the message over the shop over the still-open
		// failure window. The two closes below remove the message and then the shop.
		assertEquals(Arrays.asList("WindowText", "WindowShop", "WindowLevelFailed"), game.Windows());
		assertEquals(100, PlayerData.Get().GetCoins());
		player.PressFront("_ButtonClose");
		player.PressFront("_ButtonClose");

		// Continue with enough coins: 200 taken, 5 more turns, play goes on
		PlayerData.Get().ChangeCoins(200);
		player.PressFront("_ButtonContinue");
		assertEquals(Collections.emptyList(), game.Windows());
		assertEquals(100, PlayerData.Get().GetCoins());
		ConditionData conditions = (ConditionData) Get(game.CurrentScene(), "_ConditionData");
		// Continuing grants 5 turns on top of the 0 left, so play resumes at exactly 5.
		assertEquals(5, conditions.GetConditionValueI(ConditionType.TYPE_TURNS));

		// Finish goes back to the map; the failed new level has 4 more turns next time
		conditions.GetLoseCondition().SetValue(1);
		player.SwapALine();
		assertEquals(Collections.singletonList("WindowLevelFailed"), game.Windows());
		player.PressFront("_ButtonFinish");
		assertEquals("SceneLevelSelect", game.SceneName());
		// CalculateTurns reads GameSettings.CurrentLevel, so it must point at story level 0 before
		// the base turns are computed.
		GameSettings.CurrentLevel = Player.Story(0);
		int turns = AdaptiveDifficult.Get().CalculateTurns(LevelData.GetLevel(0), 0);
		// Two failures of story level 0 at 4 extra turns each make a newly built ConditionData
		// carry the base turns plus 8.
		assertEquals(turns + 2 * 4, new ConditionData(Player.Story(0)).GetConditionValueI(ConditionType.TYPE_TURNS));
	}
}
