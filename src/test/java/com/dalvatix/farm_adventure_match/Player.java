/*
 * Acts as a player on one GameStart host. It launches past the login prompt, taps buttons of the
 * front window, moves the map to a given level, starts levels and plays swaps on the board. Scene
 * and window fields are read by name through GameStart.Get. Each action is followed by a run of
 * frames, so the game has handled it before the caller checks anything. The front window is always
 * index 0 of OpenWindows.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionData;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonLevel;
import com.dalvatix.farm_adventure_match.objects.map.Location;
import com.dalvatix.farm_adventure_match.scenes.SceneGame;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;
import com.dalvatix.farm_adventure_match.start.GameStart;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;

/** What a player does, step by step, through the start's host. */
class Player
{
	final GameStart game = new GameStart();

	Player Launch() throws Exception
	{
		game.Launch();
		// The login prompt is the only window open right after launch; pressing Later clears it,
		// so callers start on a bare map.
		Press(game.OpenWindows().get(0), "_ButtonLater");
		return this;
	}

	/** Signs in from the start's login prompt and waits for the cloud save to be merged. */
	void SignIn() throws Exception
	{
		PressFront("_ButtonLogin");
		// Runs frames until the database helper's loading flag clears, then two more steps so the
		// game can act on the merged data.
		game.FramesUntil(() -> !(boolean) Field(DBHelper.Get(), "_IsLoadingDB"));
		game.Frames(2 * GameStart.FRAMES_PER_STEP);
	}

