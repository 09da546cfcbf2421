/*
 * A toggle button that shows its on or off state twice: the frame texture is green when on and red
 * when off, and a child icon shows accept or decline. A touch seen by IsPressed plays the button
 * sound and flips the state. SetState sets the state directly with no sound, and IsActive reads it
 * back. SetImage re-adds the icon so it stays above any image the base class adds.
 */
package com.dalvatix.farm_adventure_match.objects.gui.buttons;

import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.dalvatix.farm_adventure_match.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ButtonSwitch extends Button
{
    public static final float ALPHA_WHEN_DISABLED = 0.55f;

    /**
     * Replaced in the constructor by onOff through SetState.
     */
    private boolean _State = true;
    private DisplayObject _StateImage;

    //Constructors
    public ButtonSwitch(float scaleToW, boolean onOff)
    {
        SetStateTexture(onOff);
        ScaleToWidth(scaleToW);
        // Must come before SetState, which calls SetTexture on _StateImage.
        InitStateImage(onOff);
        SetState(onOff);
        SetDisabled(true);
    }

    //private
    private void SetStateTexture(boolean onOff)
    {
        if(onOff)
        {
            SetTexture(TextureInterface.TexFrameIconGreen);
        }
        else
        {
            SetTexture(TextureInterface.TexFrameIconRed);
        }
    }
    public void SetState(boolean onOff)
    {
        _State = onOff;

        //set new texture
        _StateImage.SetTexture(GetStateTexture(onOff));
        SetStateTexture(onOff);
    }
    private void InitStateImage(boolean onOff)
    {
        _StateImage = new DisplayObject(GetStateTexture(onOff));
        AddChild(_StateImage);
        _StateImage.ScaleToFit(0.5f, 0.45f);
        _StateImage.SetCenterCoef(0.8f, 0.7f);
    }
    private TextureRegion GetStateTexture(boolean onOff)
    {
        return onOff ? TextureInterface.TexIconAccept : TextureInterface.TexIconDecline;
    }

    //Override
    @Override
    public void SetImage(TextureRegion image, float scale)
    {
        super.SetImage(image, scale, 0.5f, 0.5f, null);

        //keep state image on top
        RemoveChild(_StateImage);
        AddChild(_StateImage);
    }

    @Override
    public boolean IsPressed()
    {
        boolean isPressed = false;
        if (this.IsJustTouched())
        {
            GameSound.PlaySound(GameSound.SoundButton);

            SwitchState();

            // True only on a call where IsJustTouched holds, and each such call flips the state
            // once.
            isPressed = true;
        }
        return isPressed;
    }

    private void SwitchState()
    {
        SetState(!_State);
    }

    //return current state
    public boolean IsActive()
    {
        return _State;
    }
}
