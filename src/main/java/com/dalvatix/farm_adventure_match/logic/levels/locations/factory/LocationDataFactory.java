/*
 * Turns an integer location id into the matching LocationData object by switching over the
 * LocationId constants and building a new instance for each recognised id.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataFactory {
    /**
     * Each call constructs a new object, so two calls with the same id return two distinct
     * instances. Because case labels in a switch must be compile-time constants, every LocationId
     * id used here is a constant int, and two equal ids would not compile.
     */
    public static LocationData GetLocationData(int locationID)
    {
        switch (locationID)
        {
            case LocationId.ID_START_LOCATION:
                return new LocationDataStart();

            // For example, passing LocationId.ID_FOREST skips the start case, matches here, and
            // returns a LocationDataForest.
            case LocationId.ID_FOREST:
                return new LocationDataForest();

            case LocationId.ID_REDRIDGE:
                return new LocationDataRegridge();

            case LocationId.ID_SNOW:
                return new LocationDataSnow();

            case LocationId.ID_DARK_FOREST:
                return new LocationDataDarkForest();

            case LocationId.ID_VELD:
                return new LocationDataVeld();

            case LocationId.ID_GRASS:
                return new LocationDataGrass();

            case LocationId.ID_BURNED:
                return new LocationDataBurned();

            case LocationId.ID_EGYPT:
                return new LocationDataEgypt();

            case LocationId.ID_CRYSTAL:
                return new LocationDataCrystal();

            case LocationId.ID_ICE:
                return new LocationDataIce();

            // IDs outside 0 to 10, including negatives, return null, so callers must check before
            // use.
            default:
                return null;
        }
    }
}
