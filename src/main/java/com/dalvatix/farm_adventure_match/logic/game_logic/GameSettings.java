package com.dalvatix.farm_adventure_match.logic.game_logic;

import com.dalvatix.farm_adventure_match.logic.Tutorials;
import com.dalvatix.farm_adventure_match.logic.fruits.FruitData;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

import java.util.ArrayList;

/**
 * Global state shared across scenes. CurrentLevel must be set, via LaunchGame, before
 * GetGameSceneType or AdaptiveDifficult.CalculateTurns run, because both dereference it.
 */
public class GameSettings 
{
	//Here all basics values of our game - grid,turns,etc
	
	//Grid
	public static final int GRID_WIDTH = 6;
	public static final int GRID_HEIGHT = 8;
	
	//Fruts
	public static final int NUM_OF_FRUIT_TYPES = 5;
	public static ArrayList<Integer> CurrentFruitSet = null;
	
	public static final float DEFAULT_SCORE_CONDITION = 25000.0f;
	public static final float DEFAULT_TURNS_CONDITION = 40.0f;
	
	//Stars
	public static final float TWO_STARS_SCORE_MULTIPLIER = 2f;
	public static final float THREE_STARS_SCORE_MULTIPLER = 3.5f;
	
	//Current game info
	public static LevelPoint CurrentLevel = null;
	
	public static float GemOffsetX = 0, GemOffsetY = 0, GemSize = 0;
	
	//Can we share last level result or not
	public static boolean CanShareLastResult = false;
	
	public static final int CONTINUE_TURNS = 5;
	public static final int CONTINUE_TIME = 1500;
	
	//Launch new level
	public static void LaunchGame( LevelPoint level )
	{
		// Set before SetScene so that the scene type lookup and the new scene both see this level.
		CurrentLevel = level;
		SceneManager.Get().SetScene(GetGameSceneType());
	}
	
	public static void InitFruitSet()
	{
		CurrentFruitSet = FruitData.Get().GetFruitSet();
	}
	
	//Main game scene, or a tutorial scene for the first levels
	public static int GetGameSceneType()
	{
		int sceneType = SceneType.SCENE_GAME;
		
		// Treasure levels always get the game scene and never consume a tutorial flag.
		if( CurrentLevel.IsTreasureLevel() ) return sceneType;
		
		if(CurrentLevel.GetLevelId()==0 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_BASIC))
		{
			// The flag is set as soon as the scene is chosen, so each tutorial scene is picked
			// only once. Levels 3 and 4 use the bonus combo and grass flags, and the treasures
			// flag is not touched here.
			PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_BASIC);
			sceneType = SceneType.SCENE_GAME_TUTORIAL_BASIC;
		}
		if(CurrentLevel.GetLevelId()==1 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_COMBO))
		{
			PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_COMBO);
			sceneType = SceneType.SCENE_GAME_TUTORIAL_COMBO;
		}
		if(CurrentLevel.GetLevelId()==2 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS))
		{
			PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS);
			sceneType = SceneType.SCENE_GAME_TUTORIAL_BONUS_COLOR;
		}
		if(CurrentLevel.GetLevelId()==3 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS_COMBO))
		{
			PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS_COMBO);
			sceneType = SceneType.SCENE_GAME_TUTORIAL_BONUS_COMBO;
		}
		if(CurrentLevel.GetLevelId()==4 && !PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_GRASS))
		{
			PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_GRASS);
			sceneType = SceneType.SCENE_GAME_TUTORIAL_GRASS;
		}
		
		return sceneType;
	}
}
