/*
 * Fills a LocationData for LocationId.ID_CRYSTAL in its constructor. The id goes to the base
 * class, then inherited setters receive fixed values: one offset coefficient, one unlock cost, 24
 * story levels and 6 treasure levels.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataCrystal extends LocationData
{
    public LocationDataCrystal()
    {
        super(LocationId.ID_CRYSTAL);
        SetMultitexture();

        SetOffsetYCoef(0.082f);
        // Evaluates to 380, ten less than the burned location's 390.
        SetNextLocationUnlockCost(3 * 100 + 80);

        // Levels 168 to 191 continue after Egypt's 144 to 167 and reuse the same 24 fraction
        // pairs, so the second value again drops from 0.97 to 0.1.
        SetStoryLevel(168, 0.75f, 0.97f);
        SetStoryLevel(169, 0.81f, 0.925f);
        SetStoryLevel(170, 0.78f, 0.878f);
        SetStoryLevel(171, 0.67f, 0.837f);
        SetStoryLevel(172, 0.53f, 0.8f);
        SetStoryLevel(173, 0.38f, 0.772f);
        SetStoryLevel(174, 0.26f, 0.738f);
        SetStoryLevel(175, 0.2f, 0.694f);
        SetStoryLevel(176, 0.27f, 0.651f);
        SetStoryLevel(177, 0.36f, 0.613f);
        SetStoryLevel(178, 0.48f, 0.582f);
        SetStoryLevel(179, 0.6f, 0.55f);
        SetStoryLevel(180, 0.71f, 0.514f);
        SetStoryLevel(181, 0.77f, 0.473f);
        SetStoryLevel(182, 0.76f, 0.425f);
        SetStoryLevel(183, 0.63f, 0.389f);
        SetStoryLevel(184, 0.48f, 0.359f);
        SetStoryLevel(185, 0.35f, 0.328f);
        SetStoryLevel(186, 0.27f, 0.29f);
        SetStoryLevel(187, 0.28f, 0.243f);
        SetStoryLevel(188, 0.38f, 0.207f);
        SetStoryLevel(189, 0.49f, 0.174f);
        SetStoryLevel(190, 0.64f, 0.144f);
        SetStoryLevel(191, 0.75f, 0.1f);

        // Treasure numbers 39 to 44 follow Egypt's 33 to 38, and each names a story level between
        // 170 and 190 from this constructor.
        SetTreasureLevel(39, 0.544f, 0.906f, 170);
        SetTreasureLevel(40, 0.446f, 0.712f, 174);
        SetTreasureLevel(41, 0.403f, 0.529f, 179);
        SetTreasureLevel(42, 0.684f, 0.347f, 184);
        SetTreasureLevel(43, 0.212f, 0.185f, 188);
        SetTreasureLevel(44, 0.856f, 0.163f, 190);
    }
}
