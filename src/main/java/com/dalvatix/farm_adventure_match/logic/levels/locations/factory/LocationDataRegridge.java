/*
 * Fills a LocationData for LocationId.ID_REDRIDGE in its constructor, placing each treasure call
 * just after the story level that its last argument names.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataRegridge extends LocationData
{
    public LocationDataRegridge()
    {
        super(LocationId.ID_REDRIDGE);

        // The offset is set first here, while the unlock cost is set last.
        SetOffsetYCoef(0.075f);

        // Numbers 25 to 41 follow the forest location's 10 to 24, and treasures 4 to 7 follow its
        // 1 to 3.
        SetStoryLevel(25, 0.6f, 0.955f);
        SetStoryLevel(26, 0.455f, 0.91f);
        SetTreasureLevel(4, 0.75f, 0.83f, 26);

        SetStoryLevel(27, 0.3f, 0.865f);
        SetStoryLevel(28, 0.16f, 0.805f);
        SetStoryLevel(29, 0.335f, 0.76f);
        SetStoryLevel(30, 0.4875f, 0.7f);
        SetStoryLevel(31, 0.7f, 0.685f);
        SetStoryLevel(32, 0.8375f, 0.62f);
        SetStoryLevel(33, 0.7325f, 0.555f);
        SetStoryLevel(34, 0.56f, 0.51f);
        SetTreasureLevel(5, 0.2875f, 0.59f, 34);

        SetStoryLevel(35, 0.3875f, 0.475f);
        SetStoryLevel(36, 0.2475f, 0.425f);
        SetStoryLevel(37, 0.28f, 0.35f);
        SetStoryLevel(38, 0.425f, 0.295f);
        SetTreasureLevel(6, 0.245f, 0.245f, 38);

        // Treasure 7 names level 39, which is set on the line just before it.
        SetStoryLevel(39, 0.59f, 0.246f);
        SetTreasureLevel(7, 0.77f, 0.325f, 39);

        SetStoryLevel(40, 0.77f, 0.205f);
        SetStoryLevel(41, 0.65f, 0.135f);

        // Evaluates to 90.
        SetNextLocationUnlockCost(1 * 100 - 10);
    }
}
