/*
 * Twinkle sprite that animates only while it has a parent. Each cycle grows it to a width
 * coefficient of 0.125 while it spins, shrinks it back to nothing, then waits a random delay
 * before the next cycle at a newly randomised spot.
 */
package com.dalvatix.farm_adventure_match.objects.decorate;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;

public class Shine extends DisplayObject
{
    /**
     * Signed growth step per Update; zero means a new cycle has not been randomised yet.
     */
    private float _Speed    = 0.0f;
    private float _ScaleCoef = 0.0f;
    private float _Timer     = 0.0f;
    private float _CX = 0.0f;
    private float _CY = 0.0f;
    
    //----------------------------------------------------------------------------------------------------------------------------------
    public Shine()
    {
        SetTexture(TextureInterface.TexShine);
        SetHotSpot(0.5f, 0.5f);
    }
    //----------------------------------------------------------------------------------------------------------------------------------
    @Override public void Update()
    {
        super.Update();
        
        if(GetParent()!=null) //don't update when no parent
        {
            UpdateShine();
        }
    }
    //----------------------------------------------------------------------------------------------------------------------------------
    private void UpdateShine()
    {
        // The timer counts down in DeltaTime units; the shine stays frozen at its last state until
        // it expires.
        if(_Timer>0.0f) { _Timer-=Globals.DeltaTime; } 
        else //if zero timer then update shine
        { 
            //first randomize 
            if(_Speed==0.0f)
            { 
                // New values are rolled only at the start of a cycle: the speed lies between
                // 0.0017 and 0.0067, and the centre coefficients lie between 0.2 and 0.8.
                _Speed=0.0017f+(float)Math.random()*0.005f;
                _CX=(float)Math.random()*0.6f+0.2f;       
                _CY=(float)Math.random()*0.6f+0.2f;       
            }
            
            _ScaleCoef+=_Speed;
            //check boundaries
            if(_ScaleCoef<0.0f)     { _ScaleCoef=0.0f; }          
            // Clamping keeps the scale between 0 and 0.125 even when a step overshoots.
            if(_ScaleCoef>0.125f)   { _ScaleCoef=0.125f; }
            //scale 
            ScaleToWidth(_ScaleCoef);
            //rotate
            Rotate(Math.abs(_Speed)*100);
            //center coef
            SetCenterCoef(_CX, _CY);
        
            //check boundaries
            if(_ScaleCoef>=0.125f && _Speed>0.0f)   { _Speed=-_Speed; }
            // Reaching zero while shrinking ends the cycle. Speed resets to 0 so the next cycle
            // re-randomises, and a pause of 20 to 40 units starts.
            if(_ScaleCoef<=0.0f && _Speed<0.0f)     { _Speed=0.0f; _Timer=(float)(20+Math.random()*20); }
        }
    }
    
}
