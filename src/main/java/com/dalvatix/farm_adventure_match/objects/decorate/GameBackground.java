/*
 * Backdrop for a game location, built from the location's texture and scaled by height with
 * ScaleToHeight(1.2f), then centred on its middle.
 */
package com.dalvatix.farm_adventure_match.objects.decorate;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.levels.locations.LocationData;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureLocations;

/**
 * For a multitexture location only the first layer is shown here; a single-layer location uses its
 * one texture.
 */
public class GameBackground extends DisplayObject
{
    //--------------------------------------------------------------------------
    public GameBackground(LocationData NewLocation) 
    { 
        //set texture to background            , when location has 1 layer 
        if(!NewLocation.IsMultitexture())            { SetTexture(TextureLocations.GetLocationTexture(NewLocation.GetLocationId())); }
        else                                        { SetTexture(TextureLocations.GetLocationTextures(NewLocation.GetLocationId())[0]); } //else set first layer
        
        //scale
        ScaleToHeight(1.2f);        
        // If the height-based scale leaves the image narrower than Globals.Width, it falls back to
        // a width-based scale.
        if(GetW()<Globals.Width) { ScaleToWidth(1.0f); }
        
        //hotspot
        SetCenterCoef(0.5f, 0.5f);
        
    }
    //--------------------------------------------------------------------------
}
