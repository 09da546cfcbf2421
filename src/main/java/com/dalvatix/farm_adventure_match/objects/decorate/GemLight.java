/*
 * Pulsing glow sprite twice the gem size. It starts fully transparent, and each Update moves its
 * alpha by _AlphaSpeed, reversing direction at the bounds so it keeps oscillating between about
 * 0.5 and 0.75.
 */
package com.dalvatix.farm_adventure_match.objects.decorate;

import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

//--------------------------------------------------------------------------
public class GemLight extends DisplayObject
{
    /**
     * Alpha change per Update call, not scaled by DeltaTime; the sign gives the direction.
     */
    private float _AlphaSpeed = 0.0075f;
    
    //--------------------------------------------------------------------------
    public GemLight()
    {
        //texture
        SetTexture(TextureInterface.TexGemLight);
        
        //size
        SetSize(GameSettings.GemSize*2.0f, GameSettings.GemSize*2.0f);
        
        //alpha
        SetAlpha(0.0f);
    }
    //--------------------------------------------------------------------------
    @Override public void Update()
    {
        super.Update();
        
        //change alpha
        if(GetAlpha()>=0.75f && _AlphaSpeed>0.0f)   { _AlphaSpeed = -_AlphaSpeed; }
        // The lower bound only flips a falling alpha, so the first climb from 0 passes 0.5
        // untouched and reaches 0.75 after about 100 steps of 0.0075.
        if(GetAlpha()<=0.5f && _AlphaSpeed<0.0f)    { _AlphaSpeed = -_AlphaSpeed; }
        
        SetAlpha(GetAlpha() + _AlphaSpeed);
    }
    //--------------------------------------------------------------------------
}
//--------------------------------------------------------------------------
