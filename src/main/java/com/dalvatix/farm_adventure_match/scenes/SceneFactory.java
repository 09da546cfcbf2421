/*
 * Builds a fresh scene for a SceneType id, one new instance per call, covering the game, level
 * select, more games and each tutorial.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.more_games.SceneMoreGames;

public class SceneFactory {
	public static Scene GetScene(int sceneID){
		switch(sceneID){
		case SceneType.SCENE_LEVEL_SELECT:
			return new SceneLevelSelect();
		case SceneType.SCENE_GAME:
			return new SceneGame();
		case SceneType.SCENE_MORE_GAMES:
			return new SceneMoreGames();
		case SceneType.SCENE_GAME_TUTORIAL_BASIC:
			return new SceneGameTutorialBasic();
		case SceneType.SCENE_GAME_TUTORIAL_COMBO:
			return new SceneGameTutorialCombo();
		case SceneType.SCENE_GAME_TUTORIAL_BONUS_COLOR:
			return new SceneGameTutorialBonusColor();
		case SceneType.SCENE_GAME_TUTORIAL_BONUS_COMBO:
			return new SceneGameTutorialBonusCombo();
		case SceneType.SCENE_GAME_TUTORIAL_GRASS:
			return new SceneGameTutorialGrass();
		// Any id without a case throws an Error, so callers never receive a null scene.
		default: 
			throw new Error();
		}
	}
}
