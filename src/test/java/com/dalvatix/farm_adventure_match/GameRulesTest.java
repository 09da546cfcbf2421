/*
 * Checks low-level rules in a running game. It covers the hit test at a button's edge, the splash
 * bonus radius, rating and failure counters in PlayerData, music switching, scene fades, the order
 * of draw blends, and recovery from a failed frame. Private methods and fields are reached by
 * reflection, and each test starts with Player.Launch.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.logic.Tools;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.grid.Fruit;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowText;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.scenes.SceneGame;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;
import com.dalvatix.farm_adventure_match.start.GameStart;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvatix.farm_adventure_match.start.GameStart.Get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on, in the running game. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest
{
	private final Player player = new Player();
	private final GameStart game = player.game;

	@Test
	public void aTapCountsInsideAButtonAndNotJustOutsideIt() throws Exception
	{
		player.Launch();
		DisplayObject settings = (DisplayObject) Get(game.CurrentScene(), "_ButtonSettings");
		// Two pixels right of the edge opens nothing; two pixels inside the right edge opens
		// settings, since IsRectTouched counts points up to x + w.
		game.Tap(settings.GetX() + settings.GetW() + 2, settings.GetCenterY());
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.emptyList(), game.Windows());
		game.Tap(settings.GetX() + settings.GetW() - 2, settings.GetCenterY());
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(Collections.singletonList("WindowSettings"), game.Windows());
	}

	@Test
	public void theSplashBonusTakesExactlyTheCellsWithinDistanceTwo() throws Exception
	{
		player.Launch();
		player.PlayPlain(0);
		Fruit[][] gems = player.Gems();
		Method splash = SceneGame.class.getDeclaredMethod("ApplySplashBonus", Fruit.class, ArrayList.class);
		splash.setAccessible(true);
		ArrayList<Fruit> taken = new ArrayList<>();
		// Centre at row 2, column 3 of a 6 by 8 grid, where cells within squared distance 4 count.
		// The centre, four side neighbours, four diagonals at about 1.41 and four cells two steps
		// straight out make 13, all inside the grid.
		splash.invoke(game.CurrentScene(), gems[2][3], taken);
		assertEquals(13, taken.size());
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 8; j++)
				assertEquals((i - 2) * (i - 2) + (j - 3) * (j - 3) <= 4, taken.contains(gems[i][j]));
	}

	@Test
	public void ratingsOnlyRiseAndFailuresAddTurnsUpToFive() throws Exception
	{
		player.Launch();
		PlayerData data = PlayerData.Get();
		// Rating 2 then 1: neither SetLevelRating nor the WithoutSave setter lowers it, and the
		// stored level3 value stays 2.
		data.SetLevelRating(Player.Story(3), 2);
		data.SetLevelRating(Player.Story(3), 1);
		data.SetStoryLevelRatingWithoutSave(3, 1);
		assertEquals(2, data.GetStoryLevelRating(3));
		assertEquals(2, Tools.GetPreferences().getInt("level3", 0));
		// An index out of range is ignored, and level 300 reads 0.
		data.SetStoryLevelRatingWithoutSave(300, 3);
		assertEquals(0, data.GetStoryLevelRating(300));
		// Seven failures on level 8 give it 20 extra turns; other levels, and -1, get none.
		for (int i = 0; i < 7; i++)
			data.IncreaseLevelFailedTimes(8);
		assertEquals(20, data.GetAdditionalTurnsForLevel(8));
		assertEquals(0, data.GetAdditionalTurnsForLevel(9));
		assertEquals(0, data.GetAdditionalTurnsForLevel(-1));
		// Level 3 was rated without levels 0 to 2, so the last completed story level stays -1,
		// while its two stars still count.
		assertEquals(-1, data.GetLastCompletedStoryLevelId());
		assertEquals(2, data.GetNumOfStars());
	}

	@Test
	public void musicPausesAndResumesItsTrackAndWaitsWhileOff() throws Exception
	{
		player.Launch();
		assertTrue(GameSound.MusicMenuBackground.isPlaying());
		// Music off pauses the menu track. Asking for the game track while off starts nothing, and
		// switching on resumes the menu track rather than the one asked for.
		GameSound.SetMusicState(false, true);
		assertFalse(GameSound.MusicMenuBackground.isPlaying());
		GameSound.PlayBackgroundMusic(GameSound.MusicGameBackground);
		assertFalse(GameSound.MusicGameBackground.isPlaying());
		GameSound.SetMusicState(true, true);
		assertTrue(GameSound.MusicMenuBackground.isPlaying());
		assertFalse(GameSound.MusicGameBackground.isPlaying());
		GameSound.PlayBackgroundMusic(GameSound.MusicGameBackground);
		assertTrue(GameSound.MusicGameBackground.isPlaying());
		assertFalse(GameSound.MusicMenuBackground.isPlaying());
		assertTrue(Tools.GetPreferences().getBoolean("music", false));
	}

	@Test
	public void aSceneChangesBehindAFadeAndClosesTheWindows() throws Exception
	{
		player.Launch();
		Object map = game.CurrentScene();
		WindowGui.Get().AddWindow(new WindowText("text"));
		SceneManager.Get().SetScene(SceneType.SCENE_MORE_GAMES);
		DisplayObject fade = (DisplayObject) Get(SceneManager.Get(), "_Fade");
		// After 10 frames the old scene still shows under a partly opaque fade. By frame 22 the
		// new scene is in and the windows are closed, and after a full step the fade is clear.
		game.Frames(10);
		assertSame(map, game.CurrentScene());
		assertTrue(fade.GetAlpha() > 0.4f && fade.GetAlpha() < 1);
		game.Frames(12);
		assertEquals("SceneMoreGames", game.SceneName());
		assertEquals(Collections.emptyList(), game.Windows());
		game.Frames(GameStart.FRAMES_PER_STEP);
		assertEquals(0, fade.GetAlpha(), 0);
		player.Press(game.CurrentScene(), "_ButtonBack");
		assertEquals("SceneLevelSelect", game.SceneName());
	}

	@Test
	public void anObjectDrawsItselfWithItsOwnBlendAfterItsBackground() throws Exception
	{
		player.Launch();
		List<Integer> blends = new ArrayList<>();
		SpriteBatch batch = new SpriteBatch()
		{
			@Override
			public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
				float height, float scaleX, float scaleY, float rotation)
			{
				blends.add(getBlendDstFunc());
			}
		};
		DisplayObject object = new DisplayObject(TextureInterface.TexFade);
		object.SetBlendMultiply();
		object.AddBackgroundChild(new DisplayObject(TextureInterface.TexFade));
		batch.begin();
		object.Draw(batch);
		batch.end();
		// The blend is captured at each draw: the background child first with ONE_MINUS_SRC_ALPHA,
		// then the object itself with its multiply blend, which ends in ONE.
		assertEquals(Arrays.asList(GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE), blends);
	}

	@Test
	public void aFrameThatFailsWhileDrawingLeavesTheNextFramesDrawing() throws Exception
	{
		player.Launch();
		int[] draws = {0};
		game.CurrentScene().AddChild(new DisplayObject()
		{
			@Override
			public void Draw(SpriteBatch spr)
			{
				if (draws[0]++ == 0)
					throw new IllegalStateException("a failed draw");
			}
		});
		// The first draw throws and Frames turns the printed trace into an AssertionError; the
		// next two frames draw again, making three draws in all.
		assertTrue(assertThrows(AssertionError.class, () -> game.Frames(1)).getMessage().contains("a failed draw"));
		game.Frames(2);
		assertEquals(3, draws[0]);
	}
}
