/*
 * Drives a repeating horizontal light sweep: the time stamp climbs toward _DelayOffset+1, then
 * wraps back to -_DelayOffset, or holds at the top once ending is set.
 */
package com.dalvatix.farm_adventure_match.objects.shader_effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.resources.Shaders;

public class ShaderEffectGemHorizontalLight extends ShaderEffect
{
    private float _LightDistance;//Distance between light lines
    private float _DelayOffset  = 0.75f;
    private float _Dt           = -_DelayOffset;//Deltatime of current stamp
    private float _DtSpeed      = 0.02f;//Speed factor

    private boolean _IsEnding   = false;
    //-------------------------------------


    public ShaderEffectGemHorizontalLight(float distance, float speed, float delay_offset)
    {
        SetShader(Shaders.ShaderHorizontalLight);
        _LightDistance = distance;
        _DtSpeed = speed;
        _DelayOffset = delay_offset;
    }


    @Override
    public void UpdateShader()
    {
        _Dt += _DtSpeed * Globals.DeltaTime;

        // With a delay of 0.75 the stamp wraps at 1.75 back to -0.75, so one cycle covers 2.5
        // units; any overshoot past the top is dropped.
        if(_Dt >= _DelayOffset+1.0f)
        {
            if(!_IsEnding) _Dt = -_DelayOffset;
            else           _Dt = _DelayOffset+1.0f;
        }

        Put("u_dt", _Dt);
        Put("u_light_distance", _LightDistance);
    }

    /**
     * Clearing the flag lets a held stamp wrap again on the next update.
     */
    public void SetEnding(boolean ending) {
        _IsEnding = ending;
    }
    //---------------------------------------------------------------------------------------------
}
