/*
 * Fills a LocationData for LocationId.ID_BURNED entirely in its constructor. It passes the id to
 * the base class, then calls inherited setters with fixed values: one offset coefficient, one
 * unlock cost, 24 story levels and 6 treasure levels.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataBurned extends LocationData
{
    public LocationDataBurned()
    {
        super(LocationId.ID_BURNED);
        SetMultitexture();

        SetOffsetYCoef(0.085f);
        // Evaluates to 390.
        SetNextLocationUnlockCost(3 * 100 + 90);

        // Numbers 120 to 143 follow the grass location's 101 to 119. The fraction pairs match
        // those in the Egypt and Crystal classes, and the second value falls with each later
        // level.
        SetStoryLevel(120, 0.75f, 0.97f);
        SetStoryLevel(121, 0.81f, 0.925f);
        SetStoryLevel(122, 0.78f, 0.878f);
        SetStoryLevel(123, 0.67f, 0.837f);
        SetStoryLevel(124, 0.53f, 0.8f);
        SetStoryLevel(125, 0.38f, 0.772f);
        SetStoryLevel(126, 0.26f, 0.738f);
        SetStoryLevel(127, 0.2f, 0.694f);
        SetStoryLevel(128, 0.27f, 0.651f);
        SetStoryLevel(129, 0.36f, 0.613f);
        SetStoryLevel(130, 0.48f, 0.582f);
        SetStoryLevel(131, 0.6f, 0.55f);
        SetStoryLevel(132, 0.71f, 0.514f);
        SetStoryLevel(133, 0.77f, 0.473f);
        SetStoryLevel(134, 0.76f, 0.425f);
        SetStoryLevel(135, 0.63f, 0.389f);
        SetStoryLevel(136, 0.48f, 0.359f);
        SetStoryLevel(137, 0.35f, 0.328f);
        SetStoryLevel(138, 0.27f, 0.29f);
        SetStoryLevel(139, 0.28f, 0.243f);
        SetStoryLevel(140, 0.38f, 0.207f);
        SetStoryLevel(141, 0.49f, 0.174f);
        SetStoryLevel(142, 0.64f, 0.144f);
        SetStoryLevel(143, 0.75f, 0.1f);

        // The last argument of each treasure call, 124 to 142 here, is a story level set above.
        SetTreasureLevel(27, 0.35f, 0.85f, 124);
        SetTreasureLevel(28, 0.42f, 0.7f, 127);
        SetTreasureLevel(29, 0.56f, 0.622f, 130);
        SetTreasureLevel(30, 0.44f, 0.43f, 135);
        SetTreasureLevel(31, 0.56f, 0.25f, 140);
        SetTreasureLevel(32, 0.4f, 0.13f, 142);
    }
}
