/*
 * Checks every location's level data against what the game builds from it, without playing. Level
 * data is a colon-separated list of keys and values. The value after key 3 is a 48-cell layout
 * read as 8 rows of 6, where the cell at column i, row j sits at index j * 6 + i. Each level is
 * made the current level before its ConditionData and SceneGame are built, because both read it,
 * and the built board is then compared cell by cell with the layout.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.LevelData;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.scenes.SceneGame;
import com.dalvatix.farm_adventure_match.start.GameStart;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest
{
	/**
	 * Only even positions are read as keys, so a value that happens to be 3 is never taken for the
	 * key. With no layout key, every one of the 48 cells is a plain '0'.
	 */
	private static String Layout(String data)
	{
		String[] pairs = data.split(":");
		for (int i = 0; i + 1 < pairs.length; i += 2)
			if (pairs[i].equals("3"))
				return pairs[i + 1];
		return "0".repeat(48);
	}

	/** Every level builds its goals and its board; the falling flowers can reach the bottom. */
	@Test
	public void everyLevelBuildsItsGoalsAndBoard() throws Exception
	{
		new GameStart().Launch();
		// barriers gathers every layout character seen across all levels; goals gathers every
		// piece of non-treasure level data, keys and values alike.
		Set<Character> barriers = new HashSet<>();
		Set<String> goals = new HashSet<>();
		int count = 0;
		// the factory package's own factory knows every location too
		for (int location = 0; location < 11; location++)
			assertEquals(LocationSettings.Get().GetLocationDataById(location).getClass(),
				com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataFactory.GetLocationData(location).getClass());
		for (int location = 0; location < 11; location++)
		for (LevelPoint level : LocationSettings.Get().GetLocationDataById(location).GetLevels())
		{
			boolean treasure = level.IsTreasureLevel();
			int id = level.GetLevelId();
			String n = (treasure ? "treasure " : "") + id;
			count++;
			GameSettings.CurrentLevel = level;
			GameSettings.InitFruitSet();
			ConditionData conditions = new ConditionData(level);
			assertTrue(conditions.GetConditionValueI(ConditionType.TYPE_SCORE) > 0);
			assertTrue(conditions.GetConditionValueI(ConditionType.TYPE_TURNS) > 0);
			SceneGame scene = new SceneGame();
			Fruit[][] gems = (Fruit[][]) Get(scene, "_Gems");
			// Clears the shared window list after each built scene, so the next level starts with
			// none open.
			WindowGui.Get().Clear();

			String data = treasure ? LevelData.GetTreasureLevel(id) : LevelData.GetLevel(id);
			String layout = Layout(data);
			assertEquals(48, layout.length());
			for (int i = 0; i < 6; i++)
			{
				// bottom climbs from row 7 past trailing '6' cells to the lowest row of the column
				// that is not '6'. For a column ending in 'v', '6', '6' it stops on the 'v' row at
				// 5, and the check j < bottom (5 < 5) then fails.
				int bottom = 7;
				while (bottom > 0 && layout.charAt(bottom * 6 + i) == '6')
					bottom--;
				boolean fall = false;
				for (int j = 0; j < 8; j++)
				{
					char cell = layout.charAt(j * 6 + i);
					// Only the digits 0 to 5 hold a fruit; cells '6' to '9' and 'v' must leave
					// their grid slot null.
					assertEquals("level " + n + " cell " + i + "," + j, "012345".indexOf(cell) >= 0, gems[i][j] != null);
					// Once a falling flower has been met in this column, every cell beneath it
					// must be '0' or '6', so nothing blocks its fall.
					if (fall)
						assertTrue("level " + n + ": nothing but fruit below a falling flower", cell == '0' || cell == '6');
					if (cell == 'v')
					{
						assertTrue("level " + n + ": a falling flower above the bottom row", j < bottom);
						fall = true;
					}
					barriers.add(cell);
				}
			}
			if (!treasure)
				for (String pair : data.split(":"))
					goals.add(pair);
		}
		// The total of every location's levels, treasure levels included.
		assertEquals(215 + 51, count);
		// The layouts together must use exactly these cell kinds, no more and no fewer.
		assertEquals(new HashSet<>(java.util.Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'v')), barriers);
		for (String goal : new String[] {"0", "3", "10", "11", "12", "13", "14"})
			assertTrue(goals.contains(goal));
	}

	@Test
	public void aLevelWithBarriersHasAGoalForEachKind() throws Exception
	{
		// Set before ConditionData is built, because ConditionData reads the current level.
		GameSettings.CurrentLevel = new LevelPoint(6, 0, 0);
		String layout = Layout(LevelData.GetLevel(6));
		ConditionData conditions = new ConditionData(GameSettings.CurrentLevel);
		int lians = 0, chains = 0, blocks = 0;
		for (char cell : layout.toCharArray())
		{
			// Cells 1, 2, 4 and 5 count as lians, 3 as chains, and 7 to 9 as blocks; '0', '6' and
			// 'v' count toward none.
			lians += "1245".indexOf(cell) >= 0 ? 1 : 0;
			chains += cell == '3' ? 1 : 0;
			blocks += "789".indexOf(cell) >= 0 ? 1 : 0;
		}
		assertTrue(lians > 0 && chains > 0 && blocks > 0);
		assertEquals(lians, conditions.GetConditionValueI(ConditionType.TYPE_BARRIERS_LIANS));
		assertEquals(chains, conditions.GetConditionValueI(ConditionType.TYPE_BARRIERS_CHAINS));
		assertEquals(blocks, conditions.GetConditionValueI(ConditionType.TYPE_BARRIERS_BLOCKS));
		// The overall barrier goal is the sum of the three kinds.
		assertEquals(lians + chains + blocks, conditions.GetConditionValueI(ConditionType.TYPE_BARRIERS));
	}
}
