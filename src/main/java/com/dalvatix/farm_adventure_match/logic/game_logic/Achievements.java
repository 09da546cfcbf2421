/*
 * Keeps ordered lists of Play Games achievement string resource ids and pushes progress to them
 * through PlayServicesHelper. After a level, OnLevelCompleted (or CheckAchievements, which only
 * calls it) unlocks location achievements from the last completed story level and sets adventure
 * achievements to the completed-level count. IncrementCollectAchievments adds a value to each
 * collect achievement. Each path runs only while the helper reports a connection, and then reveals
 * the next achievement in the same list after any earned one.
 */
package com.dalvatix.farm_adventure_match.logic.game_logic;

import com.dalvatix.farm_adventure_match.R;
import com.dalvatix.farm_adventure_match.api.PlayServicesHelper;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;

import java.util.ArrayList;

public class Achievements
{
	private static Achievements _Instance = null;
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static Achievements Get()
	{
		if( _Instance == null ) _Instance = new Achievements();
		return _Instance;
	}
	
	private ArrayList<Integer> _AdventureAchievements = new ArrayList<Integer>();
	private ArrayList<Integer> _CollectAchievements = new ArrayList<Integer>();
	/**
	 * Index i here matches location id i in CheckLocationAchievements, so this order fixes which
	 * location unlocks which achievement.
	 */
	private ArrayList<Integer> _LocationAchievements = new ArrayList<Integer>();
	
	public Achievements()
	{
		InitAdventureAchievements();
		InitCollectAchievements();
		InitLocationAchievements();
	}
	
	private void InitLocationAchievements()
	{
		_LocationAchievements.add(R.string.achievement_location_coast);
		_LocationAchievements.add(R.string.achievement_location_forest);
		_LocationAchievements.add(R.string.achievement_location_redridge);
		_LocationAchievements.add(R.string.achievement_location_snow);
		_LocationAchievements.add(R.string.achievement_location_dark_forest);
		_LocationAchievements.add(R.string.achievement_location_veld);	
	}

	private void InitCollectAchievements() 
	{
		
	}

	private void InitAdventureAchievements() 
	{
		
	}

	public void IncrementCollectAchievments(int value)
	{
		if( PlayServicesHelper.Get().IsConnected() )
		{
			for( int i=0;i<_CollectAchievements.size();i++ )
				PlayServicesHelper.Get().IncrementAchievment(_CollectAchievements.get(i), value);
			
			RevealAchievements(_CollectAchievements);
		}
	}
	
	public void OnLevelCompleted()
	{
		if( PlayServicesHelper.Get().IsConnected() )
		{
			CheckLocationAchievements();
			CheckAdventureAchievements();
		}
	}
	
	private void CheckAdventureAchievements() 
	{
		int levelsNum = PlayerData.Get().GetNumOfLevelsCompleted();
		
		for( int i=0;i<_AdventureAchievements.size();i++ )
			PlayServicesHelper.Get().SetAchievmentValue( _AdventureAchievements.get(i), levelsNum );
		
		RevealAchievements(_AdventureAchievements);
	}

	private void CheckLocationAchievements()
	{
		int i;
		
		int lastLocation = PlayerData.Get().GetLastCompletedStoryLevelId();
		//Go through all locations
		for( i=0;i<11;i++ )
		{
			int locLevel = LocationSettings.Get().GetLocationDataById(i).GetLastStoryLevelId();
			// The size check skips location ids past the last list entry, so the list is never
			// indexed beyond its end. Location i unlocks once the last completed story level id
			// reaches that location's last story level id.
			if( lastLocation >= locLevel && i < _LocationAchievements.size() )
			{
				PlayServicesHelper.Get().UnlockAchievement(_LocationAchievements.get(i));
			}
		}
		
		RevealAchievements(_LocationAchievements);
	}
	
	private void RevealAchievements( ArrayList<Integer> linkedAchievs )
	{
		// Treats the list as a chain: if entry i is earned, entry i+1 is revealed. The last entry
		// has no successor, and for an empty list size()-1 is -1, so the loop does not run.
		for( int i=0;i<linkedAchievs.size()-1;i++ )
			if( PlayServicesHelper.Get().GotAchievment(linkedAchievs.get(i) ) )
				PlayServicesHelper.Get().RevealAchievment(linkedAchievs.get(i+1));
	}

	public void CheckAchievements() 
	{		
		OnLevelCompleted();
	}
}
