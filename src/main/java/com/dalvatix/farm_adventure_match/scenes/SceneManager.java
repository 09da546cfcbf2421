/*
 * Singleton that owns the current scene, drives a fade overlay between scenes, and orders update
 * and draw with the window layer. While a scene is showing, SetScene only queues a change.
 * UpdateSceneChanging then raises the fade alpha until it reaches 1, calls SetScene again to swap
 * in the new scene, and fades back out. The scene is updated only when no change is pending and no
 * window is open.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneManager 
{
	/**
	 * Alpha step per unit of DeltaTime: with a DeltaTime of 1 per update, a fade takes 20 updates
	 * each way.
	 */
	private static final float ALPHA_SPEED= 0.05f;
	
	private static SceneManager _Instance = null;
	
	private Scene _CurrentScene;
	// 0 means no scene change is pending.
	private int _NextSceneType = 0;
	private DisplayObject _Fade;
	
	
	private boolean _IsSceneChanged = false;
	
	private int _SceneType = 0;
	
	private SceneManager()
	{
		// Runs before _Fade exists; with no current scene it takes the immediate branch, which
		// does not touch the fade.
		SetScene(SceneType.SCENE_LEVEL_SELECT);
		
		_Fade=new DisplayObject();
		_Fade.SetTexture(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
	}
	
	public static SceneManager Get()
	{
		if (_Instance == null)
			_Instance = new SceneManager();
		
		return _Instance;
	}
	
	public void Update()
	{
		UpdateSceneChanging();
		
		WindowGui.Get().Update();
		
		if (_CurrentScene != null && _NextSceneType == 0
			&& WindowGui.Get().IsEmpty())
			_CurrentScene.Update();
	}
	
	private void UpdateSceneChanging()
	{
		if(_NextSceneType!= 0)
		{
			if(_Fade.GetAlpha() < 1.0f)
			{
				_Fade.SetAlpha(_Fade.GetAlpha()+Globals.DeltaTime * ALPHA_SPEED);
				if(_Fade.GetAlpha() >= 1.0f)
				{
					// At full alpha the pending type is passed back; because _NextSceneType is
					// nonzero, SetScene switches immediately and clears it, which starts the fade
					// out.
					SetScene(_NextSceneType);
					_Fade.SetAlpha(1.0f);
				}
			}
		}
		else
		{
			if(_Fade.GetAlpha() > 0.0f)
			{
				_Fade.SetAlpha(_Fade.GetAlpha()-Globals.DeltaTime * ALPHA_SPEED);
				
				if(_Fade.GetAlpha() <= 0.0f)
					_Fade.SetAlpha(0.0f);
			}
		}
	}
	
	public void Draw(SpriteBatch spr)
	{
		if (_CurrentScene != null)
			_CurrentScene.Draw(spr);
		
		WindowGui.Get().Draw(spr);
		
		_Fade.Draw(spr);
	}
	
	public void SetScene(int type)
	{
		// A call while a change is already pending takes the else branch and switches at once,
		// without waiting for the fade.
		if(_NextSceneType == 0 && _CurrentScene!=null)
			_NextSceneType=type;
		else
		{
			WindowGui.Get().Clear();
			
			_NextSceneType = 0;
			_SceneType = type;
			_CurrentScene = SceneFactory.GetScene(type);
			
			AnalyticsHelper.Get().SendScene(type);
			
			_IsSceneChanged = true;
		}
	}
	
	public int GetCurrentSceneType()
	{
		return _SceneType;
	}
	
	/**
	 * Returns true once per scene change; reading it clears the flag.
	 */
	public boolean IsSceneChanged()
	{
		boolean value = false;
		
		if (_IsSceneChanged)
		{
			_IsSceneChanged = false;
			value = true;
		}
		
		return value;
	}
	
	//********************************************************************//
	// DB.
	//********************************************************************//
	public void OnConnectedDB()
	{
		if (_CurrentScene != null)
			_CurrentScene.OnConnectedDB();
	}
	
}
