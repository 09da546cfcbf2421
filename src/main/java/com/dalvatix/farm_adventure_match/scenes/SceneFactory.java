package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.more_games.SceneMoreGames;

public class SceneFactory {
	public static Scene GetScene(int sceneID){
		switch(sceneID){
		case 2:
			return new SceneLevelSelect();
		case 1:
			return new SceneGame();
		case 3:
			return new SceneMoreGames();
		case 4:
			return new SceneGameTutorialBasic();
		case 5:
			return new SceneGameTutorialCombo();
		case 6:
			return new SceneGameTutorialBonusColor();
		case 7:
			return new SceneGameTutorialBonusCombo();
		case 8:
			return new SceneGameTutorialGrass();
		// Any ID outside 1 to 8 throws Error, so each new scene needs a case here.
		default: 
			throw new Error();
		}
	}
}
