/*
 * Full-screen backdrop sprite for the game texture, centred on its middle.
 */
package com.dalvatix.farm_adventure_match.objects.decorate;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.Textures;

public class Background extends DisplayObject
{
    public Background()
    {
        SetTexture(Textures.TexBackgroundGame);
        
        //scale
        ScaleToWidth(1.0f);
        // Width-based scaling can leave the image shorter than Globals.Height; in that case it is
        // rescaled by height instead.
        if(GetH()<Globals.Height) { ScaleToHeight(1.0f); }
        
        //hotspot
        SetCenterCoef(0.5f, 0.5f);
    }
}
