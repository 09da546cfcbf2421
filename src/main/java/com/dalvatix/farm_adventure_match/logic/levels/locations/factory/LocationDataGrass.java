/*
 * Fills a LocationData for LocationId.ID_GRASS in its constructor, passing the id up and then
 * setting an offset, an unlock cost, 19 story levels and 5 treasure levels from fixed values.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataGrass extends LocationData
{
    public LocationDataGrass()
    {
        super(LocationId.ID_GRASS);
        SetMultitexture();

        SetOffsetYCoef(0.08f);
        // Evaluates to 310.
        SetNextLocationUnlockCost(3 * 100 + 10);

        // Levels 101 to 119 follow the veld location's 79 to 100. The first value stays between
        // 0.22 and 0.78, and the second drops with each level.
        SetStoryLevel(101, 0.78f, 0.95f);
        SetStoryLevel(102, 0.67f, 0.91f);
        SetStoryLevel(103, 0.52f, 0.87f);
        SetStoryLevel(104, 0.37f, 0.83f);

        SetStoryLevel(105, 0.3f, 0.78f);
        SetStoryLevel(106, 0.22f, 0.73f);
        SetStoryLevel(107, 0.26f, 0.68f);
        SetStoryLevel(108, 0.39f, 0.64f);
        SetStoryLevel(109, 0.53f, 0.59f);
        SetStoryLevel(110, 0.66f, 0.54f);
        SetStoryLevel(111, 0.74f, 0.49f);

        SetStoryLevel(112, 0.73f, 0.43f);
        SetStoryLevel(113, 0.59f, 0.39f);
        SetStoryLevel(114, 0.47f, 0.34f);
        SetStoryLevel(115, 0.39f, 0.28f);
        SetStoryLevel(116, 0.35f, 0.23f);
        SetStoryLevel(117, 0.39f, 0.18f);
        SetStoryLevel(118, 0.53f, 0.14f);
        SetStoryLevel(119, 0.7f, 0.11f);

        // Treasures 22 to 26 continue after veld's 16 to 21, and each names a story level from 105
        // to 118 above.
        SetTreasureLevel(22, 0.57f, 0.76f, 105);
        SetTreasureLevel(23, 0.38f, 0.48f, 111);
        SetTreasureLevel(24, 0.26f, 0.42f, 113);
        SetTreasureLevel(25, 0.11f, 0.16f, 117);
        SetTreasureLevel(26, 0.84f, 0.15f, 118);
    }
}
