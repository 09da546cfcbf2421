/*
 * Decides which fruit types a level can use: five default types, plus reward types unlocked by
 * earning a rating of 3 on certain story levels. The singleton's constructor fills the defaults,
 * the exclusive groups, the rewards and then the display order, and the order list depends on the
 * first and third of these being filled already. GetFruitSet draws five random available fruits,
 * keeping at most one member of each exclusive group, then pads with any type. The unlock queries
 * read player progress from PlayerData on each call.
 */
package com.dalvatix.farm_adventure_match.logic.fruits;

import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationSettings;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;

import java.util.ArrayList;

public class FruitData 
{
	private static FruitData _Instance = null;
	
	private ArrayList<Integer> _DefaultFruitTypes = new ArrayList<Integer>();
	private ArrayList<FruitReward> _FruitRewards = new ArrayList<FruitReward>();
	
	/**
	 * Holds the defaults first, then the rewards in level order; GetSortedFruitsTypes returns this
	 * same list, so a caller that changes it changes it here too.
	 */
	private ArrayList<Integer> _SortedFruitsTypes = new ArrayList<Integer>();
	
	//------------------------------------------------------------
	private ArrayList<ArrayList<Integer>> _NonStackableFruits = new ArrayList<ArrayList<Integer>>();
	
	//------------------------------------------------------------
	// logic
	//------------------------------------------------------------
	public static FruitData Get()
	{
		if(_Instance == null)
			_Instance = new FruitData();
		
		return _Instance;
	}
	
	private FruitData()
	{
		InitDefaultFruitTypes();
		InitNonStackableFruits();
		InitFruitRewardsForLevels();
		InitSortedFruits();
	}
	
	private void InitSortedFruits()
	{
		_SortedFruitsTypes.addAll(_DefaultFruitTypes);
		
		for(FruitReward fr:_FruitRewards)
			_SortedFruitsTypes.add(fr.GetFruitType());
	}
	
	/**
	 * Each inner list is a group whose members may not share one fruit set; a type in no group,
	 * such as cherry, never conflicts.
	 */
	private void InitNonStackableFruits()
	{
		ArrayList<Integer> l = new ArrayList<Integer>();
		
		l.add(FruitType.TYPE_APPLE);
		l.add(FruitType.TYPE_POMEGRANATE);
		l.add(FruitType.TYPE_TOMATO);
		l.add(FruitType.TYPE_PEPPER);
		_NonStackableFruits.add(l);
		
		l = new ArrayList<Integer>();
		l.add(FruitType.TYPE_GRAPES);
		l.add(FruitType.TYPE_EGGPLANT);
		l.add(FruitType.TYPE_PLUM);
		_NonStackableFruits.add(l);
		
		l = new ArrayList<Integer>();
		l.add(FruitType.TYPE_ORANGE);
		l.add(FruitType.TYPE_PEACH);
		l.add(FruitType.TYPE_PUMPKIN);
		_NonStackableFruits.add(l);

		l = new ArrayList<Integer>();
		l.add(FruitType.TYPE_LEMON);
		l.add(FruitType.TYPE_PEAR);
		l.add(FruitType.TYPE_BANANA);
		_NonStackableFruits.add(l);
		
		l = new ArrayList<Integer>();
		l.add(FruitType.TYPE_LIME);
		l.add(FruitType.TYPE_WATERMELON);
		_NonStackableFruits.add(l);	
	}
	
	private void InitDefaultFruitTypes()
	{
		_DefaultFruitTypes.add(FruitType.TYPE_APPLE);
		_DefaultFruitTypes.add(FruitType.TYPE_CHERRY);
		_DefaultFruitTypes.add(FruitType.TYPE_WATERMELON);
		_DefaultFruitTypes.add(FruitType.TYPE_PEAR);
		_DefaultFruitTypes.add(FruitType.TYPE_ORANGE);
	}
	
	//------------------------------------------------------------
	private void InitFruitRewardsForLevels()
	{
		// Each fruit type should appear here only once: GetLevelWithFruit keeps the last matching
		// entry and CanUnlock the first.
		AddFruitReward(2, FruitType.TYPE_BANANA);
		AddFruitReward(5, FruitType.TYPE_EGGPLANT);
		AddFruitReward(9, FruitType.TYPE_GRAPES);
		AddFruitReward(14, FruitType.TYPE_LEMON);
		AddFruitReward(15, FruitType.TYPE_LIME);
		AddFruitReward(20, FruitType.TYPE_PEACH);
		AddFruitReward(25, FruitType.TYPE_PEPPER);
		AddFruitReward(30, FruitType.TYPE_PLUM);
		AddFruitReward(35, FruitType.TYPE_POMEGRANATE);
		AddFruitReward(40, FruitType.TYPE_PUMPKIN);
		AddFruitReward(50, FruitType.TYPE_TOMATO);
	}
	
	private void AddFruitReward(int storyLevelId, int fruitType)
	{
		_FruitRewards.add(new FruitReward(storyLevelId, fruitType));
	}
	
	//------------------------------------------------------------
	private boolean HasFruitRewardFor(int storyLevelId)
	{
		for(FruitReward fr:_FruitRewards)
		{
			if(fr.GetLevelId() == storyLevelId)
				return true;
		}
		return false;
	}
	
