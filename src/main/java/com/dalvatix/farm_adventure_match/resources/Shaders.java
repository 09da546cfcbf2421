package com.dalvatix.farm_adventure_match.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * These programs are shared by every effect that uses them. Uniform values persist on the program,
 * which is why each effect resets all of its uniforms in every update.
 */
public class Shaders
{
    //MAIN
    public static ShaderProgram ShaderDefault;                    //Default shader

    //EFFECTS
    public static ShaderProgram ShaderHorizontalBonus;            //Shader for Horizontal bonus
    public static ShaderProgram ShaderHorizontalLight;            //Shader for horizontal light effect
    public static ShaderProgram ShaderVerticalBonus;              //Shader for Vertical bonus
    public static ShaderProgram ShaderSplashBonus;                //Shader for Splash bonus
    public static ShaderProgram ShaderColorBonus;                 //Shader for Color bonus
    public static ShaderProgram ShaderGemLightning;               //Shader for lightning gem
    public static ShaderProgram ShaderHorizontalAppearing;        //Shader for horizontal appearing of objects
    public static ShaderProgram ShaderHorizontalLightning;        //Shader for horizontal lightning effect
    public static ShaderProgram ShaderVerticalLightning;          //Shader for vertical lightning effect
    public static ShaderProgram ShaderBonusSwitching;             //Shader for switching of textures for bonus




    /**
     * Effect constructors read these fields, so an effect created before this runs gets a null
     * shader.
     */
    public static void LoadShaders()
    {
        // Built by SpriteBatch, so it matches the attributes and uniforms the batch supplies.
        ShaderDefault             = SpriteBatch.createDefaultShader();
        ShaderHorizontalBonus     = LoadShader("HorizontalBonus");
        ShaderHorizontalLight     = LoadShader("HorizontalLight");
        ShaderVerticalBonus       = LoadShader("VerticalBonus");
        ShaderSplashBonus         = LoadShader("SplashBonus");
        ShaderColorBonus          = LoadShader("ColorBonus");
        ShaderGemLightning        = LoadShader("GemLightning");
        ShaderHorizontalAppearing = LoadShader("HorizontalAppearing");
        ShaderHorizontalLightning = LoadShader("HorizontalLightning");
        ShaderVerticalLightning   = LoadShader("VerticalLightning");
        ShaderBonusSwitching      = LoadShader("BonusSwitching");
    }

    private static ShaderProgram LoadShader(String name) {
        // Loads a file pair, for example "HorizontalBonus" becomes shaders/HorizontalBonus.vert
        // and .frag. A failed compile does not throw: isCompiled() returns false and getLog()
        // holds the errors.
        return new ShaderProgram(Gdx.files.internal("shaders/" + name + ".vert"), Gdx.files.internal("shaders/" + name + ".frag"));
    }
    //---------------------------------------------------------------------------------------------
}
