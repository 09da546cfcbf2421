/*
 * Builds and runs the level-select map: eleven Location strips stacked into one scrolling
 * container, plus fixed panels for stars, coins, inventory, settings, fruits and achievements. The
 * constructor checks achievements, starts menu music, builds the map and panels, scrolls to the
 * current or last completed level, then may queue one-time login or ads-offer windows. Each Update
 * refreshes the coin label, opens a window for any pressed panel button, and applies drag
 * scrolling with inertia, clamped by MoveLocations. The Location array, the container sprite and
 * _MoveY are shared between building, scrolling and per-frame updates.
 */
package com.dalvatix.farm_adventure_match.scenes;

import com.dalvatix.farm_adventure_match.api.DBHelper;
import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.Input;
import com.dalvatix.farm_adventure_match.logic.game_logic.Achievements;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.Button;
import com.dalvatix.farm_adventure_match.objects.gui.buttons.ButtonLevel;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowBuyGoldDisableAdsOffer;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowFruitCollection;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowLoginPlayServices;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowSettings;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowShop;
import com.dalvatix.farm_adventure_match.objects.map.Location;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class SceneLevelSelect extends Scene
{
	/**
	 * Static, so the login prompt appears at most once per process, however many times this scene
	 * is rebuilt.
	 */
	private static boolean HasShownLoginWindowOnLevelSelect = false;
	/**
	 * Public and static: the ads offer shows at most once per process unless other code resets it.
	 */
	public static boolean HasShownDisableAdsOnBuyMessage = false;

	//********************************************************************//
    // Controls.
	//********************************************************************//
	private Location[] _Locations;
	/**
	 * Parent of every Location; scrolling moves only this sprite, and its height spans all
	 * locations.
	 */
	private DisplayObject _SpriteLocations;
	/**
	 * Scroll velocity kept between updates so a drag carries on and slows down.
	 */
	private float _MoveY;
	
	private Button _ButtonInventory, _ButtonInventoryPlus;
	private Button _ButtonShop, _ButtonShopPlus;
	private Button _ButtonSettings;
	private Button _ButtonFruits, _ButtonAchievements;
	
	private Label _LabelCoins;
	
	//********************************************************************//
    // Constructor.
	//********************************************************************//
	public SceneLevelSelect()
	{
		Achievements.Get().CheckAchievements();
		
		GameSound.PlayBackgroundMusic(GameSound.MusicMenuBackground);
		
		// InitLocations must run before ScrollToLastLevel, which indexes _Locations, and
		// InitInterface before any Update, which reads the buttons and the coin label.
		InitLocations();
		InitInterface();
		ScrollToLastLevel();
		
		UpdateSettings();
		
		CheckBuyEvents();
		
		CheckPlayServices();
	}
	
	private void CheckPlayServices()
	{
		if (!PlayServicesHelper.Get().IsConnected() && !HasShownLoginWindowOnLevelSelect)
		{
			WindowGui.Get().AddWindow(new WindowLoginPlayServices());
			HasShownLoginWindowOnLevelSelect = true;
		}
	}
	
	private void CheckBuyEvents()
	{
		// The offer needs ads still enabled, more than 10 completed levels and a 10% random roll,
		// so once the other conditions hold about one construction in ten qualifies.
		if (!PlayerData.Get().IsAdsDisabled() && 
			PlayerData.Get().GetNumOfLevelsCompleted()>10 && Math.random() < 0.10 &&
			!HasShownDisableAdsOnBuyMessage)
		{
			WindowGui.Get().AddWindow(new WindowBuyGoldDisableAdsOffer());
			HasShownDisableAdsOnBuyMessage = true;
		}
	}
		
	private void UpdateSettings()
	{
		// Any exception from loading settings is swallowed, so the scene still finishes
		// constructing.
		try
		{
			DBHelper.Get().LoadSettings();
		}
		catch(Exception ex)
		{
		
		}
	}
	
	//********************************************************************//
    // Interface.
	//********************************************************************//
	private void InitInterface()
	{
		InitCollectedStarsPanel();
		
		InitInventoryPanel();
		
		InitSettingsPanel();
		
		InitFruitsPanel();
	}
	
	private void InitFruitsPanel()
	{
		DisplayObject panel= new DisplayObject(TextureInterface.TexPanelFade2x1); 
		AddChild(panel);
		panel.ScaleToWidth(0.55f);
		panel.SetCenterCoef(0.7f, 0.975f);
		
		_ButtonFruits=new Button(TextureInterface.TexFruitAtlas);
		panel.AddChild(_ButtonFruits);
		_ButtonFruits.ScaleToWidth(0.32f);
		_ButtonFruits.SetCenterCoef(0.675f,0.4f);	
		
		_ButtonAchievements=new Button(TextureInterface.TexButtonAchievements);
		panel.AddChild(_ButtonAchievements);
		_ButtonAchievements.ScaleToWidth(0.27f);
		_ButtonAchievements.SetCenterCoef(0.325f,0.4f);	
	}
	
	private void InitSettingsPanel()
	{
		DisplayObject panel= new DisplayObject(TextureInterface.TexPanelFade1x1); 
		AddChild(panel);
		panel.ScaleToWidth(0.3f);
		panel.SetCenterCoef(0.2f, 0.96f);
		
		_ButtonSettings=new Button(TextureInterface.TexButtonSettings);
		panel.AddChild(_ButtonSettings);
		_ButtonSettings.ScaleToWidth(0.5f);
		_ButtonSettings.SetCenterCoef(0.5f,0.45f);
			
	}
	
	private void InitInventoryPanel()
	{
		DisplayObject panel= new DisplayObject(TextureInterface.TexPanelFade3x1); 
		AddChild(panel);
		panel.ScaleToWidth(0.55f);
		panel.SetCenterCoef(0.7f, 0.035f);
		
		_ButtonInventory=new Button(TextureInterface.TexBag);
		panel.AddChild(_ButtonInventory);
		_ButtonInventory.ScaleToWidth(0.2f);
		_ButtonInventory.SetCenterCoef(0.25f,0.55f);
		
		_ButtonInventoryPlus=new Button(TextureInterface.TexButtonPlus);
		panel.AddChild(_ButtonInventoryPlus);
		_ButtonInventoryPlus.ScaleToWidth(0.14f);
		_ButtonInventoryPlus.SetCenterCoef(0.35f, 0.69f);
		
		
		_ButtonShop=new Button(TextureInterface.TexCoin);
		panel.AddChild(_ButtonShop);
		_ButtonShop.ScaleToWidth(0.27f);
		_ButtonShop.SetCenterCoef(0.51f,0.55f);
		
		_ButtonShopPlus=new Button(TextureInterface.TexButtonPlus);
		panel.AddChild(_ButtonShopPlus);
		_ButtonShopPlus.ScaleToWidth(0.14f);
		_ButtonShopPlus.SetCenterCoef(0.58f,0.69f);
		
		_LabelCoins=new Label(Fonts.FontFadeMedium, PlayerData.Get().GetCoins()+"");
		panel.AddChild(_LabelCoins);
		_LabelCoins.SetCenterCoefY(0.55f);
		// Puts the coin count just right of the coin button: its offset plus one full button
		// width.
		_LabelCoins.SetX(_ButtonShop.GetOffsetX()+_ButtonShop.GetW()*1.0f);
		
		
	}
	
	private void InitCollectedStarsPanel()
	{
		DisplayObject panel= new DisplayObject(TextureInterface.TexPanelFade2x1); 
		AddChild(panel);
		panel.ScaleToWidth(0.45f);
		panel.SetCenterCoef(0.23f, 0.035f);
		
		DisplayObject star=new DisplayObject(TextureInterface.TexStarResult);
		panel.AddChild(star);
		star.ScaleToWidth(0.325f);
		star.SetCenterCoef(0.35f, 0.55f);
		star.SetShaderEffect(new ShaderEffectGemLightning(0.035f));
		
		Label labelStars=new Label(Fonts.FontFadeMedium, PlayerData.Get().GetNumOfStars()+"");
		panel.AddChild(labelStars);
		labelStars.SetCenterCoefY(0.55f);
		// The star count sits right of the star, with a gap of a tenth of the star width.
		labelStars.SetX(star.GetOffsetX()+star.GetW()*1.1f);
		
	}
	
	private void InitLocations()
	{
		_SpriteLocations = new DisplayObject();
		_SpriteLocations.SetSizeOfParent();
		AddChild(_SpriteLocations);
		
		// Locations are stacked upwards, each placed above the previous one.
		_Locations = new Location[11];
		// Built from index 10 down, so each location can read the already placed one after it in
		// the array; index 10 keeps its constructor Y and index 0 ends highest.
		for (int loc = _Locations.length-1; loc >= 0; loc--)
		{
			_Locations[loc] = new Location(loc);
			
			if(loc<_Locations.length-1)
				_Locations[loc].SetY(_Locations[loc+1].GetY() + _Locations[loc+1].GetH() - _Locations[loc].GetLocationOffsetY());
			_SpriteLocations.AddChild(_Locations[loc]);
		}

		// The container height reaches the top of location 0, the top of the stack.
		_SpriteLocations.SetH(_Locations[0].GetY() + _Locations[0].GetH());

		// The initial position shows the location of the last completed story level;
		// ScrollToLastLevel then refines it.
		SetCurrentShowLocation(LocationSettings.Get().GetLocationIdByStoryLevelId(PlayerData.Get().GetLastCompletedStoryLevelId()));
	}
	
	//********************************************************************//
    // Update.
	//********************************************************************//
	@Override
	public void Update()
	{
		super.Update();
		
		UpdateInterface();
		
		UpdateLocations();
	}
	
	private void UpdateInterface()
	{
		// Refreshed every update so purchases made in windows show at once; the star label is set
		// only at construction.
		_LabelCoins.SetText(PlayerData.Get().GetCoins()+"");
		
		if(_ButtonInventory.IsPressed() || _ButtonInventoryPlus.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_BONUSES));
			// Each opened window also disables touch, and SceneManager does not update this scene
			// while any window is open.
			Input.DisableTouch();
		}
		
		if(_ButtonShop.IsPressed() || _ButtonShopPlus.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowShop(WindowShop.STATE_GOLD));
			Input.DisableTouch();
		}
		
		if(_ButtonSettings.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowSettings(SceneType.SCENE_LEVEL_SELECT));
			Input.DisableTouch();
		}
		
		if(_ButtonFruits.IsPressed())
		{
			WindowGui.Get().AddWindow(new WindowFruitCollection());
			Input.DisableTouch();
		}
		
		if(_ButtonAchievements.IsPressed())
		{
			// Without a Play Services connection, the login window is shown instead of the
			// achievements view.
			if(!PlayServicesHelper.Get().IsConnected())
			{
				WindowGui.Get().AddWindow(new WindowLoginPlayServices());
			}
			else
				PlayServicesHelper.Get().ShowAchievmentsWindow();
			
			Input.DisableTouch();
		}
	}
	
	private void UpdateLocations()
	{
		// Decay of 0.9 per update plus a quarter of the drag offset: a single 40-unit drag gives
		// 10, then 9, then 8.1 and so on, about 100 units in total.
		_MoveY*=0.9f;
		_MoveY+=Input.GetOffsetY() * 0.25f;
		
		MoveLocations(_MoveY);
		
		//Update active buttons.
		for (Location loc: _Locations)
			loc.UpdateControls();
	}
	
	private void ScrollToLastLevel()
	{
		// A level in progress takes priority; otherwise the last completed story level, floored at
		// 0, is centered.
		if (GameSettings.CurrentLevel != null)
		{
			Location loc = _Locations[LocationSettings.Get().GetLocationIdByLevel(GameSettings.CurrentLevel)];
			ButtonLevel button = loc.GetLevelButtonByLevel(GameSettings.CurrentLevel);
			ScrollToLevelButton(button);
		}
		else
		{
			int levelId = PlayerData.Get().GetLastCompletedStoryLevelId();
			if (levelId < 0)
				levelId = 0;
			
			// Developer flags force a fixed story level id.
			if (Globals.DevAddingLevels || Globals.DevCompleteLevelsOnClick)
				levelId = 214;
			
			Location loc = _Locations[LocationSettings.Get().GetLocationIdByStoryLevelId(levelId)];
			ButtonLevel button = loc.GetStoryLevelButtonByLevelId(levelId);
			ScrollToLevelButton(button);
		}
	}
	
	private void ScrollToLevelButton(ButtonLevel button)
	{
		// Moves the map so the button's Y lands at half the screen height; a null button leaves
		// the position set by SetCurrentShowLocation.
		if (button != null)
			MoveLocations(Globals.Height/2 - button.GetY());
	}
	
	private void MoveLocations(float byY)
	{
		// Positive moves are clamped: the container's Y may not exceed minus the offset of
		// location 10, the bottom of the stack.
		if(byY > 0f) 
		{
			float offsetY = _Locations[_Locations.length - 1].GetLocationOffsetY();
			
			if(_SpriteLocations.GetY() + byY > -offsetY)
			{
				_SpriteLocations.SetY(-offsetY);
				return;
			}
		}
		
		// Negative moves are clamped so the container's top never drops below the screen top: with
		// Height 800 and H 5000, the lowest Y is -4200.
		if(byY < 0f && _SpriteLocations.GetY() + _SpriteLocations.GetH() + byY < Globals.Height)
		{
			_SpriteLocations.SetY(Globals.Height - _SpriteLocations.GetH());
		}
		else
		{
			_SpriteLocations.MoveY(byY);
		}
	}
	
	private void SetCurrentShowLocation(int location)
	{
		// Aligns this location's top with the screen top: Y = Height - (locY + locH), e.g. a
		// location top at 3000 with Height 800 gives -2200.
		_SpriteLocations.SetY(-(_Locations[location].GetY() + _Locations[location].GetH() - Globals.Height));
	}
	
	@Override
	public void OnConnectedDB() 
	{
		// Asks SceneManager for this same scene, which queues a fade and then builds a fresh
		// SceneLevelSelect, so the panels show the loaded data.
		SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
	}
}
