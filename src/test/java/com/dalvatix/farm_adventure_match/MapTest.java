/*
 * Checks the level-select map right after launch: its panels, the login prompt, resource loading,
 * scrolling by drag, saved progress across a relaunch, and localized text. Each test owns a fresh
 * GameStart. After Launch, the front open window is the login prompt, which is dismissed through
 * its _ButtonLater. Frames are advanced in FRAMES_PER_STEP steps so that taps and drags take
 * effect before the checks.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.Shaders;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.resources.textures.TextureLocations;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;
import com.dalvatix.farm_adventure_match.start.GameStart;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTest
{
	private final GameStart game = new GameStart();

	@Test
	public void startShowsTheMapWithItsPanelsAndTheLoginPromptOnce() throws Exception
	{
		game.Launch();
		assertEquals("SceneLevelSelect", game.SceneName());
		// There is one entry per location, 11 in all, and the label shows the 100 coins of a fresh
		// save.
		assertEquals(11, ((Object[]) Get(game.CurrentScene(), "_Locations")).length);
		assertEquals("100", ((Label) Get(game.CurrentScene(), "_LabelCoins")).GetText());
		// the level check of LocationSettings opened no error window: only the login prompt is open
		assertEquals(Collections.singletonList("WindowLoginPlayServices"), game.Windows());

		game.TapOn((DisplayObject) Get(game.OpenWindows().get(0), "_ButtonLater"));
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.emptyList(), game.Windows());

		// Setting the map scene again after the prompt was dismissed must not reopen the prompt.
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.emptyList(), game.Windows());
	}

	@Test
	public void resourcesAllLoad() throws Exception
	{
		game.Launch();
		// One representative is taken from each resource group; a null means that group failed to
		// load.
		for (Object loaded : Arrays.asList(TextureInterface.TexVK, TextureGrid.GetFruitTexture(15), TextureLocations.TexLocationIceB,
			Fonts.FontGradient, GameSound.SoundGameOver, GameSound.MusicMenuBackground, Shaders.ShaderBonusSwitching))
			assertNotNull(loaded);
		// The shader must also compile, not merely exist.
		assertTrue(Shaders.ShaderVerticalLightning.isCompiled());
	}

	@Test
	public void draggingScrollsTheMapWithinItsBounds() throws Exception
	{
		game.Launch();
		game.TapOn((DisplayObject) Get(game.OpenWindows().get(0), "_ButtonLater"));
		game.Frames(GameStart.FRAMES_PER_STEP);
		DisplayObject strip = (DisplayObject) Get(game.CurrentScene(), "_SpriteLocations");
		float start = strip.GetY();

		game.Drag(240, 200, 0, 300);
		game.Frames(GameStart.FRAMES_PER_STEP);
		// A downward drag of 300 must leave the strip more than 300 below where it started.
		assertTrue(strip.GetY() > start + 300);

		// Two upward drags of 500 overshoot the end, so the strip stops with its bottom edge at y
		// 800, within 1.
		game.Drag(240, 600, 0, -500);
		game.Drag(240, 600, 0, -500);
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(800, strip.GetY() + strip.GetH(), 1);

		// Forty downward drags of 650 overshoot the other end, and the strip's top is held at the
		// negative offset of the last location, index 10.
		for (int i = 0; i < 40; i++)
			game.Drag(240, 100, 0, 650);
		game.Frames(GameStart.FRAMES_PER_STEP);
		Object[] locations = (Object[]) Get(game.CurrentScene(), "_Locations");
		assertEquals(-((com.dalvatix.farm_adventure_match.objects.map.Location) locations[10]).GetLocationOffsetY(), strip.GetY(), 1);
	}

	@Test
	public void progressIsKeptAcrossARestart() throws Exception
	{
		game.Launch();
		// 55 added to the 100 of a fresh save gives the 155 checked after the relaunch.
		PlayerData.Get().ChangeCoins(55);
		PlayerData.Get().SetStoryLevelRatingWithoutSave(0, 2);
		PlayerData.Get().SaveData();
		// Launching again reloads the saved data and rebuilds the map, so both the stored values
		// and the coin label must show the saved progress.
		game.Launch();
		assertEquals(155, PlayerData.Get().GetCoins());
		assertEquals(2, PlayerData.Get().GetStoryLevelRating(0));
		assertEquals("155", ((Label) Get(game.CurrentScene(), "_LabelCoins")).GetText());
	}

	@Test
	public void aRussianLocaleShowsRussianTexts() throws Exception
	{
		Locale.setDefault(new Locale("ru"));
		try
		{
			game.Launch();
			Object later = Get(game.OpenWindows().get(0), "_ButtonLater");
			// Index 1 of Vocab.TextLater is the entry this locale must select.
			assertEquals(Vocab.TextLater[1], ((Label) Get(later, "_Label")).GetText());
		}
		finally
		{
			// The default locale is global to the JVM, so it is put back even when an assertion
			// fails.
			Locale.setDefault(Locale.ENGLISH);
		}
	}
}
