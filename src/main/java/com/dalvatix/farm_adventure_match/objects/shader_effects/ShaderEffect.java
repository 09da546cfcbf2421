/*
 * Base for shader effects: a subclass picks its program through SetShader, and each UpdateShader
 * call pushes that frame's uniform values by name through Put and Puti.
 */
package com.dalvatix.farm_adventure_match.objects.shader_effects;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect
{
    /**
     * Stays null until a subclass calls SetShader; Put and Puti would throw before then.
     */
    private ShaderProgram _Shader = null;


    /** Sets main shader */
    protected void SetShader(ShaderProgram _shader) {
        _Shader = _shader;
    }


    public ShaderProgram GetShader() {
        return _Shader;
    }

    /** Sets float  */
    protected void Put(String uniformLocation, float value) {
        _Shader.setUniformf(_Shader.getUniformLocation(uniformLocation), value);
    }

    /** Sets int  */
    protected void Puti(String uniformLocation, int value) {
        _Shader.setUniformi(_Shader.getUniformLocation(uniformLocation), value);
    }


    /** Updates shader */
    public abstract void UpdateShader();
}
