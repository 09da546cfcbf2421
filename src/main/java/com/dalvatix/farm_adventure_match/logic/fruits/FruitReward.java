/*
 * Immutable pair linking a story level id to the fruit type that FruitData unlocks when that level
 * is rated 3.
 */
package com.dalvatix.farm_adventure_match.logic.fruits;

public class FruitReward 
{
	private int _LevelId;
	private int _FruitType;
	
	public FruitReward(int levelId, int fruitType)
	{
		_LevelId = levelId;
		_FruitType = fruitType;
	}
	
	public int GetLevelId() { return _LevelId; }
	public int GetFruitType() { return _FruitType; }
}
