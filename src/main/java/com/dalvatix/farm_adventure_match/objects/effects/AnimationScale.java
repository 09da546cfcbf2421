/*
 * Invisible controller that pulses another object's scale. Each Update adds a fixed step and
 * reverses direction after the scale passes 1.1 or drops below 0.95, until Disable resets the
 * scale to 1 and stops it.
 */
package com.dalvatix.farm_adventure_match.objects.effects;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;

public class AnimationScale extends DisplayObject
{
    private static final float SCALE_SPEED = 0.005f;
    private static final float MAX_SCALE = 1.1f;
    private static final float MIN_SCALE = 0.95f;
    private DisplayObject _Object = null;
    private float _ScaleSpeed = SCALE_SPEED;
    private boolean _IsDisabled = false;
    
    public AnimationScale(DisplayObject Object)
    {
        _Object = Object;
    }
    
    @Override public void Update()
    {
        super.Update();
        
        if(!_IsDisabled)
        {
            System.out.println(_Object.GetScale());
            _Object.SetScale(_Object.GetScale() + _ScaleSpeed);
            
            // Checking the sign too makes each bound flip the direction once, so the scale
            // overshoots by at most one step.
            if(_Object.GetScale()>MAX_SCALE && _ScaleSpeed>0.0f)   { _ScaleSpeed = -SCALE_SPEED; }
            if(_Object.GetScale()<MIN_SCALE && _ScaleSpeed<0.0f)   { _ScaleSpeed = SCALE_SPEED; }
        }
    }
    
    public void Disable()
    {
        _Object.SetScale(1.0f);
        _IsDisabled=true;
    }
}
