package com.dalvatix.farm_adventure_match.resources;

import com.dalvatix.farm_adventure_match.resources.textures.Textures;

/**
 * Class for loading all textures, sounds, and other resources
 */
public class ResourceManager
{
	public static void LoadResources()
	{
		// Call this on the render thread after the GL context exists, since textures, fonts and
		// shaders create GL objects.
		Textures.LoadTextures();
        Textures.InitializeTextureAtlases();
		Fonts.LoadFonts();
        GameSound.LoadMusic();
        GameSound.LoadSound();
        Shaders.LoadShaders();
        Particles.LoadParticles();
	}
}
