/*
 * Fills the LocationData for LocationId.ID_START_LOCATION, holding story levels 0 to 9, treasure
 * level 0, an unlock cost and an offset.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataStart extends LocationData
{
    public LocationDataStart()
    {
        super(LocationId.ID_START_LOCATION);

        SetStoryLevel(0, 0.850f, 0.580f);
        SetStoryLevel(1, 0.620f, 0.560f);
        SetStoryLevel(2, 0.410f, 0.530f);
        SetStoryLevel(3, 0.250f, 0.470f);
        // Names story level 4, which is set on the line after this call rather than before it.
        SetTreasureLevel(0, 0.250f, 0.350f, 4);

        SetStoryLevel(4, 0.420f, 0.400f);
        SetStoryLevel(5, 0.640f, 0.370f);
        SetStoryLevel(6, 0.820f, 0.310f);
        SetStoryLevel(7, 0.690f, 0.240f);
        SetStoryLevel(8, 0.480f, 0.200f);
        SetStoryLevel(9, 0.325f, 0.130f);

        SetOffsetYCoef(0.110f);
        // Evaluates to 20, the lowest unlock cost among these locations; the offset above, 0.110,
        // is the highest.
        SetNextLocationUnlockCost(1 * 100 - 80);
    }
}
