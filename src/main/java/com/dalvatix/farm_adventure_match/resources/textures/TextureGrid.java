/*
 * Cuts fixed pixel rectangles out of the grid sheets TexGridA and TexGridB into static
 * TextureRegion fields, and builds an indexed array of fruit regions. Initialize reads those
 * sheets from Textures, so it must run after Textures.LoadTextures; until then every field here,
 * the fruit array included, is null.
 */
package com.dalvatix.farm_adventure_match.resources.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.farm_adventure_match.logic.fruits.FruitType;

public class TextureGrid
{
    //Fruits
    private static TextureRegion[] TexFruit;
    /**
     * Indexes the array directly with kind, so kind must lie in 0 to FruitType.NUM_OF_FRUITS - 1,
     * or an ArrayIndexOutOfBoundsException follows; calling it before Initialize throws a
     * NullPointerException.
     */
    public static TextureRegion GetFruitTexture(int kind)
    {
        return TexFruit[kind];
    }

    //Grid Ceils
    public static TextureRegion TexGridCeil, TexGridCeilGreen, TexGridCeilFade;
    public static TextureRegion TexChain;
    public static TextureRegion TexBlockHard, TexBlockMedium, TexBlockWeak;
    public static TextureRegion TexLianWeak, TexLianMedium, TexLianHard, TexLianIcon;
    public static TextureRegion TexColorFlower;
    public static TextureRegion TexFallFlower;

    //Effects
    public static TextureRegion TexCross;
    public static TextureRegion TexSplash;

    public static void Initialize()
    {
        //Fruits
        TexFruit = new TextureRegion[FruitType.NUM_OF_FRUITS];
        for (int i = 0; i < FruitType.NUM_OF_FRUITS; i ++)
            TexFruit[i] = new TextureRegion(Textures.TexGridA, (i % 6) * 150,  (i / 6) * 150, 150, 150);

        //Grid Ceils
        TexGridCeil = new TextureRegion(Textures.TexGridB, 0, 0, 152, 152);
        TexGridCeilGreen = new TextureRegion(Textures.TexGridB, 160, 0, 152, 152);
        // The fade cell is cut at 211 pixels, larger than the 152-pixel plain and green cells
        // beside it.
        TexGridCeilFade = new TextureRegion(Textures.TexGridB, 320, 0, 211, 211);

        TexChain = new TextureRegion(Textures.TexGridB, 0, 160, 153, 153);

        TexBlockWeak = new TextureRegion(Textures.TexGridB, 0, 330, 175, 175);
        TexBlockMedium = new TextureRegion(Textures.TexGridB, 180, 330, 175, 175);
        TexBlockHard = new TextureRegion(Textures.TexGridB, 360, 330, 175, 175);

        TexLianWeak = new TextureRegion(Textures.TexGridB, 150, 550, 144, 144);
        TexLianHard = new TextureRegion(Textures.TexGridB, 0, 550, 144, 144);
        TexLianIcon = new TextureRegion(Textures.TexGridB, 560, 330, 102, 102);

        TexColorFlower = new TextureRegion(Textures.TexGridB, 300, 550, 149, 149);

        TexFallFlower = new TextureRegion(Textures.TexGridB, 460, 550, 163, 163);

        //Effects
        TexCross = new TextureRegion(Textures.TexGridB, 550, 0, 197, 197);
        TexSplash = new TextureRegion(Textures.TexGridB, 800, 0, 153, 153);
    }
}
