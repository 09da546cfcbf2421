/*
 * Loads every image sheet from the internal graphics folder into static Texture fields and then
 * has the three atlas classes cut their regions from them. LoadTextures must run before
 * InitializeTextureAtlases, because each atlas Initialize reads these fields.
 */
package com.dalvatix.farm_adventure_match.resources.textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class Textures
{
    public static Texture TexBackgroundGame;
    public static Texture TexGridA, TexGridB;
    public static Texture TexInterfaceA, TexInterfaceB, TexInterfaceC, TexInterfaceD, TexInterfaceE, TexInterfaceF, TexInterfaceG;

    public static Texture TexLocationsA, TexLocationsB, TexLocationsC, TexLocationsD, TexLocationsE;
    public static Texture TexLocationsF, TexLocationsG, TexLocationsH, TexLocationsI;
    public static Texture TexDisplacement;

    /**
     * Creates each texture once; calling it again replaces the fields with new textures.
     */
    public static void LoadTextures()
    {
        TexBackgroundGame = LoadTexture("BackgroundGame.jpg");
        TexGridA = LoadTexture("GridA.png");
        TexGridB = LoadTexture("GridB.png");
        TexInterfaceA = LoadTexture("InterfaceA.png");
        TexInterfaceB = LoadTexture("InterfaceB.png");
        TexInterfaceC = LoadTexture("InterfaceC.png");
        TexInterfaceD = LoadTexture("InterfaceD.png");
        TexInterfaceE = LoadTexture("InterfaceE.png");
        TexInterfaceF = LoadTexture("InterfaceF.png");
        TexInterfaceG = LoadTexture("InterfaceG.png");

        TexDisplacement = LoadTexture("Displacement.jpg");
        TexLocationsA = LoadTexture("LocationsA.png");
        TexLocationsB = LoadTexture("LocationsB.png");
        TexLocationsC = LoadTexture("LocationsC.png");
        TexLocationsD = LoadTexture("LocationsD.png");
        TexLocationsE = LoadTexture("LocationsE.png");
        TexLocationsF = LoadTexture("LocationsF.png");
        TexLocationsG = LoadTexture("LocationsG.png");
        TexLocationsH = LoadTexture("LocationsH.png");
        TexLocationsI = LoadTexture("LocationsI.png");
    }

    /**
     * The three calls read only Textures fields and static ids, not each other's regions, so their
     * order here has no effect.
     */
    public static void InitializeTextureAtlases()
    {
        TextureInterface.Initialize();
        TextureGrid.Initialize();
        TextureLocations.Initialize();
    }

    private static Texture LoadTexture(String textureName)
    {
        // Names resolve against the internal files under graphics, so a missing file fails here
        // when the Texture is built.
        FileHandle fileHandle = Gdx.files.internal("graphics/" + textureName);
        Texture texture = new Texture(fileHandle);
        // Linear filtering for both minification and magnification blends neighbouring texels when
        // a region is drawn scaled.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        return texture;
    }
}
