/*
 * Maps location ids to the background art for each map location, cut from the location sheets
 * TexLocationsA to TexLocationsI. Four locations use a single region; seven others are split into
 * an A and B region placed side by side on one sheet. Initialize must run after
 * Textures.LoadTextures. GetLocationTexture serves the single-region ids and GetLocationTextures
 * serves the two-region ids, so a caller must pick the method that matches the location.
 */
package com.dalvatix.farm_adventure_match.resources.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationId;

public class TextureLocations
{
    //Single-texture locations
    public static TextureRegion TexLocationStart;
    public static TextureRegion TexLocationForest;
    public static TextureRegion TexLocationRedridge;
    public static TextureRegion TexLocationSnow;

    //Two-texture locations
    public static TextureRegion TexLocationDarkWoodA, TexLocationDarkWoodB;
    /**
     * Each pair is cut from one sheet, with A at x = 0 and B further right on the same sheet.
     */
    public static TextureRegion TexLocationVeldA, TexLocationVeldB;
    public static TextureRegion TexLocationGrassA, TexLocationGrassB;
    public static TextureRegion TexLocationBurnedA, TexLocationBurnedB;
    public static TextureRegion TexLocationEgyptA, TexLocationEgyptB;
    public static TextureRegion TexLocationCrystalA, TexLocationCrystalB;
    public static TextureRegion TexLocationIceA, TexLocationIceB;

    /**
     * Every region's height is at most 1024, and the single-region locations share sheets two to a
     * sheet, A and B.
     */
    public static void Initialize()
    {
        //Single-texture locations
        TexLocationStart = new TextureRegion(Textures.TexLocationsA,   0, 0, 472, 955);
        TexLocationForest = new TextureRegion(Textures.TexLocationsA,   500, 0, 472, 915);
        TexLocationRedridge = new TextureRegion(Textures.TexLocationsB,   0, 0, 364, 1024);
        TexLocationSnow = new TextureRegion(Textures.TexLocationsB,   400, 0, 333, 1024);

        //Two-texture locations
        TexLocationDarkWoodA = new TextureRegion(Textures.TexLocationsC, 0,     0,   500,    1000);
        // Part B of several locations is shorter than part A, here 793 against 1000 pixels, so the
        // two parts need not share a height.
        TexLocationDarkWoodB = new TextureRegion(Textures.TexLocationsC, 510,   0,   500,    793);

        TexLocationVeldA = new TextureRegion(Textures.TexLocationsD, 0,     0,   440,    1000);
        TexLocationVeldB = new TextureRegion(Textures.TexLocationsD, 450,   0,   440,    1000);

        TexLocationGrassA = new TextureRegion(Textures.TexLocationsE, 0,     0,   500,    1000);
        TexLocationGrassB = new TextureRegion(Textures.TexLocationsE, 510,   0,   500,    940);

        TexLocationBurnedA = new TextureRegion(Textures.TexLocationsF, 0,     0,   450,    1000);
        TexLocationBurnedB = new TextureRegion(Textures.TexLocationsF, 500,   0,   450,    993);

        TexLocationEgyptA = new TextureRegion(Textures.TexLocationsG, 0,     0,     450,  1000);
        TexLocationEgyptB = new TextureRegion(Textures.TexLocationsG, 480,   0,     450,  989);

        TexLocationCrystalA = new TextureRegion(Textures.TexLocationsH, 0,     0,   460,    1000);
        TexLocationCrystalB = new TextureRegion(Textures.TexLocationsH, 500,   0,   460,    996);

        // Both ice parts span the full 1024-pixel height and the same 443-pixel width.
        TexLocationIceA = new TextureRegion(Textures.TexLocationsI, 0,     0,   443,    1024);
        TexLocationIceB = new TextureRegion(Textures.TexLocationsI, 470,   0,   443,    1024);
    }

    /**
     * Returns a region only for the four single-region ids; any other id, including the two-region
     * ids, gives null, so a null result tells the caller to use GetLocationTextures instead.
     */
    public static TextureRegion GetLocationTexture(int locationId)
    {
        switch (locationId)
        {
            case LocationId.ID_START_LOCATION: return TexLocationStart;
            case LocationId.ID_FOREST: return TexLocationForest;
            case LocationId.ID_REDRIDGE: return TexLocationRedridge;
            case LocationId.ID_SNOW: return TexLocationSnow;

            default: return  null;
        }
    }

    /**
     * Builds a new two-element array on each call, ordered part A then part B; ids outside these
     * seven, including the single-region ids, return null.
     */
    public static TextureRegion[] GetLocationTextures(int locationId)
    {
        switch (locationId)
        {
            case LocationId.ID_DARK_FOREST: return new TextureRegion[]{TexLocationDarkWoodA, TexLocationDarkWoodB};
            case LocationId.ID_VELD: return new TextureRegion[]{TexLocationVeldA, TexLocationVeldB};
            case LocationId.ID_GRASS: return new TextureRegion[]{TexLocationGrassA, TexLocationGrassB};
            case LocationId.ID_BURNED: return new TextureRegion[]{TexLocationBurnedA, TexLocationBurnedB};
            case LocationId.ID_EGYPT: return new TextureRegion[]{TexLocationEgyptA, TexLocationEgyptB};
            case LocationId.ID_CRYSTAL: return new TextureRegion[]{TexLocationCrystalA, TexLocationCrystalB};
            case LocationId.ID_ICE: return new TextureRegion[]{TexLocationIceA, TexLocationIceB};

            default: return  null;
        }
    }
}
