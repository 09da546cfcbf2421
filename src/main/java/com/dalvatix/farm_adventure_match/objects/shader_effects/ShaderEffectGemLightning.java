/*
 * Animates the lightning gem shader with a phase that cycles from 0 to 2π and a displacement
 * texture bound to unit 1 on each update.
 */
package com.dalvatix.farm_adventure_match.objects.shader_effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.resources.Shaders;
import com.dalvatix.farm_adventure_match.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ShaderEffectGemLightning extends ShaderEffect
{
    private float _Dt;//Deltatime for smooth effect
    private float _Speed;//Speed of deltatime
    //---------------------------------------------------------------------------------------------


    public ShaderEffectGemLightning(float speed)
    {
        SetShader(Shaders.ShaderGemLightning);
        _Speed = speed;
    }

    @Override
    public void UpdateShader()
    {
        //Setting other noise texture
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.TexDisplacement.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        _Dt += _Speed * Globals.DeltaTime;
        // Subtracting 2π instead of resetting keeps the overshoot, so a phase of 6.3 becomes about
        // 0.017 and the motion stays continuous.
        if(_Dt >= 2*Math.PI) _Dt -= 2*Math.PI;

        Put("u_dt", _Dt);
        Puti("u_texture_disp", 1);
    }
}
