/*
 * Fills a LocationData for LocationId.ID_EGYPT in its constructor. After passing the id to the
 * base class, it sets one offset coefficient, one unlock cost, 24 story levels and 6 treasure
 * levels from fixed values.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataEgypt extends LocationData
{
    public LocationDataEgypt()
    {
        super(LocationId.ID_EGYPT);
        SetMultitexture();

        SetOffsetYCoef(0.086f);
        // Evaluates to 420.
        SetNextLocationUnlockCost(4 * 100 + 20);

        // Levels 144 to 167 follow the burned location's 120 to 143 with the same fraction pairs,
        // shifted by 24 in number. The second value falls from 0.97 to 0.1.
        SetStoryLevel(144, 0.75f, 0.97f);
        SetStoryLevel(145, 0.81f, 0.925f);
        SetStoryLevel(146, 0.78f, 0.878f);
        SetStoryLevel(147, 0.67f, 0.837f);
        SetStoryLevel(148, 0.53f, 0.8f);
        SetStoryLevel(149, 0.38f, 0.772f);
        SetStoryLevel(150, 0.26f, 0.738f);
        SetStoryLevel(151, 0.2f, 0.694f);
        SetStoryLevel(152, 0.27f, 0.651f);
        SetStoryLevel(153, 0.36f, 0.613f);
        SetStoryLevel(154, 0.48f, 0.582f);
        SetStoryLevel(155, 0.6f, 0.55f);
        SetStoryLevel(156, 0.71f, 0.514f);
        SetStoryLevel(157, 0.77f, 0.473f);
        SetStoryLevel(158, 0.76f, 0.425f);
        SetStoryLevel(159, 0.63f, 0.389f);
        SetStoryLevel(160, 0.48f, 0.359f);
        SetStoryLevel(161, 0.35f, 0.328f);
        SetStoryLevel(162, 0.27f, 0.29f);
        SetStoryLevel(163, 0.28f, 0.243f);
        SetStoryLevel(164, 0.38f, 0.207f);
        SetStoryLevel(165, 0.49f, 0.174f);
        SetStoryLevel(166, 0.64f, 0.144f);
        SetStoryLevel(167, 0.75f, 0.1f);

        // Treasures 33 to 38 continue after burned's 27 to 32, and each last argument, 147 to 162,
        // is a story level from this list.
        SetTreasureLevel(33, 0.385f, 0.866f, 147);
        SetTreasureLevel(34, 0.671f, 0.768f, 148);
        SetTreasureLevel(35, 0.446f, 0.716f, 150);
        SetTreasureLevel(36, 0.207f, 0.587f, 153);
        SetTreasureLevel(37, 0.509f, 0.475f, 157);
        SetTreasureLevel(38, 0.558f, 0.281f, 162);
    }
}
