/*
 * Animates a horizontal or vertical lightning shader; each instance draws its own random
 * coefficient, speed and part size once, then each update advances a wrapping phase and sends all
 * three to the shader with the displacement texture on unit 1.
 */
package com.dalvatix.farm_adventure_match.objects.shader_effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.resources.Shaders;
import com.dalvatix.farm_adventure_match.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ShaderEffectLightning extends ShaderEffect
{
    private float _Dt;//Deltatime for smooth effect
    private float _Speed;//Speed of deltatime

    private float _RandomCoef;//Some random float
    private float _PartSize;//Relative size of part of each row
    //---------------------------------------------------------------------------------------------


    public ShaderEffectLightning(boolean horizontal)
    {
        SetShader  (horizontal?Shaders.ShaderHorizontalLightning:Shaders.ShaderVerticalLightning);
        _RandomCoef = (float)Math.random();
        // Speed falls in [0.015, 0.03) and part size in [0.05, 0.15), since Math.random returns a
        // value in [0, 1).
        _Speed      = (float)Math.random()*0.015f+0.015f;
        _PartSize   = 0.05f+(float)Math.random()*0.1f;
    }

    @Override
    public void UpdateShader()
    {
        _Dt += _Speed * Globals.DeltaTime;
        // Wraps the phase by 2π while keeping the remainder, the same way the gem lightning effect
        // does.
        if(_Dt >= 2*Math.PI) _Dt -= 2*Math.PI;

        //Setting other noise texture
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.TexDisplacement.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        Put("u_dt", _Dt);
        Put("u_random", _RandomCoef);
        Put("u_part_size", _PartSize);
        Puti("u_texture_disp", 1);
    }
    //---------------------------------------------------------------------------------------------
}
