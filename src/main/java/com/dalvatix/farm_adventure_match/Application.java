/*
 * Runs the libGDX game loop for the Android activity. create sets the clear colour and vsync,
 * makes the one SpriteBatch, loads resources and player data, and records the screen size in
 * Globals. Each render frame computes a clamped delta time, polls input and DBHelper, updates the
 * current scene, then clears the screen and draws the scene inside a single batch begin/end pair.
 */
package com.dalvatix.farm_adventure_match;

import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Input;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.resources.ResourceManager;
import com.dalvatix.farm_adventure_match.scenes.SceneManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Application extends ApplicationAdapter
{
	private MainActivity	 _Activity;
	private SpriteBatch	   _Sprite;
	
	public Application(MainActivity activity)
	{
		_Activity = activity;
	}
	
	@Override
	public void create()
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.graphics.setVSync(true);
		
		_Sprite = new SpriteBatch();
		ResourceManager.LoadResources();
		PlayerData.Get().Initialize();
		
		Globals.Width = Gdx.graphics.getWidth();
		Globals.Height = Gdx.graphics.getHeight();
	}
	
	@Override
	public void render()
	{
		try
		{
			// Delta time is set first, so the input, DBHelper and scene updates of this frame all
			// see the same value.
			UpdateDeltaTime();
			Input.Update();
			DBHelper.Get().Update();
			
			SceneManager.Get().Update();
			
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			_Sprite.begin();
			SceneManager.Get().Draw(_Sprite);
			_Sprite.end();
		}
		catch(Exception ex)
		{
			// If an exception is thrown between begin and end, the batch is left open and the next
			// frame's begin would throw. Ending it here lets the next frame start cleanly.
			ex.printStackTrace();
			if (_Sprite.isDrawing())
				_Sprite.end();
		}
	}
	
	// Delta time in 60 fps frames, clamped to [1, 3]
	private void UpdateDeltaTime()
	{
		// At 30 fps getDeltaTime is about 0.033 s, giving 2.0. At 120 fps 0.0083 s gives 0.5,
		// which is raised to 1. A 0.1 s stall gives 6, which is cut to 3.
		Globals.DeltaTime = Gdx.graphics.getDeltaTime() * 60;
		if (Globals.DeltaTime < 1)
			Globals.DeltaTime = 1;
		if (Globals.DeltaTime > 3)
			Globals.DeltaTime = 3;
	}
}
