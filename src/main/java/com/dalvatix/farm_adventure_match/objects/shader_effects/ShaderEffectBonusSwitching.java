/*
 * Blends from the current texture to a target region: each update advances a 0-to-1 progress value
 * and gives the shader the target texture on unit 1 along with its UV bounds.
 */
package com.dalvatix.farm_adventure_match.objects.shader_effects;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.resources.Shaders;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShaderEffectBonusSwitching extends ShaderEffect
{
    private TextureRegion  _ToTexture;
    private float _DeltaTime = 0.0f;
    private float _Speed = 0.01f;
    //---------------------------------------------------------------------------------------------


    public ShaderEffectBonusSwitching(TextureRegion ToTexture, float speed)
    {
        SetShader(Shaders.ShaderBonusSwitching);
        _ToTexture = ToTexture;
        _Speed = speed;
    }

    @Override
    public void UpdateShader()
    {
        // Progress grows by _Speed times the frame delta and stops at 1; if each step adds 0.01,
        // it reaches 1 after 100 updates and then holds there.
        _DeltaTime += _Speed * Globals.DeltaTime;
        if(_DeltaTime >= 1.0f) _DeltaTime = 1.0f;

        //Setting new texture
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        _ToTexture.getTexture().bind();
        // Unit 0 is made active again so later binds by the batch do not replace the target
        // texture on unit 1.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        Put("u_u1n", _ToTexture.getU());
        Put("u_u2n", _ToTexture.getU2());
        Put("u_v1n", _ToTexture.getV());
        Put("u_v2n", _ToTexture.getV2());
        Put("u_dt", _DeltaTime);
        Puti("u_texture_n", 1);
    }


    public TextureRegion GetTexture() {
        return _ToTexture;
    }


    public float GetDeltaTime() {
        return _DeltaTime;
    }
    //---------------------------------------------------------------------------------------------
}
