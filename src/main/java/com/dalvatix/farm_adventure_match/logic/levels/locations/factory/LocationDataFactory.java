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

            case 5:
                return new LocationDataVeld();

            case 6:
                return new LocationDataGrass();

            case 7:
                return new LocationDataBurned();

            case 8:
                return new LocationDataEgypt();

            case 9:
                return new LocationDataCrystal();

            case 10:
                return new LocationDataIce();

            // IDs outside 0 to 10, including negatives, return null, so callers must check before
            // use.
            default:
                return null;
        }
    }
}
