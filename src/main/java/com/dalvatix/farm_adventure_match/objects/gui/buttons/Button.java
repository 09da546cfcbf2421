/*
 * Touchable display object that plays a click sound on press, dips to 60% alpha and recovers to
 * full alpha over the following updates. It can carry an optional image and text as children
 * centered on it. Disabling stops both press detection and alpha recovery, so a button dimmed
 * while disabled stays dim until it is enabled again.
 */
package com.dalvatix.farm_adventure_match.objects.gui.buttons;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffect;
import com.dalvatix.farm_adventure_match.resources.GameSound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends DisplayObject {

    private static final float ALPHA_AFTER_PRESS = 0.6f;
    private static final float ALPHA_SPEED = 0.025f;

    private DisplayObject _Image;
    private Label _Label;

    private boolean _IsDisabled = false;

    public Button() {
        _Label = null;
    }

    public Button(TextureRegion texture) {
        SetTexture(texture);
    }

    @Override
    public void Update() {
        super.Update();

        if (!_IsDisabled) {
            UpdateTouchEffect();
            UpdateAlpha();
        }
    }

    public void SetDisabled(boolean state) {
        _IsDisabled = state;
    }

    public void SetDisabled(boolean state, boolean decreaseAlpha) {
        SetDisabled(state);
        // Disabling also dims the button to ALPHA_AFTER_PRESS; re-enabling leaves the alpha as it
        // is for UpdateAlpha to raise.
        if (state)
            SetAlpha(ALPHA_AFTER_PRESS);
    }

    private void UpdateTouchEffect(){
        // IsPressed also plays the button sound, so this plays it on every touch of an enabled
        // button.
        if (IsPressed()){
            SetAlpha(ALPHA_AFTER_PRESS);
        }
    }

    private void UpdateAlpha(){

        // Raises own alpha by 0.025 per DeltaTime and clamps it at 1; from 0.6 at DeltaTime 1 this
        // takes 16 updates.
        if (this.GetOwnAlpha() < 1) {
            SetAlpha(this.GetOwnAlpha() + ALPHA_SPEED * Globals.DeltaTime);
            if (GetOwnAlpha() > 1)
                SetAlpha(1);
        }
    }

    public void SetImage(TextureRegion texture, float scaleCoef) {
        SetImage(texture, scaleCoef, 0.5f, 0.5f, null);
    }

    public void SetImage(TextureRegion texture, float scaleCoef, ShaderEffect effect) {
        SetImage(texture, scaleCoef, 0.5f, 0.5f, effect);
    }

    public void SetImage(TextureRegion texture, float scaleCoef, float cx, float cy, ShaderEffect effect) {
        // Any previous image child is removed first, so repeated calls keep a single image.
        if (_Image != null) {
            RemoveChild(_Image);
            _Image = null;
        }

        _Image = new DisplayObject();
        AddChild(_Image);
        _Image.SetTexture(texture);

        _Image.ScaleToSquare(scaleCoef);
        _Image.SetCenterCoef(cx, cy);

        if (effect != null)
            _Image.SetShaderEffect(effect);
    }

    public void SetLabel(BitmapFont font, String text, float cx, float cy) {
        // The first call creates and attaches the label; later calls reuse it and re-center it
        // after the new text and font change its size.
        if (_Label == null) {
            _Label = new Label(font, text);
            AddChild(_Label);
            _Label.SetCenterCoef(cx, cy);
        } else {
            _Label.SetFont(font);
            _Label.SetText(text);
            _Label.SetCenterCoef(cx, cy);
        }
    }

    public void SetLabel(BitmapFont font, String text) {
        SetLabel(font, text, 0.5f, 0.5f);
    }

    public void SetLabel(BitmapFont font, String text, float cy) {
        SetLabel(font, text, 0.5f, cy);
    }

    public boolean IsPressed()
    {
        // Returns true only when the button is enabled and just touched, playing the button sound
        // each time it reports a press.
        boolean result = false;

        if (!_IsDisabled) {
            if (IsJustTouched()) {
                GameSound.PlaySound(GameSound.SoundButton);
                result = true;
            }
        }

        return result;
    }

    public void SetText(String text, BitmapFont font, float cx, float cy){
        SetLabel(font, text, cx, cy);
    }
}
