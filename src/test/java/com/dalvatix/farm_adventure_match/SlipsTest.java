/*
 * Checks four game behaviours, each played through the Player helper under Robolectric: the
 * buy-gold offer on the level map, the colour the colour bonus clears on three paths, and the
 * colour-bonus and combo tutorials. The bonus tests lay out boards with Board, one string per row,
 * and address fruits as Gems()[column][row]. FruitsOfType records fruits before a move so that
 * each can be checked off the board afterwards.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.scenes.SceneLevelSelect;
import com.dalvatix.farm_adventure_match.start.GameStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlipsTest
{
	private final Player player = new Player();
	private final GameStart game = player.game;


	/**
	 * Scans every column and keeps the fruits of the given type. Called before a swap, the list
	 * holds the exact objects that the later OnBoard checks test.
	 */
	private List<Fruit> FruitsOfType(int type) throws Exception
	{
		List<Fruit> fruits = new ArrayList<>();
		for (Fruit[] column : player.Gems())
			for (Fruit fruit : column)
				if (fruit.GetFruitType() == type)
					fruits.add(fruit);
		return fruits;
	}

	@Test
	public void theBuyGoldOfferComesOnceAndLeavesTheLoginPromptAlone() throws Exception
	{
		game.Launch();
		player.CompleteStoryLevels(11, null);
		// the map that shows the completed levels may have made the offer already
		SceneLevelSelect.HasShownDisableAdsOnBuyMessage = false;
		// The login flag is private, so it is cleared by reflection before every map. This keeps
		// the login window able to show each time, so the assert checks that the offer comes
		// beside it rather than in its place.
		java.lang.reflect.Field login = SceneLevelSelect.class.getDeclaredField("HasShownLoginWindowOnLevelSelect");
		login.setAccessible(true);
		// The 200 bound ends the loop if the offer never comes, and the assert below then fails.
		for (int i = 0; i < 200 && !SceneLevelSelect.HasShownDisableAdsOnBuyMessage; i++)
		{
			login.set(null, false);
			player.ShowMap(null);
		}
		assertEquals(Arrays.asList("WindowLoginPlayServices", "WindowBuyGoldDisableAdsOffer"), game.Windows());
		// The offer flag now stays true and the login flag is no longer cleared, so none of the 50
		// further maps may show the offer.
		for (int i = 0; i < 50; i++)
		{
			player.ShowMap(null);
			assertFalse(game.Windows().contains("WindowBuyGoldDisableAdsOffer"));
		}
	}

	@Test
	public void theColourBonusClearsTheColourItWasGivenOnEveryPath() throws Exception
	{
		player.Launch();
		player.PlayPlain(0);

		// swapped with a splash bonus: the splash fruit's colour
		player.Board(Player.NO_LINES);
		player.Board("......", "......", "......", "...2..", "......", "......", "......", "......");
		player.Gems()[2][3].SetBonusType(4);
		player.Gems()[3][3].SetBonusType(3);
		List<Fruit> twos = FruitsOfType(2);
		player.Swap(2, 3, 3, 3);
		for (Fruit fruit : twos)
			assertFalse(player.OnBoard(fruit));

		// caught in a splash blast: the firing fruit's colour
		player.Board(Player.NO_LINES);
		player.Board("......", "......", "......", "......", "......", "......", "232012", "221334");
		Fruit colour = player.Gems()[1][5];
		colour.SetBonusType(4);
		player.Gems()[1][7].SetBonusType(3);
		// Trace: column 2 swaps its 2 and 1, so row 7 reads 2,2,2 with the splash at column 1. Its
		// blast catches the colour bonus at [1][5], which takes colour 2.
		player.Swap(2, 6, 2, 7);
		assertEquals(2, colour.GetBonusActivatedByType());

		// fired by the end-of-level finale: its own colour
		player.Board(Player.NO_LINES);
		player.Board("......", "......", "......", "......", "......", "......", "230012", "001234");
		player.Gems()[4][2].SetBonusType(4);
		List<Fruit> threes = FruitsOfType(3);
		// A score goal of 1 lets the swap's three 0s in row 7 finish the level. The finale, not
		// the swap, then fires the colour bonus at [4][2].
		player.Conditions().GetConditionOfType(ConditionType.TYPE_SCORE).SetValue(1);
		player.Conditions().GetLoseCondition().SetValue(2);
		player.Swap(2, 6, 2, 7);
		player.UntilAWindowOpens();
		assertEquals(Arrays.asList("WindowLevelComplete"), game.Windows());
		for (Fruit fruit : threes)
			assertFalse(player.OnBoard(fruit));
	}

	@Test
	public void theColourBonusTutorialGivesTheBonusTheFruitsColour() throws Exception
	{
		player.Launch();
		player.CompleteStoryLevels(1, Player.Story(2));
		player.PlayLevel(Player.Story(2));
		assertEquals("SceneGameTutorialBonusColor", game.SceneName());
		game.TapOn((DisplayObject) Get(game.CurrentScene(), "_ButtonBonus"));
		Fruit fruit = player.Gems()[3][4];
		game.TapOn(fruit);
		// One step of frames lets the tapped fruit take the bonus before the checks. Bonus type 4
		// is the type the colour-bonus test above sets.
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(4, fruit.GetBonusType());
		assertEquals(fruit.GetFruitType(), fruit.GetBonusActivatedByType());
		assertEquals(0, PlayerData.Get().GetItemNum(3));
	}

	@Test
	public void theComboTutorialTakesTheGlowOffTheFirstFruit() throws Exception
	{
		player.Launch();
		player.CompleteStoryLevels(0, Player.Story(1));
		player.PlayLevel(Player.Story(1));
		assertEquals("SceneGameTutorialCombo", game.SceneName());
		Fruit a = (Fruit) Get(game.CurrentScene(), "_GemA");
		Fruit b = (Fruit) Get(game.CurrentScene(), "_GemB");
		game.TapOn(a);
		// The glow must be gone right after the first tap and still gone after the swap's two
		// steps. A score above 0 shows that the pair really matched.
		assertNull(Get(a, "_ShaderEffect"));
		game.TapOn(b);
		game.Frames(2 * GameStart.FRAMES_PER_STEP);
		assertNull(Get(a, "_ShaderEffect"));
		assertTrue((int) Get(game.CurrentScene(), "_Score") > 0);
	}
}
