package com.dalvatix.farm_adventure_match.api;

import com.dalvatix.farm_adventure_match.MainActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper
{
	private static AnalyticsHelper _Instance = null;
	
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
			String sceneName = "null";
			switch(sceneId)
			{
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				sceneName = "game";
			break;
			
			case 2:
				sceneName = "level_select";
			break;
			
			case 3:
				sceneName = "more_games";
			break;
			}
			_Tracker.setScreenName(sceneName);
			_Tracker.send(new HitBuilders.ScreenViewBuilder().build());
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
