package com.dalvatix.farm_adventure_match.logic.game_logic;

import com.dalvatix.farm_adventure_match.logic.fruits.FruitData;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;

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
		int sceneType = 1;
		
		// Treasure levels always get scene 1 and never consume a tutorial flag.
		if( CurrentLevel.IsTreasureLevel() ) return sceneType;
		
		if(CurrentLevel.GetLevelId()==0 && !PlayerData.Get().IsTutorialCompleted(0))
		{
			// The flag is set as soon as the scene is chosen, so each tutorial scene is picked
			// only once. Levels 3 and 4 use flags 4 and 5, and flag 3 is not touched here.
			PlayerData.Get().SetTutorialCompleted(0);
			sceneType = 4;
		}
		if(CurrentLevel.GetLevelId()==1 && !PlayerData.Get().IsTutorialCompleted(1))
		{
			PlayerData.Get().SetTutorialCompleted(1);
			sceneType = 5;
		}
		if(CurrentLevel.GetLevelId()==2 && !PlayerData.Get().IsTutorialCompleted(2))
		{
			PlayerData.Get().SetTutorialCompleted(2);
			sceneType = 6;
		}
		if(CurrentLevel.GetLevelId()==3 && !PlayerData.Get().IsTutorialCompleted(4))
		{
			PlayerData.Get().SetTutorialCompleted(4);
			sceneType = 7;
		}
		if(CurrentLevel.GetLevelId()==4 && !PlayerData.Get().IsTutorialCompleted(5))
		{
			PlayerData.Get().SetTutorialCompleted(5);
			sceneType = 8;
		}
		
		return sceneType;
	}
}
