/*
 * Lightning beam sprite. The flag selects the horizontal or vertical texture and a matching
 * ShaderEffectLightning, and sizes the beam to span the grid width one gem high, or the grid
 * height one gem wide.
 */
package com.dalvatix.farm_adventure_match.objects.effects;

import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

//--------------------------------------------------------------------------
public class Light extends DisplayObject
{
    /**
     * The effects that own a beam set its hotspot along the cross axis after adding it.
     */
    public Light(boolean IsHorizontal)
    {
        //set appropriate texture
        SetTexture(IsHorizontal==true?TextureInterface.TexHorizontalLighting:TextureInterface.TexVerticalLighting);
        //set shader
        SetShaderEffect(new ShaderEffectLightning(IsHorizontal));
        //size
        SetSize((IsHorizontal?GameSettings.GRID_WIDTH:1.0f) * GameSettings.GemSize, (!IsHorizontal?GameSettings.GRID_HEIGHT:1.0f) *GameSettings.GemSize);
    }
}
//--------------------------------------------------------------------------
