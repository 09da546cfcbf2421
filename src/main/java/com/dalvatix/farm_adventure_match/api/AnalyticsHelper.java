/*
 * A lazily created singleton that sends Google Analytics screen views and events. Initialize,
 * called from MainActivity.onCreate, creates two trackers with advertising-id collection on; until
 * then every send is skipped because _Tracker is null. Screen views go to both trackers, the
 * second one with a "fam_" prefix, while events go only to the first.
 */
package com.dalvatix.farm_adventure_match.api;

import com.dalvatix.farm_adventure_match.MainActivity;
import com.dalvatix.farm_adventure_match.scenes.SceneType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper
{
	private static AnalyticsHelper _Instance = null;
	
	/**
	 * Not synchronized; the first caller creates the instance.
	 */
	public static AnalyticsHelper Get() 
	{
		if (_Instance == null)
			_Instance = new AnalyticsHelper();
		return _Instance;
	}
	
	private Tracker 	       _Tracker = null;
	private Tracker 	     _TrackerAllApps = null;
	private GoogleAnalytics   _Analytics = null;
	
	public void Initialize(MainActivity act)
	{
		_Analytics = GoogleAnalytics.getInstance(act);
		_Tracker = _Analytics.newTracker("UA-00000000-1");
        _Tracker.enableAdvertisingIdCollection(true);
        _TrackerAllApps = _Analytics.newTracker("UA-00000000-2");
        _TrackerAllApps.enableAdvertisingIdCollection(true);
	}
	
	public void SendScene(int sceneId)
	{
		if (_Tracker != null)
		{
			// Scene ids not listed below are sent as the screen name "null". All game and tutorial
			// scenes collapse to "game".
			String sceneName = "null";
			switch(sceneId)
			{
			case SceneType.SCENE_GAME:
			case SceneType.SCENE_GAME_TUTORIAL_BASIC:
			case SceneType.SCENE_GAME_TUTORIAL_COMBO:
			case SceneType.SCENE_GAME_TUTORIAL_BONUS_COLOR:
			case SceneType.SCENE_GAME_TUTORIAL_BONUS_COMBO:
			case SceneType.SCENE_GAME_TUTORIAL_GRASS:
				sceneName = "game";
			break;
			
			case SceneType.SCENE_LEVEL_SELECT:
				sceneName = "level_select";
			break;
			
			case SceneType.SCENE_MORE_GAMES:
				sceneName = "more_games";
			break;
			}
			_Tracker.setScreenName(sceneName);
			_Tracker.send(new HitBuilders.ScreenViewBuilder().build());
			// _TrackerAllApps is created together with _Tracker, so the check above covers it. For
			// example, level select is sent as "level_select" and as "fam_level_select".
			_TrackerAllApps.setScreenName("fam_" + sceneName);
			_TrackerAllApps.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	public void SendEvent(String name)
	{
		if (_Tracker != null)
			_Tracker.send(new HitBuilders.EventBuilder("game", name).build());
	}	
}
