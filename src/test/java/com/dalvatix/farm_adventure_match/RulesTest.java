/*
 * Checks pure game rules without the simulated device: the turns a level gets, how ConditionData
 * turns level data into goals, the cave shapes LevelBuilder makes, the parsing of key-value
 * settings and gold pack lines, and rectangle and cell-distance math. The only shared state is
 * static. GameSettings.CurrentLevel is read by the turn and goal calculations. The InAppHelper
 * singleton is reset before it is used.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.api.InAppHelper;
import com.dalvatix.farm_adventure_match.api.KeyValueArray;
import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.AdaptiveDifficult;
import com.dalvatix.farm_adventure_match.logic.levels.LevelBuilder;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionData;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on that need no phone. */
public class RulesTest
{
	/**
	 * CalculateTurns reads the current level for its place in the story, so the helper sets it
	 * first.
	 */
	private static int Turns(String data, LevelPoint level, int difficult)
	{
		GameSettings.CurrentLevel = level;
		return AdaptiveDifficult.Get().CalculateTurns(data, difficult);
	}

	@Test
	public void turnsFollowTheGoalsTheDifficultyAndTheLevelsPlaceInTheStory()
	{
		// 25000 points: 10^0.9 = 7 turns; difficulty 0 keeps 7^0.9 = 5; early levels add 20
		assertEquals(25, Turns("0:25000", new LevelPoint(0, 0, 0), 0));
		// The same goal gives 25, 20 and 13 at levels 0, 12 and 30: 5 base turns plus a story
		// bonus of 20, 15 and 8.
		assertEquals(20, Turns("0:25000", new LevelPoint(12, 0, 0), 0));
		assertEquals(13, Turns("0:25000", new LevelPoint(30, 0, 0), 0));
		// a higher difficulty takes turns away, never below the minimum of 10
		assertEquals(11, Turns("0:25000", new LevelPoint(30, 0, 0), 4));
		assertEquals(10, Turns("0:2500", new LevelPoint(30, 0, 0), 4));
		// treasure levels ignore the difficulty and add 6
		assertEquals(11, Turns("0:25000", new LevelPoint(0, 0, 0, true, 4), 4));
		// barriers weigh by kind, a falling flower by its height; 10 fruits add 3
		String barriers = "3:v00000" + "000000" + "000000" + "000000" + "000000" + "000000" + "000000" + "123459";
		// This layout weighs 17 in all, giving 17^0.9 turns on top of level 30's 8.
		assertEquals(8 + (int) Math.pow(17, 0.9), Turns(barriers, new LevelPoint(30, 0, 0), 0));
		// 10 fruits weigh 3, giving 3^0.9 on top of the same 8.
		assertEquals(8 + (int) Math.pow(3, 0.9), Turns("11:10", new LevelPoint(30, 0, 0), 0));
	}

	@Test
	public void conditionDataReadsGoalsBarriersAndTurns()
	{
		GameSettings.CurrentLevel = new LevelPoint(4, 0, 0);
		// level 4: a score goal and two rows of lians
		ConditionData data = new ConditionData(GameSettings.CurrentLevel);
		assertTrue(data.GetConditionValueI(ConditionType.TYPE_SCORE) > 0);
		// The two rows of 6 lians count 12, both as barriers and as lians.
		assertEquals(12, data.GetConditionValueI(ConditionType.TYPE_BARRIERS));
		assertEquals(12, data.GetConditionValueI(ConditionType.TYPE_BARRIERS_LIANS));
		assertTrue(data.GetConditionOfType(ConditionType.TYPE_BARRIERS).NeedToBeCompleted());
		Condition turns = data.GetLoseCondition();
		assertEquals(ConditionType.TYPE_TURNS, turns.GetType());
		// The turn count is checked against AdaptiveDifficult.MIN_DIFFICULT as its floor.
		assertTrue(turns.GetValue() >= AdaptiveDifficult.MIN_DIFFICULT);
		assertFalse(turns.NeedToBeCompleted());
		// a level of caves only: the barrier goal is kept but need not be met; no per-kind goal
		GameSettings.CurrentLevel = new LevelPoint(5, 0, 0);
		data = new ConditionData(GameSettings.CurrentLevel);
		assertFalse(data.GetConditionOfType(ConditionType.TYPE_BARRIERS).NeedToBeCompleted());
		// Level 5 has no lians, so its per-kind condition is null rather than zero.
		assertNull(data.GetConditionOfType(ConditionType.TYPE_BARRIERS_LIANS));
		// a fruit goal counts down to completed
		GameSettings.CurrentLevel = new LevelPoint(7, 0, 0);
		data = new ConditionData(GameSettings.CurrentLevel);
		Condition fruits = data.GetConditionOfType(ConditionType.TYPE_FRUIT_COUNT_C);
		assertTrue(fruits.HasInGameIndicator() && fruits.NeedToBeCompleted());
		fruits.DecreaseValue(100);
		assertEquals(0, fruits.GetValue(), 0);
	}

