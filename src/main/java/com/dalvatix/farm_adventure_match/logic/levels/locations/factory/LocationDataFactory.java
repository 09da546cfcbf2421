package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;

public class LocationDataFactory {
    /**
     * Each call creates a new instance.
     */
    public static LocationData GetLocationData(int locationID)
    {
        switch (locationID)
        {
            case 0:
                return new LocationDataStart();

            case 1:
                return new LocationDataForest();

            case 2:
                return new LocationDataRegridge();

            case 3:
                return new LocationDataSnow();

            case 4:
                return new LocationDataDarkForest();

            // IDs outside 0 to 4, including negatives, return null, so callers must check before
            // use.
            default:
                return null;
        }
    }
}
