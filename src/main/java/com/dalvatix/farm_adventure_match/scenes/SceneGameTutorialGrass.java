/*
 * Plays the normal game unchanged, except that construction queues a tutorial window with
 * Vocab.TextTutorialGrass picked by Vocab.Lang.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowTutorial;
import com.dalvatix.farm_adventure_match.resources.Vocab;

public class SceneGameTutorialGrass extends SceneGame{
	public SceneGameTutorialGrass(){
		WindowGui.Get().AddWindowLast(new WindowTutorial(Vocab.TextTutorialGrass[Vocab.Lang]));
	}
}
