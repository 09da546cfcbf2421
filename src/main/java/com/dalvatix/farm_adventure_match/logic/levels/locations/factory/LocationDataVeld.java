/*
 * Fills a LocationData for LocationId.ID_VELD in its constructor. The id goes to the base class,
 * then an offset, 6 treasure levels, 22 story levels and an unlock cost are set from fixed values.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataVeld extends LocationData
{
    public LocationDataVeld()
    {
        super(LocationId.ID_VELD);
        SetMultitexture();

        SetOffsetYCoef(0.06f);

        // All six treasure calls come before the story levels, 80 to 99, that their last arguments
        // name. Treasure numbers 16 to 21 follow the dark forest location's 12 to 15.
        SetTreasureLevel(16, 0.48f, 0.9f, 80);
        SetTreasureLevel(17, 0.57f, 0.71f, 85);
        SetTreasureLevel(18, 0.18f, 0.56f, 88);
        SetTreasureLevel(19, 0.68f, 0.33f, 93);
        SetTreasureLevel(20, 0.32f, 0.16f, 98);
        SetTreasureLevel(21, 0.73f, 0.19f, 99);

        // Levels 79 to 100 follow the dark forest location's 58 to 78, and the second value drops
        // from 0.97 to 0.1.
        SetStoryLevel(79, 0.65f, 0.97f);
        SetStoryLevel(80, 0.76f, 0.93f);
        SetStoryLevel(81, 0.79f, 0.88f);
        SetStoryLevel(82, 0.71f, 0.84f);
        SetStoryLevel(83, 0.59f, 0.80f);
        SetStoryLevel(84, 0.41f, 0.77f);
        SetStoryLevel(85, 0.24f, 0.73f);
        SetStoryLevel(86, 0.20f, 0.67f);
        SetStoryLevel(87, 0.31f, 0.63f);
        SetStoryLevel(88, 0.45f, 0.59f);
        SetStoryLevel(89, 0.61f, 0.55f);
        SetStoryLevel(90, 0.74f, 0.51f);
        SetStoryLevel(91, 0.79f, 0.47f);
        SetStoryLevel(92, 0.74f, 0.42f);
        SetStoryLevel(93, 0.57f, 0.38f);
        SetStoryLevel(94, 0.40f, 0.35f);
        SetStoryLevel(95, 0.29f, 0.31f);
        SetStoryLevel(96, 0.26f, 0.27f);
        SetStoryLevel(97, 0.32f, 0.22f);
        SetStoryLevel(98, 0.48f, 0.18f);
        SetStoryLevel(99, 0.64f, 0.14f);
        SetStoryLevel(100, 0.72f, 0.1f);

        // Evaluates to 250.
        SetNextLocationUnlockCost(2 * 100 + 50);
    }
}
