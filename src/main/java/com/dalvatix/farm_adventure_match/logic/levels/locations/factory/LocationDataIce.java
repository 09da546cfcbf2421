/*
 * Fills a LocationData for LocationId.ID_ICE in its constructor. The id goes to the base class,
 * then an offset, an unlock cost, 23 story levels and 6 treasure levels are set from fixed values.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataIce extends LocationData
{
    public LocationDataIce()
    {
        super(LocationId.ID_ICE);
        SetMultitexture();

        // At 0.05, this is the smallest offset coefficient among these locations.
        SetOffsetYCoef(0.05f);
        // Evaluates to 430.
        SetNextLocationUnlockCost(4 * 100 + 30);

        // Levels 192 to 214 follow crystal's 168 to 191. Unlike the burned, Egypt and crystal
        // lists, these pairs are given to three decimals, and the second value still falls at each
        // step.
        SetStoryLevel(192, 0.791f, 0.956f);
        SetStoryLevel(193, 0.814f, 0.915f);
        SetStoryLevel(194, 0.752f, 0.877f);
        SetStoryLevel(195, 0.658f, 0.845f);
        SetStoryLevel(196, 0.550f, 0.813f);
        SetStoryLevel(197, 0.429f, 0.785f);
        SetStoryLevel(198, 0.314f, 0.747f);
        SetStoryLevel(199, 0.246f, 0.713f);
        SetStoryLevel(200, 0.265f, 0.654f);
        SetStoryLevel(201, 0.363f, 0.623f);
        SetStoryLevel(202, 0.458f, 0.592f);
        SetStoryLevel(203, 0.646f, 0.549f);
        SetStoryLevel(204, 0.717f, 0.515f);
        SetStoryLevel(205, 0.787f, 0.479f);
        SetStoryLevel(206, 0.692f, 0.444f);
        SetStoryLevel(207, 0.552f, 0.402f);
        SetStoryLevel(208, 0.377f, 0.367f);
        SetStoryLevel(209, 0.319f, 0.329f);
        SetStoryLevel(210, 0.310f, 0.274f);
        SetStoryLevel(211, 0.394f, 0.236f);
        SetStoryLevel(212, 0.512f, 0.205f);
        SetStoryLevel(213, 0.654f, 0.177f);
        SetStoryLevel(214, 0.758f, 0.146f);

        // Treasures 45 to 50 continue after crystal's 39 to 44, and each names a story level from
        // 194 to 212.
        SetTreasureLevel(45, 0.575f, 0.904f, 194);
        SetTreasureLevel(46, 0.810f, 0.682f, 199);
        SetTreasureLevel(47, 0.333f, 0.531f, 203);
        SetTreasureLevel(48, 0.481f, 0.480f, 205);
        SetTreasureLevel(49, 0.796f, 0.308f, 209);
        SetTreasureLevel(50, 0.222f, 0.180f, 212);
    }
}