	public boolean HasNotUnlockedFruitRewardFor(int storyLevelId)
	{
		// True only when the level grants a fruit and the player's rating there is still below 3,
		// the rating that unlocks it.
		return HasFruitRewardFor(storyLevelId) && PlayerData.Get().GetStoryLevelRating(storyLevelId) < 3;
	}
	
	//------------------------------------------------------------
	public ArrayList<Integer> GetFruitSet()
	{
		final int MAX_FRUITS = 5;
		
		ArrayList<Integer> fruitSet = new ArrayList<Integer>();
		ArrayList<Integer> fruits = GetAvailableFruits();	
		
		// Each pass removes its candidate from the pool, so the loop ends after at most as many
		// passes as there are available types.
		while(fruitSet.size() < MAX_FRUITS && fruits.size() > 0)
		{		
			// Math.random is below 1, so the floor gives a uniform index from 0 to size-1 and
			// never reaches size.
			int index = (int)Math.floor(Math.random() * fruits.size());
			Integer fruitToCheck = fruits.get(index);
			boolean typeFound = true;

			// check if fruit can be added to fruitSet array
			for(int i = 0; i<fruitSet.size(); i++)
			{
				for(int j = 0;j<_NonStackableFruits.size();j++)
				{
					// Rejects the candidate if it shares a group with any fruit already chosen:
					// with apple chosen, tomato is skipped but cherry is not.
					if(_NonStackableFruits.get(j).contains(fruitToCheck) && _NonStackableFruits.get(j).contains(fruitSet.get(i)))
					{
						typeFound = false;
						break;
					}
				}
				
				if(!typeFound) 
					break;
			}
			
			// check if same types already exist in fruitSet array
			if(typeFound)
			{
				for(int i = 0; i < fruitSet.size(); i++)
				{
					if( fruitSet.get(i).equals( fruitToCheck) )
					{
						typeFound = false;
						break;
					}
				}
			}
			
			// add fruit type to fruitSet array
			if(typeFound)
				fruitSet.add(fruitToCheck);
			
			// remove checked fruit type from array of possible types:
			// we do not want to add fruits twice
			fruits.remove(fruitToCheck);
		}
		
		// Padding ignores unlocks and groups and retries until it draws a type not yet in the set,
		// so the set never holds duplicates.
		while(fruitSet.size() < MAX_FRUITS)
		{
			Integer fruitType = (int)Math.floor(Math.random() * FruitType.NUM_OF_FRUITS);
			if(!fruitSet.contains(fruitType))
				fruitSet.add(fruitType);
		}
		
		return fruitSet;
	}
	
	//------------------------------------------------------------
	public ArrayList<Integer> GetAvailableFruits()
	{
		ArrayList<Integer> fruits = new ArrayList<Integer>();
		
		fruits.addAll(_DefaultFruitTypes);
		// A fresh list is built on each call, so GetFruitSet can remove items from it without
		// touching stored state.
		fruits.addAll(GetUnlockedFruitRewards());
		
		return fruits;
	}
	
	private ArrayList<Integer> GetUnlockedFruitRewards()
	{
		ArrayList<Integer> fruitRewards = new ArrayList<Integer>();
		
		for(FruitReward fr:_FruitRewards)
		{
			// Only a rating of exactly 3 unlocks the reward.
			if(PlayerData.Get().GetStoryLevelRating(fr.GetLevelId()) == 3)
				fruitRewards.add(fr.GetFruitType());
		}
		
		return fruitRewards;
	}
	
	//------------------------------------------------------------
	public boolean IsFruitUnlocked(int fruitId)
	{
		ArrayList<Integer> unlockedFruits = GetAvailableFruits();
		for(Integer id:unlockedFruits)
		{
			// id is an Integer; comparing it with an int unboxes it, so values are compared, not
			// references.
			if(id == fruitId)
				return true;
		}
		return false;
	}
	
	public boolean CanUnlock(int fruitType)
	{
		boolean can = false;
		
		for(FruitReward fr:_FruitRewards)
		{
			if(fr.GetFruitType() == fruitType)
			{
				// A fruit becomes unlockable once the story level just before its reward level is
				// completed: lemon at level 14 needs a last completed id of 13 or more. A type
				// with no reward entry, such as a default fruit, gives false.
				can = PlayerData.Get().GetLastCompletedStoryLevelId() >= fr.GetLevelId() - 1;
				break;
			}
		}
		
		return can;
	}
	
	//------------------------------------------------------------
	public LevelPoint GetLevelWithFruit(int fruitType)
	{
		LevelPoint level;
		
		// Stays 0 when no reward matches, so a default fruit resolves to story level 0.
		int levelId = 0;
		
		for(FruitReward fr:_FruitRewards)
			if(fr.GetFruitType() == fruitType)
				levelId = fr.GetLevelId();
		
		LocationData ld = LocationSettings.Get().GetLocationDataById( 	LocationSettings.Get().GetLocationIdByStoryLevelId(levelId) );
		level = ld.GetStoryLevel(levelId);
		
		return level;
	}
	
	//------------------------------------------------------------
	public ArrayList<Integer> GetSortedFruitsTypes()
	{
		return _SortedFruitsTypes;
	}
}
