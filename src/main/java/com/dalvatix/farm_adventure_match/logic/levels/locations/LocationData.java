/*
 * Holds one map location's level points, story and treasure, in insertion order. It also stores
 * display settings and the cost to unlock the next location. Protected setters fill it from
 * subclasses. The public story lookups skip treasure points, because the two kinds use separate id
 * sequences that overlap.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations;

import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;

import java.util.ArrayList;

public class LocationData
{
    private ArrayList<LevelPoint> _LevelPoints;
    private boolean _IsMultitexture;
    private int _LocationId;
    private float _OffsetYCoef;
    private int _NextLocationUnlockCost;

    public LocationData(int aId)
    {
        _LevelPoints = new ArrayList<LevelPoint>();
        _IsMultitexture = false;
        _LocationId = aId;
    }

    protected void SetNextLocationUnlockCost(int aCost)
    {
        _NextLocationUnlockCost = aCost;
    }

    public int GetNextLocationUnlockCost()
    {
        return _NextLocationUnlockCost;
    }

    protected void SetOffsetYCoef(float aOffset)
    {
        _OffsetYCoef = aOffset;
    }

    public float GetOffsetYCoef()
    {
        return _OffsetYCoef;
    }

    public int GetLocationId()
    {
        return _LocationId;
    }

    public boolean ContainsStoryLevel(int aLevelId)
    {
        for(LevelPoint level : _LevelPoints)
        {
            if(!level.IsTreasureLevel() &&  level.GetLevelId() == aLevelId) return true;
        }
        return false;
    }

    public LevelPoint GetStoryLevel(int aLevelId)
    {
        for(LevelPoint level : _LevelPoints)
        {
            if(!level.IsTreasureLevel() &&  level.GetLevelId() == aLevelId) return level;
        }
        return null;
    }

    public int GetLastStoryLevelId()
    {
        // Starts at 0, so a location with no story levels also reports 0.
        int maxId = 0;
        for(LevelPoint level : _LevelPoints)
        {
            if(!level.IsTreasureLevel() &&  level.GetLevelId() > maxId) maxId = level.GetLevelId();
        }
        return maxId;
    }

    public boolean ContainsLevel(LevelPoint aLevel)
    {
        for(LevelPoint level : _LevelPoints)
        {
            if(level.equals(aLevel)) return true;
        }
        return false;
    }

    protected void SetStoryLevel(int aLevelId, float aX, float aY)
    {
        _LevelPoints.add(new LevelPoint(aLevelId, aX, aY));
    }

    protected void SetTreasureLevel(int aLevelId, float aX, float aY, int aNeedToComplete)
    {
        _LevelPoints.add(new LevelPoint(aLevelId, aX, aY, true, aNeedToComplete));
    }

    public LevelPoint GetLevel(int aLevelId)
    {
        for(LevelPoint level : _LevelPoints)
        {
            // Unlike the story lookups, this also matches treasure points and returns whichever
            // point with that id was added first.
            if(level.GetLevelId() == aLevelId) return level;
        }
        return null;
    }

    public ArrayList<LevelPoint> GetLevels()
    {
        return _LevelPoints;
    }

    public LevelPoint GetLastLevel()
    {
        // Throws IndexOutOfBoundsException if no levels were added. The returned point may be a
        // treasure level.
        return _LevelPoints.get(_LevelPoints.size() - 1);
    }

    protected void SetMultitexture()
    {
        _IsMultitexture = true;
    }

    public boolean IsMultitexture()
    {
        return _IsMultitexture;
    }

}
