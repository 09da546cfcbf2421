/*
 * Animates one result star appearing on a level-complete frame. It attaches itself to the given
 * frame and plays the sound for its position. Each Update then fades it in and swells it, before
 * it settles at scale 1.
 */
package com.dalvatix.farm_adventure_match.objects.gui.windows.elements;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.audio.Sound;

public class StarLevelComplete extends DisplayObject
{
    /**
     * The scale step shrinks by 0.01 before each use, so the star grows by 0.09, 0.08 and so on,
     * stalls on the tenth frame, then shrinks.
     */
    private float _ScaleSpeed = 0.10f;
    private float _ScaleSpeedDecrement = 0.01f;
    private float _AlphaSpeed = 0.04f;
    private boolean _EffectFinished = false;

    public StarLevelComplete(DisplayObject frame, int starId)
    {
        SetTexture(TextureInterface.TexStarResult);
        frame.AddChild(this);
        ScaleToWidth(0.265f);
        // Stars 0, 1 and 2 sit at x 0.26, 0.50 and 0.74; even ids use y 0.45 and star 1 uses 0.41.
        SetCenterCoef(0.26f + starId * 0.24f, 0.41f + (starId % 2 != 0 ? 0 : 0.04f));

        if(starId == 0) Rotate(-10);
        if(starId == 2) Rotate(7.50f);

        PlaySound(starId);

        SetShaderEffect(new ShaderEffectGemLightning(0.10f));

        SetAlpha(0);
    }

    private void PlaySound(int starId)
    {
        Sound sound = null;
        switch(starId)
        {
            case 0:
            {
                sound = GameSound.SoundStar1;
            }break;
            case 1:
            {
                sound = GameSound.SoundStar2;
            }break;
            case 2:
            {
                sound = GameSound.SoundStar3;
            }break;
        }
        if(sound != null)
        {
            GameSound.PlaySound(sound);
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        if(GetAlpha() < 1)
        {
            // Starting from 0, alpha reaches 1 after 25 frames of 0.04.
            SetAlpha(GetAlpha() + _AlphaSpeed);
        }

        if(!_EffectFinished)
        {
            _ScaleSpeed -= _ScaleSpeedDecrement;
            SetScale(GetScale() + _ScaleSpeed);
            // Requiring a negative speed keeps the growing frames from ending the effect; the star
            // is then snapped to exactly 1.
            if(GetScale() < 1.00f && _ScaleSpeed < 0)
            {
                SetScale(1.00f);
                _EffectFinished = true;
            }

        }
    }
}
