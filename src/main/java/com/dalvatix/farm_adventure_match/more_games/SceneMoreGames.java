/*
 * Builds a screen of a background, a title and a back button, each placed by fractions of the
 * screen. Each frame Update checks the button and asks SceneManager to switch to the level-select
 * map.
 */
package com.dalvatix.farm_adventure_match.more_games;

import com.dalvatix.farm_adventure_match.objects.decorate.Background;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.dalvatix.farm_adventure_match.scenes.Scene;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.dalvatix.farm_adventure_match.scenes.SceneType;

/**
 * The more-games screen: a title and a way back to the map.
 */
public class SceneMoreGames extends Scene
{
	private Button _ButtonBack;
	
	public SceneMoreGames()
	{
		AddChild(new Background());
		
		Label title = new Label(Fonts.FontLarge, Vocab.TextMoreGames[Vocab.Lang]);
		AddChild(title);
		// Centred horizontally, a fifth of the way down the screen.
		title.SetCenterCoef(0.5f, 0.2f);
		
		_ButtonBack = new Button(TextureInterface.TexButtonGreen);
		AddChild(_ButtonBack);
		_ButtonBack.ScaleToWidth(0.55f);
		// The button is scaled before it is centred, so the centre uses its final size.
		_ButtonBack.SetCenterCoef(0.5f, 0.85f);
		_ButtonBack.SetLabel(Fonts.FontFadeMedium, Vocab.TextBack[Vocab.Lang]);
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		if (_ButtonBack.IsPressed())
			SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}
}
