/*
 * Loads the gem particle template once, with its images read from the particles folder, and hands
 * each caller its own copy so effects run independently.
 */
package com.dalvatix.farm_adventure_match.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class Particles
{
    private static ParticleEffect ParticleEffectGem;
    //---------------------------------------------------------------------------------------------

    public static void LoadParticles()
    {
        ParticleEffectGem = new ParticleEffect();
        ParticleEffectGem.load(Gdx.files.internal("particles/Gem.pt"), Gdx.files.internal("particles/"));
    }


    /** Returns effect for gem */
    public static ParticleEffect GetGemParticleEffect() {
        // Calling this before LoadParticles throws, since the template is still null.
        return new ParticleEffect(ParticleEffectGem);
    }
    //---------------------------------------------------------------------------------------------
}
