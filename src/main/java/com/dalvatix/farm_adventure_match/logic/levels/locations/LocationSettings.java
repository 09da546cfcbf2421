/*
 * Builds every location's data once, through a lazily created single instance. On creation it
 * checks that level ids run without gaps across locations, and it answers which location holds a
 * given level. Locations sit in an array indexed by location id and are searched in that order, so
 * the first location containing a level wins.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations;

import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.objects.gui.WindowGui;
import com.dalvatix.farm_adventure_match.objects.gui.windows.WindowText;

public class LocationSettings
{
    private static LocationSettings _Instance = null;
    public static LocationSettings Get()
    {
        // Not synchronized. The first call builds all locations and may queue error windows.
        if (_Instance == null) _Instance = new LocationSettings();      
		return _Instance;
    }

    private LocationData[] _LocationsData;

    private LocationSettings()
    {
        InitLocationsData();
    }

    private void InitLocationsData()
    {
        _LocationsData = new LocationData[LocationId.NUM_OF_LOCATIONS];

        //Create each location
        for(int i = 0; i < LocationId.NUM_OF_LOCATIONS; i++)
        {
            _LocationsData[i] = LocationDataFactory.GetLocationData(i);
        }

        //Check levels order
        CheckLevelErrors();

    }

    /**
     * Walks locations in id order and each location's points in insertion order. It expects story
     * ids 0, 1, 2 and treasure ids 0, 1, 2 as two independent sequences. A mismatch shows a window
     * naming the expected id, not the one found.
     */
    private void CheckLevelErrors()
    {
        //Story
        int story_counter = -1;
        int treasure_counter = -1;
        for(LocationData loc : _LocationsData)
        {
            for(LevelPoint p: loc.GetLevels())
            {
                if(!p.IsTreasureLevel())
                {
                    if(p.GetLevelId() != story_counter + 1)
                    {
                        WindowGui.Get().AddWindow(new WindowText("LEVEL ERROR " + (story_counter + 1)));
                    }
                    // The counter advances even on a mismatch. A skipped id, as in 0, 1, 3, 4,
                    // therefore reports every later position, while a single wrong id between
                    // correct ones reports once.
                    story_counter++;
                }
                else
                {
                    if(p.GetLevelId() != treasure_counter + 1)
                    {
                        WindowGui.Get().AddWindow(new WindowText("LEVEL ERROR " + (treasure_counter + 1)));
                    }
                    treasure_counter++;
                }

            }
        }

        // The counter ends at the last id seen, so 214 means 215 story levels and the 50 below
        // means 51 treasure levels.
        if(story_counter != 214)
        {
            WindowGui.Get().AddWindow(new WindowText("NOT ENOUGH STORY LEVELS"));
        }

        if(treasure_counter != 50)
        {
            WindowGui.Get().AddWindow(new WindowText("NOT ENOUGH TREASURE LEVELS"));
        }

    }

    public int GetLocationIdByLevel(LevelPoint aLevel)
    {
        // Falls back to location 0 when no location holds the level, which cannot be told apart
        // from a real match in the start location.
        int loc = 0;
        for(LocationData locData : _LocationsData)
        {
            if(locData.ContainsLevel(aLevel))
            {
                loc = locData.GetLocationId();
                break;
            }
        }
        return loc;
    }

    public int GetLocationIdByStoryLevelId(int aId)
    {
        int loc = 0;
        for(LocationData locData : _LocationsData)
        {
            if(locData.ContainsStoryLevel(aId))
            {
                loc = locData.GetLocationId();
                break;
            }
        }
        return loc;
    }

    public LocationData GetLocationDataById(int aId)
    {
        // No bounds check is made; an id outside 0 to NUM_OF_LOCATIONS - 1 throws
        // ArrayIndexOutOfBoundsException.
        return _LocationsData[aId];
    }

    public LocationData GetLocationDataByLevel(LevelPoint aLevel)
    {
        for(LocationData locData : _LocationsData)
        {
            if(locData.ContainsLevel(aLevel)) return locData;
        }
        return null;
    }

    public LevelPoint GetStoryLevelById(int aLevelId)
    {
        for(LocationData locData : _LocationsData)
        {
            if(locData.ContainsStoryLevel(aLevelId)) return locData.GetStoryLevel(aLevelId);
        }

        //Return last level
        return _LocationsData[_LocationsData.length - 1].GetLastLevel();
    }

    public boolean IsLocationLast(LevelPoint aLevel)
    {
        if(aLevel.IsTreasureLevel()) return false;
        int locId = GetLocationIdByLevel(aLevel);
        // True when the level has the highest story id in its location; treasure levels never
        // count as last.
        return aLevel.GetLevelId() == _LocationsData[locId].GetLastStoryLevelId();
    }
}
