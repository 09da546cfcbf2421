/*
 * A score star that plays one of three sounds, chosen by starID, when it is created. It then fades
 * in from zero alpha while doing a scale bounce on each Update.
 */
package com.dalvatix.farm_adventure_match.objects.gui.game;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.audio.Sound;

public class StarScoreIndicator extends DisplayObject
{
    private float _ScaleSpeed = 0.1f;
    private float _ScaleSpeedDecrement = 0.01f;
    private float _AlphaSpeed = 0.04f;

    private boolean _EffectFinished = false;

    //Constructors
    public StarScoreIndicator(int starID)
    {
        PlaySound(starID);

        SetTexture(TextureInterface.TexStarScoreBorder);

        //set shader
        SetShaderEffect(new ShaderEffectGemLightning(0.1f));

        // Starts invisible; Update raises alpha by 0.04 per call, so the star is opaque after
        // about 25 calls.
        SetAlpha(0);
    }

    private void PlaySound(int starID)
    {
        Sound sound = null;

        switch (starID)
        {
            case 0: {
                sound = GameSound.SoundStar1;
                break;
            }
            case 1: {
                sound = GameSound.SoundStar2;
                break;
            }
            case 2: {
                sound = GameSound.SoundStar3;
                break;
            }
        }

        // An ID other than 0, 1 or 2 plays nothing.
        if(sound != null)
            GameSound.PlaySound(sound);
    }

    //Override
    @Override
    public void Update()
    {
        super.Update();

        //Update effect

        //appear
        if (GetAlpha() < 1)
        {
            SetAlpha(GetAlpha() + _AlphaSpeed);
        }

        //scale
        if(!_EffectFinished)
        {
            // Speed drops before each step, so the added scale runs 0.09, 0.08 down to 0.01, then
            // 0, then negative. The star grows by 0.45 over nine updates, then shrinks until it
            // falls under 1 and is snapped to 1.
            _ScaleSpeed -= _ScaleSpeedDecrement;
            //increment scale

            SetScale(GetScale() + _ScaleSpeed);
            if(GetScale() < 1 && _ScaleSpeed < 0)
            {
                SetScale(1);
                // Stops only the scale step; the fade goes on by itself.
                _EffectFinished = true;
            }
        }
    }
}
