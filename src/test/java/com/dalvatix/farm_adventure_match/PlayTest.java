/*
 * Plays single moves on a level board and checks the match rules. Lines of three score and refill,
 * and swaps that make no line are undone. Four and five in a line make bonuses, bonuses clear rows
 * and crosses, barriers break under lines and count their goal down, and bonus items come from
 * stock or open the shop. Each test starts from setUp's launch and enters a level through
 * Player.PlayPlain, so no score win can interrupt. It then overwrites fruit types with
 * Player.Board and swaps two cells. Grids are indexed [column][row], with row 7 at the bottom.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.Condition;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.game.ConditionWinIndicator;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowShop;
import com.dalvatix.farm_adventure_match.start.GameStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	private final Player player = new Player();
	private final GameStart game = player.game;


	@Before
	public void setUp() throws Exception
	{
		// Launching through Player also dismisses the login prompt, so every test starts on the
		// map with no window open.
		player.Launch();
	}


	@Test
	public void aSwapThatMakesALineScoresAndRefillsAndOneThatMakesNoneIsSwappedBack() throws Exception
	{
		player.PlayPlain(0);
		Condition turns = player.Conditions().GetLoseCondition();
		float turnsBefore = turns.GetValue();
		// NO_LINES first rewrites every cell, so the rows of LINE_OF_THREE add only the one move
		// wanted.
		player.Board(Player.NO_LINES);
		player.Board(Player.LINE_OF_THREE);
		Fruit[][] gems = player.Gems();
		// The 0 at (2,6) drops into row 7 beside the 0s at (0,7) and (1,7), so these three fruits
		// form the line.
		List<Fruit> line = Arrays.asList(gems[0][7], gems[1][7], gems[2][6]);
		player.Swap(2, 6, 2, 7);

		// 300 is checked as a floor, not an exact sum, since lines formed by the refill can add to
		// the score.
		assertTrue((int) Get(game.CurrentScene(), "_Score") >= 300);
		assertEquals(turnsBefore - 1, turns.GetValue(), 0);
		for (Fruit fruit : line)
			assertFalse(player.OnBoard(fruit));
		// Every cell must be filled again once the line is removed.
		for (Fruit[] column : player.Gems())
			for (Fruit fruit : column)
				assertTrue(fruit != null);

		player.Board(Player.NO_LINES);
		Fruit a = player.Gems()[0][0], b = player.Gems()[1][0];
		// Swapping the 0 and 1 of row 0 in NO_LINES makes no line, so both fruits return to their
		// cells and no further turn is spent.
		player.Swap(0, 0, 1, 0);
		assertSame(a, player.Gems()[0][0]);
		assertSame(b, player.Gems()[1][0]);
		assertEquals(turnsBefore - 1, turns.GetValue(), 0);
	}

	@Test
	public void fourInALineMakeALightningAndFiveAColourBonus() throws Exception
	{
		player.PlayPlain(0);
		player.Board(Player.NO_LINES);
		// Row 7 reads 0,0,1,0 with a 0 above the 1. The swap makes four 0s in columns 0 to 3, and
		// the fruit moved down becomes the bonus.
		player.Board("......", "......", "......", "......", "......", "......", "230012", "001034");
		Fruit four = player.Gems()[2][6];
		player.Swap(2, 6, 2, 7);
		assertTrue(four.GetBonusType() == 1 || four.GetBonusType() == 2);

		player.Board(Player.NO_LINES);
		// Row 7 reads 0,0,1,0,0, so the swap makes five 0s, which gives bonus type 4.
		player.Board("......", "......", "......", "......", "......", "......", "230012", "001004");
		Fruit five = player.Gems()[2][6];
		player.Swap(2, 6, 2, 7);
		assertEquals(4, five.GetBonusType());

		// no bonus leaves a fruit ordinary, with no glow behind it
		Fruit plain = player.Gems()[0][0];
		plain.SetBonusType(0);
		assertFalse(plain.IsBonus());
		// _BackgroundChilds holds what is drawn behind a bonus fruit, and it must be empty again.
		assertEquals(0, ((List<?>) Get(plain, "_BackgroundChilds")).size());
	}

	@Test
	public void bonusesFireAndCombine() throws Exception
	{
		player.PlayPlain(0);
		player.Board(Player.NO_LINES);
		player.Board(Player.LINE_OF_THREE);
		// A type-1 bonus on one fruit of the line clears the whole bottom row, including the three
		// fruits outside the line.
		player.Gems()[0][7].SetBonusType(1);
		game.Frames(GameStart.FRAMES_PER_STEP);
		List<Fruit> row = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			row.add(player.Gems()[i][i == 2 ? 6 : 7]);
		player.Swap(2, 6, 2, 7);
		for (Fruit fruit : row)
			assertFalse(player.OnBoard(fruit));

		// two lightnings swapped: a cross through the cell of the first
		player.Board(Player.NO_LINES);
		player.Gems()[2][3].SetBonusType(1);
		player.Gems()[3][3].SetBonusType(1);
		game.Frames(GameStart.FRAMES_PER_STEP);
		List<Fruit> cross = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			cross.add(player.Gems()[i][3]);
		for (int j = 0; j < 8; j++)
			cross.add(player.Gems()[3][j]);
		player.Swap(2, 3, 3, 3);
		for (Fruit fruit : cross)
			assertFalse(player.OnBoard(fruit));
	}

	/**
	 * Finds the top panel's indicator for the given goal type by its condition and returns that
	 * indicator's value label; a missing indicator fails the test.
	 */
	private Label GoalLabel(int type) throws Exception
	{
		DisplayObject panel = (DisplayObject) Get(game.CurrentScene(), "_PanelTop");
		for (Object child : (List<?>) Get(panel, "_Childs"))
			if (child instanceof ConditionWinIndicator && ((Condition) Get(child, "_Condition")).GetType() == type)
				return (Label) Get(child, "_LabelValue");
		throw new AssertionError("no indicator for goal " + type);
	}

	@Test
	public void barriersBreakAndTheirGoalCountsDownToCompleted() throws Exception
	{
		// level 4: the two bottom rows are lians
		player.PlayPlain(4);
		Condition lians = player.Conditions().GetConditionOfType(ConditionType.TYPE_BARRIERS_LIANS);
		assertEquals("12", GoalLabel(ConditionType.TYPE_BARRIERS_LIANS).GetText());
		player.Board(Player.NO_LINES);
		player.Board(Player.LINE_OF_THREE);
		player.Swap(2, 6, 2, 7);
		// The line covers three lians in row 7, columns 0 to 2, so at most 9 of the 12 remain.
		assertTrue(lians.GetValue() <= 9);
		assertEquals((int) lians.GetValue() + "", GoalLabel(ConditionType.TYPE_BARRIERS_LIANS).GetText());
		assertFalse(lians.IsCompleted());

		// the goal's last lians under a line on the right of the bottom row
		Object[][] barriers = (Object[][]) Get(game.CurrentScene(), "_Barriers");
		// Counts the lians still under columns 3 to 5 of row 7 and makes that count the whole
		// goal, so clearing exactly those cells must complete it.
		int left = 0;
		for (int i = 3; i < 6; i++)
			left += barriers[i][7] != null ? 1 : 0;
		assertTrue(left > 0);
		lians.SetValue(left);
		player.Board(Player.NO_LINES);
		// With the 0 of NO_LINES at (3,6), swapping it down makes row 7 read 0,0,0 in columns 3 to
		// 5.
		player.Board("......", "......", "......", "......", "......", "......", "......", "...100");
		player.Swap(3, 6, 3, 7);
		assertEquals(0, lians.GetValue(), 0);
		assertTrue(lians.IsCompleted());
	}

	@Test
	public void aBonusItemIsUsedFromStockOrOpensTheShopOnThatBonus() throws Exception
	{
		player.PlayPlain(0);
		List<?> buttons = (List<?>) Get(game.CurrentScene(), "_ButtonsBonus");
		// With one item of kind 2 in stock, tapping its button spends that item and arms bonus
		// type 2.
		PlayerData.Get().ChangeItemNum(2, 1);
		game.TapOn((DisplayObject) buttons.get(2));
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(0, PlayerData.Get().GetItemNum(2));
		assertEquals(2, (int) Get(game.CurrentScene(), "_ActivatedBonusType"));
		// the lightning bonus turns the tapped fruit into a cross that fires at once
		Fruit target = player.Gems()[3][4];
		game.TapOn(target);
		// Two frame steps let the cross bonus fire and leave the board before the checks.
		game.Frames(2 * GameStart.FRAMES_PER_STEP);
		assertEquals(5, target.GetBonusType());
		assertFalse(player.OnBoard(target));
		assertEquals(-1, (int) Get(game.CurrentScene(), "_ActivatedBonusType"));

		// This test never stocks item 1, so its button opens the shop with that bonus selected.
		game.TapOn((DisplayObject) buttons.get(1));
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.singletonList("WindowShop"), game.Windows());
		WindowShop shop = (WindowShop) game.OpenWindows().get(0);
		assertEquals(1, (int) Get(Get(shop, "_ActiveBonusIcon"), "_BonusType"));
		assertNotEquals(null, shop);
	}
}
