/*
 * Fills a LocationData for LocationId.ID_DARK_FOREST in its constructor, placing each treasure
 * level right after the story level that its last argument names.
 */
package com.dalvatix.farm_adventure_match.logic.levels.locations.factory;

import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class LocationDataDarkForest extends LocationData
{
    public LocationDataDarkForest()
    {
        super(LocationId.ID_DARK_FOREST);
        SetMultitexture();

        SetOffsetYCoef(0.085f);

        // Story numbers 58 to 78 continue after the snow location's 42 to 57, and treasure numbers
        // 12 to 15 continue after its 8 to 11.
        SetStoryLevel(58, 0.335f, 0.945f);
        // The last argument, 58, is the story level set on the previous line; 66, 69 and 74 below
        // follow the same pattern.
        SetTreasureLevel(12, 0.205f, 0.885f, 58);

        SetStoryLevel(59, 0.48f, 0.905f);
        SetStoryLevel(60, 0.665f, 0.885f);
        SetStoryLevel(61, 0.79f, 0.845f);
        SetStoryLevel(62, 0.805f, 0.79f);
        SetStoryLevel(63, 0.73f, 0.745f);
        SetStoryLevel(64, 0.555f, 0.71f);
        SetStoryLevel(65, 0.405f, 0.67f);
        SetStoryLevel(66, 0.28f, 0.625f);
        SetTreasureLevel(13, 0.6225f, 0.6f, 66);

        SetStoryLevel(67, 0.2f, 0.57f);
        SetStoryLevel(68, 0.32f, 0.525f);
        SetStoryLevel(69, 0.47f, 0.49f);
        SetTreasureLevel(14, 0.155f, 0.43f, 69);

        SetStoryLevel(70, 0.61f, 0.455f);
        SetStoryLevel(71, 0.75f, 0.415f);
        SetStoryLevel(72, 0.825f, 0.37f);
        SetStoryLevel(73, 0.75f, 0.315f);
        SetStoryLevel(74, 0.59f, 0.275f);
        SetTreasureLevel(15, 0.7675f, 0.235f, 74);

        SetStoryLevel(75, 0.4f, 0.24f);
        SetStoryLevel(76, 0.255f, 0.19f);
        SetStoryLevel(77, 0.39f, 0.14f);
        SetStoryLevel(78, 0.57f, 0.105f);

        // Evaluates to 160; it is set last here, while the burned, crystal, Egypt, grass and ice
        // locations set it before their levels.
        SetNextLocationUnlockCost(1 * 100 + 60);
    }
}