	/**
	 * Wraps the checked exception of Get in an AssertionError, so Field can be used inside lambdas
	 * such as the wait in SignIn.
	 */
	static Object Field(Object owner, String field)
	{
		try
		{
			return Get(owner, field);
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	/** Taps a button of a window or scene, then lets the game run a while. */
	void Press(Object owner, String button) throws Exception
	{
		// Frames run both before and after the tap, so Press returns only after the game has
		// stepped past the tap.
		game.Frames(GameStart.FRAMES_PER_STEP);
		game.TapOn((DisplayObject) Get(owner, button));
		game.Frames(GameStart.FRAMES_PER_STEP);
	}

	void PressFront(String button) throws Exception
	{
		Press(game.OpenWindows().get(0), button);
	}

	/** The text of the front window. */
	String FrontText() throws Exception
	{
		// Returns the text of the first wrapped label among the front window's children, or null
		// when it has none.
		for (Object child : (java.util.List<?>) Get(game.OpenWindows().get(0), "_Childs"))
			if (child instanceof com.dalvatix.farm_adventure_match.objects.gui.LabelWrapped)
				return ((com.dalvatix.farm_adventure_match.objects.gui.Label) child).GetText();
		return null;
	}

	/** Story levels 0..last rated one star, and the map rebuilt around the given level. */
	void CompleteStoryLevels(int last, LevelPoint shown) throws Exception
	{
		// The ratings are set without saving; nothing here writes them to storage.
		for (int i = 0; i <= last; i++)
			PlayerData.Get().SetStoryLevelRatingWithoutSave(i, 1);
		// Unlocks up to the location that holds the story level after the last one completed, so
		// that level is open too.
		PlayerData.Get().SetLastUnlockedLocationId(LocationSettings.Get().GetLocationIdByStoryLevelId(last + 1));
		ShowMap(shown);
	}

	void ShowMap(LevelPoint shown) throws Exception
	{
		// The map is rebuilt around GameSettings.CurrentLevel, so it is set before the scene.
		GameSettings.CurrentLevel = shown;
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		game.Frames(GameStart.FRAMES_PER_STEP);
	}

	ButtonLevel LevelButton(LevelPoint level) throws Exception
	{
		Location[] locations = (Location[]) Get(game.CurrentScene(), "_Locations");
		// The location index comes from LocationSettings, and the button is then looked up within
		// that location's map object.
		return locations[LocationSettings.Get().GetLocationIdByLevel(level)].GetLevelButtonByLevel(level);
	}

	static LevelPoint Story(int id)
	{
		return LocationSettings.Get().GetStoryLevelById(id);
	}

	/** Opens the level from the map, plays it, and closes the windows the level starts with. */
	void PlayLevel(LevelPoint level) throws Exception
	{
		game.TapOn(LevelButton(level));
		game.Frames(GameStart.FRAMES_PER_STEP);
		PressFront("_ButtonPlay");
		game.Frames(GameStart.FRAMES_PER_STEP);
		// Closes every window the level opens with; each one must have a _ButtonClose, or Get
		// fails.
		while (!game.OpenWindows().isEmpty())
			PressFront("_ButtonClose");
	}

	/** Plays an open story level as a plain game: tutorials done, and a score goal out of reach. */
	void PlayPlain(int id) throws Exception
	{
		for (int i = 0; i < 6; i++)
			PlayerData.Get().SetTutorialCompleted(i);
		// Story level 0 needs nothing before it; for later levels, the ones before are rated so
		// the map unlocks the level.
		if (id > 0)
			CompleteStoryLevels(id - 1, Story(id));
		PlayLevel(Story(id));
		// An unreachable score goal keeps a test's swaps from winning the level.
		Conditions().GetConditionOfType(ConditionType.TYPE_SCORE).SetValue(1000000000);
	}

	ConditionData Conditions() throws Exception
	{
		return (ConditionData) Get(game.CurrentScene(), "_ConditionData");
	}

	Fruit[][] Gems() throws Exception
	{
		return (Fruit[][]) Get(game.CurrentScene(), "_Gems");
	}

	/** Sets the fruits of the board, row by row, one digit a cell ('.' leaves a cell as it is). */
	void Board(String... rows) throws Exception
	{
		// String j sets row j of the grid, column by column. Cells without a fruit are skipped,
		// and fewer than 8 strings leave the lower rows untouched.
		Fruit[][] gems = Gems();
		for (int j = 0; j < rows.length; j++)
			for (int i = 0; i < 6; i++)
				if (rows[j].charAt(i) != '.' && gems[i][j] != null)
					gems[i][j].SetFruitType(rows[j].charAt(i) - '0');
	}

	/** The board with no line anywhere and no move left but the ones a test sets up. */
	static final String[] NO_LINES = {"012340", "234012", "401234", "123401", "340123", "012340", "234012", "401234"};

	/** Row 7 reads 0,0,1 with a 0 above the 1: swapping those two makes a line of three 0s. */
	static final String[] LINE_OF_THREE = {"......", "......", "......", "......", "......", "......", "230012", "001234"};

	/** Makes a line of three on a board with no other line. */
	void SwapALine() throws Exception
	{
		Board(NO_LINES);
		Board(LINE_OF_THREE);
		Swap(2, 6, 2, 7);
	}

	/** Runs the game until a window opens (the level's result). */
	void UntilAWindowOpens() throws Exception
	{
		// At most twenty steps, so a level that never ends fails on the next assertion instead of
		// hanging.
		for (int i = 0; i < 20 && game.Windows().isEmpty(); i++)
			game.Frames(GameStart.FRAMES_PER_STEP);
	}

	boolean OnBoard(Fruit fruit) throws Exception
	{
		// True while the fruit object is still held in some grid cell; a fruit removed by a line
		// is no longer found.
		return java.util.Arrays.stream(Gems()).anyMatch(column -> java.util.Arrays.asList(column).contains(fruit));
	}

	/** Taps one fruit, then its neighbour, and lets the board settle. */
	void Swap(int ax, int ay, int bx, int by) throws Exception
	{
		// Settling first makes sure the scene accepts the two taps as a move.
		Settle();
		Fruit[][] gems = Gems();
		Fruit a = gems[ax][ay], b = gems[bx][by];
		game.TapOn(a);
		game.TapOn(b);
		game.Frames(10);
		Settle();
	}

	/** Runs frames until the board is at rest and takes moves again. */
	void Settle() throws Exception
	{
		// CanControl is called through reflection with access checks turned off.
		java.lang.reflect.Method canControl = SceneGame.class.getDeclaredMethod("CanControl");
		canControl.setAccessible(true);
		// Polls up to 100 times, 10 frames each, so a board that never settles still ends the
		// loop; two extra frames follow once control returns.
		for (int i = 0; i < 100 && !(boolean) canControl.invoke(game.CurrentScene()); i++)
			game.Frames(10);
		game.Frames(2);
	}
}