	@Test
	public void levelBuilderShapesCaves()
	{
		// substring(2) drops the two leading characters, so only the 48 layout cells are compared;
		// '6' marks the cells that hold no fruit.
		String rhombus = LevelBuilder.GetLevel(LevelBuilder.TYPE_RHOMBUS, 2).substring(2);
		assertEquals("660066" + "600006" + "000000" + "000000" + "000000" + "000000" + "600006" + "660066", rhombus);
		assertEquals(("600006").repeat(8), LevelBuilder.GetLevel(LevelBuilder.TYPE_VERTICAL, 1).substring(2));
		assertEquals("666666" + "000000".repeat(6) + "666666", LevelBuilder.GetLevel(LevelBuilder.TYPE_HORIZONTAL, 1).substring(2));
		// A shape type that LevelBuilder does not build gives null.
		assertNull(LevelBuilder.GetLevel(7, 1));
	}

	@Test
	public void keyValueLinesAndGoldPacksAreRead()
	{
		// A line without '=' maps its key to the empty string, and a key never given reads as
		// null.
		KeyValueArray values = new KeyValueArray("ad_delay=12000\nflag\n");
		assertEquals(12000, (int) values.GetInt("ad_delay"));
		assertEquals("", values.GetString("flag"));
		assertNull(values.GetString("missing"));

		InAppHelper inApps = InAppHelper.Get();
		// InAppHelper is a singleton, so Reset first clears any packs another test loaded.
		inApps.Reset();
		assertFalse(inApps.IsInAppsLoaded());
		// Each line is a gold amount and a price; index 1 is the second line and index 5 the
		// sixth.
		inApps.UpdateInApps("100 0.99\n250 1.99\n600 3.99\n1500 7.99\n4000 16.99\n10000 34.99\n99 99");
		assertTrue(inApps.IsInAppsLoaded());
		assertEquals(250, inApps.GetGoldReward(1));
		assertEquals(34.99f, inApps.GetGoldCost(5), 0.001f);
		// A null update leaves the loaded packs as they were.
		inApps.UpdateInApps(null);
		assertEquals(10000, inApps.GetGoldReward(5));
	}

	@Test
	public void rectanglesOverlapAndCellsHaveDistances()
	{
		// A 50 by 50 rectangle at (470, 790) overlaps the 480 by 800 one, while rectangles that
		// only touch its edge at x 480 or at y 0 do not.
		assertTrue(Tools.RectsOverlap(0, 0, 480, 800, 470, 790, 50, 50));
		assertFalse(Tools.RectsOverlap(0, 0, 480, 800, 480, 0, 50, 50));
		assertFalse(Tools.RectsOverlap(0, 0, 480, 800, 0, -50, 50, 50));
		// Cells in the same row or column are as far apart as their index difference, and diagonal
		// steps count for more than 1.
		assertEquals(1, Tools.GetDistance(2, 3, 2, 4), 0);
		assertEquals(2, Tools.GetDistance(2, 3, 0, 3), 0);
		assertTrue(Tools.GetDistance(2, 3, 3, 4) > 1 && Tools.GetDistance(2, 3, 3, 5) > 2);
	}
}
