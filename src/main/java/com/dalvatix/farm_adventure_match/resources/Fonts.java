/*
 * Loads the game's bitmap fonts into static fields in one pass, choosing a large variant file for
 * wider screens.
 */
package com.dalvatix.farm_adventure_match.resources;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Fonts
{
	public static BitmapFont FontMedium;
	public static BitmapFont FontLarge;
    public static BitmapFont FontSmall;
    public static BitmapFont FontFadeMedium;
    public static BitmapFont FontFadeLarge;
    public static BitmapFont FontFadeSmall;
    public static BitmapFont FontGradient;
	//-------------------------
	
	public static void LoadFonts()
	{
		FontFadeMedium = LoadFont("MediumFade");
        FontFadeLarge  = LoadFont("LargeFade");
        FontFadeSmall  = LoadFont("SmallFade");
		FontMedium     = LoadFont("Medium");
        FontLarge      = LoadFont("Large");
        FontSmall      = LoadFont("Small");
        FontGradient   = LoadFont("Gradient");
	}
	
	private static BitmapFont LoadFont(String FontName)
	{
        // A width above 480 pixels picks the L file unless the dev small-font flag forces the base
        // one: "Medium" at width 720 loads fonts/FontMediumL.fnt, and at width 480 it loads
        // fonts/FontMedium.fnt.
        boolean IsLarge = Gdx.graphics.getWidth()>480;
        if(Globals.DevSmallFonts) IsLarge = false;

        return new BitmapFont(Gdx.files.internal("fonts/Font"+FontName+(IsLarge?"L":"")+".fnt"));
	}
}
