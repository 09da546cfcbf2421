/*
 * Fills a LocationData for LocationId.ID_FOREST in its constructor, without a SetMultitexture
 * call, setting 15 story levels, 3 treasure levels, an unlock cost and an offset.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataForest extends LocationData
{
    public LocationDataForest()
    {
        super(LocationId.ID_FOREST);

        // Numbers 10 to 24 continue after the start location's 0 to 9, and each treasure call
        // follows the story level that its last argument names.
        SetStoryLevel(10, 0.36f, 0.9f);
        SetTreasureLevel(1, 0.165f, 0.815f, 10);

        SetStoryLevel(11, 0.57f, 0.88f);
        SetStoryLevel(12, 0.74f, 0.83f);
        SetStoryLevel(13, 0.83f, 0.75f);
        SetStoryLevel(14, 0.62f, 0.7f);
        SetStoryLevel(15, 0.39f, 0.67f);
        SetStoryLevel(16, 0.2f, 0.61f);
        SetStoryLevel(17, 0.36f, 0.545f);
        SetTreasureLevel(2, 0.165f, 0.425f, 17);

        SetStoryLevel(18, 0.57f, 0.51f);
        SetStoryLevel(19, 0.79f, 0.46f);
        SetStoryLevel(20, 0.62f, 0.37f);
        SetTreasureLevel(3, 0.8125f, 0.275f, 20);

        SetStoryLevel(21, 0.4f, 0.32f);
        SetStoryLevel(22, 0.175f, 0.27f);
        SetStoryLevel(23, 0.315f, 0.2f);
        SetStoryLevel(24, 0.5f, 0.125f);

        // Evaluates to 55.
        SetNextLocationUnlockCost(1 * 100 - 45);
        SetOffsetYCoef(0.075f);
    }
}
