/*
 * Creates the level data for a location id by choosing the matching location subclass.
 * LocationSettings calls it once for each id from 0 up to the location count. Each call returns a
 * new object, so repeated calls share no state.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations;

import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataBurned;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataCrystal;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataDarkForest;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataEgypt;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataForest;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataGrass;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataIce;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataRegridge;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataSnow;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataStart;
import com.dalvatix.farm_adventure_match.logic.levels.locations.factory.LocationDataVeld;

public class LocationDataFactory
{
    public static LocationData GetLocationData(int aLocationId)
    {
        LocationData data;
        switch (aLocationId)
        {
            // Each case must pair an id with its own subclass. A shifted mapping would place
            // levels in the wrong location and make the level order check in LocationSettings
            // report errors.
            case LocationId.ID_START_LOCATION: data = new LocationDataStart(); break;
            case LocationId.ID_FOREST: data = new LocationDataForest(); break;
            case LocationId.ID_REDRIDGE: data = new LocationDataRegridge(); break;
            case LocationId.ID_SNOW: data = new LocationDataSnow(); break;
            case LocationId.ID_DARK_FOREST: data = new LocationDataDarkForest(); break;
            case LocationId.ID_VELD: data = new LocationDataVeld(); break;
            case LocationId.ID_GRASS: data = new LocationDataGrass(); break;
            case LocationId.ID_BURNED: data = new LocationDataBurned(); break;
            case LocationId.ID_EGYPT: data = new LocationDataEgypt(); break;
            case LocationId.ID_CRYSTAL: data = new LocationDataCrystal(); break;
            case LocationId.ID_ICE: data = new LocationDataIce(); break;
            // An id outside 0 to 10 gives null. LocationSettings reads the levels of every entry
            // it stores, so it relies on every id below NUM_OF_LOCATIONS having a case here.
            default: data = null; break;
        }
        return data;
    }
}
