/*
 * Fills a LocationData for LocationId.ID_SNOW in its constructor, without a SetMultitexture call,
 * setting an offset, 16 story levels, 4 treasure levels and an unlock cost.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataSnow extends LocationData
{
    public LocationDataSnow()
    {
        super(LocationId.ID_SNOW);

        SetOffsetYCoef(0.08f);

        // Levels 42 to 57 follow the Redridge location's 25 to 41, and treasures 8 to 11 follow
        // its 4 to 7.
        SetStoryLevel(42, 0.805f, 0.965f);
        SetStoryLevel(43, 0.755f, 0.895f);
        SetStoryLevel(44, 0.635f, 0.85f);
        SetStoryLevel(45, 0.455f, 0.81f);
        SetStoryLevel(46, 0.320f, 0.76f);
        SetStoryLevel(47, 0.400f, 0.700f);
        // Each treasure call comes right after the story level named by its last argument: 47
        // here, then 48, 53 and 56.
        SetTreasureLevel(8, 0.645f, 0.735f, 47);

        SetStoryLevel(48, 0.550f, 0.650f);
        SetTreasureLevel(9, 0.280f, 0.580f, 48);

        SetStoryLevel(49, 0.680f, 0.590f);
        SetStoryLevel(50, 0.730f, 0.525f);
        SetStoryLevel(51, 0.680f, 0.465f);
        SetStoryLevel(52, 0.530f, 0.425f);
        SetStoryLevel(53, 0.385f, 0.380f);
        SetTreasureLevel(10, 0.185f, 0.355f, 53);

        SetStoryLevel(54, 0.450f, 0.315f);
        SetStoryLevel(55, 0.595f, 0.250f);
        SetStoryLevel(56, 0.505f, 0.185f);
        SetTreasureLevel(11, 0.830f, 0.125f, 56);

        SetStoryLevel(57, 0.3625f, 0.125f);

        // Evaluates to 110.
        SetNextLocationUnlockCost(1 * 100 + 10);
    }
}
