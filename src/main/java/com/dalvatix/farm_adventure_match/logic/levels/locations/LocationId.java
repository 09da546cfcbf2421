/*
 * Ids for the game's map locations, also used as array indexes in LocationSettings.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations;

public class LocationId
{
    public static final int ID_START_LOCATION = 0;
    public static final int ID_FOREST = 1;
    public static final int ID_REDRIDGE = 2;
    public static final int ID_SNOW = 3;
    public static final int ID_DARK_FOREST = 4;
    public static final int ID_VELD = 5;
    public static final int ID_GRASS = 6;
    public static final int ID_BURNED = 7;
    public static final int ID_EGYPT = 8;
    public static final int ID_CRYSTAL = 9;
    public static final int ID_ICE = 10;

    /**
     * Must equal the highest id plus one, because LocationSettings sizes its array by it and asks
     * the factory for ids 0 to 10.
     */
    public static final int NUM_OF_LOCATIONS = 11;
}
