/*
 * Star particle that flies off at a constant random velocity, spinning by its horizontal speed,
 * and fades out and marks itself for deletion once its countdown ends.
 */
package com.dalvatix.farm_adventure_match.objects.decorate;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

//--------------------------------------------------------------------------
public class StarEffect extends DisplayObject
{
    /**
     * Integer countdown; the compound subtraction of the float DeltaTime is cast back to int, so
     * 60 - 1.5 leaves 58.
     */
    private int _Timer = 0;
    
    private float _MoveX; //speed
    private float _MoveY; //speed
    //--------------------------------------------------------------------------
    public StarEffect(int Timer)
    {
        _Timer=Timer;
        
        //texture
        SetTexture(TextureInterface.TexStar);
        
        //speed (random)
        _MoveX=(float) ( (Math.random()+(-0.5f)) * 0.02f * Globals.Width);
        // Each component is a random value in [-0.5, 0.5) times a fraction of screen width; the
        // vertical spread uses the smaller 0.0125.
        _MoveY=(float) ( (Math.random()+(-0.5f)) * 0.0125f * Globals.Width);
        
    }
    //--------------------------------------------------------------------------
    @Override public void Update()
    {
        super.Update();
        
        //fly away with random direction (like explosion)
        Move(_MoveX, _MoveY);  
        //rotate
        Rotate(_MoveX);
        
        //timer
        _Timer-=Globals.DeltaTime;
        // The star keeps flying while it fades, and it is removed only when its own alpha reads
        // exactly 0.
        if(_Timer<=0)
        {
            //alpha
            SetAlpha(GetOwnAlpha()-0.025f * Globals.DeltaTime);
            
            //delete object
            if(GetOwnAlpha()==0.0f) { SetToDelete(); }
        }
    }
}
//--------------------------------------------------------------------------
