/*
 * Integer ids for the scenes that SceneFactory builds and SceneManager switches between. Every id
 * is nonzero, because SceneManager uses 0 to mean no pending change.
 */
package com.dalvatix.farm_adventure_match.scenes;

public class SceneType 
{
	//********************************************************************//
    // Scene names and types.
	//********************************************************************//
	public static final int SCENE_LEVEL_SELECT = 2;
	public static final int SCENE_MORE_GAMES = 3;
	public static final int SCENE_GAME = 1;
	
	//Tutorial.
	public static final int SCENE_GAME_TUTORIAL_BASIC = 4;
	public static final int SCENE_GAME_TUTORIAL_COMBO = 5;
	public static final int SCENE_GAME_TUTORIAL_BONUS_COLOR = 6;
	public static final int SCENE_GAME_TUTORIAL_BONUS_COMBO = 7;
	public static final int SCENE_GAME_TUTORIAL_GRASS = 8;

}
