/*
 * Holds a level node for the map: its id, x,y position, whether it is a treasure level, and a
 * level-to-complete number stored as given. None of these values can change after construction.
 */
package com.dalvatix.farm_adventure_match.logic.levels;

public class LevelPoint 
{
	private float _x, _y;
	private int _LevelId;
	
	private boolean _IsTreasureLevel;
	private int _LevelToComplete;
	
	/**
	 * Plain levels default to non-treasure, with a level-to-complete value of 0.
	 */
	public LevelPoint( int levelId, float x, float y )
	{
		_LevelId = levelId;
		_x = x;
		_y = y;
	
		_IsTreasureLevel = false;
		_LevelToComplete = 0;
	}
	
	public LevelPoint( int levelId, float x, float y, boolean isTreasure, int lvlToComplete )
	{
		_LevelId = levelId;
		_x = x;
		_y = y;
	
		_IsTreasureLevel = isTreasure;
		_LevelToComplete = lvlToComplete;
	}
	
	public int GetLevelId(){ return _LevelId; }	
	public float GetX() { return _x; }
	public float GetY() { return _y; }
	
	public boolean IsTreasureLevel(){ return _IsTreasureLevel; }
	public int GetLevelToComplete(){ return _LevelToComplete; }
}
