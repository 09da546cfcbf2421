/*
 * Item button whose texture comes from the item type and is drawn with a lightning shader. It
 * shows the player's current count of that item and wobbles while active.
 */
package com.dalvatix.farm_adventure_match.objects.gui.buttons;

import com.dalvatix.farm_adventure_match.logic.items.ItemType;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;
import com.dalvatix.farm_adventure_match.objects.gui.Label;
import com.dalvatix.farm_adventure_match.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.farm_adventure_match.resources.Fonts;

public class ButtonItem extends Button {

    private int _ItemType = 0;

    private Label _LabelItemNum;
    private float _RotationSpeed = 1;

    private boolean _IsActivated = false;

    public ButtonItem(float scaleToW, int itemType, boolean valueIndicator) {
        super();

        Initialize(scaleToW, itemType);

        // The label starts as "0" and is replaced on the first Update.
        _LabelItemNum = new Label(Fonts.FontFadeSmall, "0");
        AddChild(_LabelItemNum);
        if (valueIndicator)
            _LabelItemNum.SetCenterCoef(0.85f, 0.85f);
    }

    private void Initialize(float scaleToW, int itemType) {
        _ItemType = itemType;
        SetTexture(ItemType.GetItemImage(_ItemType));
        this.ScaleToWidth(scaleToW);

        this.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
    }

    @Override
    public void Update() {
        super.Update();

        UpdateRotation();

        if (_LabelItemNum != null) {
            // The count text is rebuilt from PlayerData every update and re-centered, since a
            // change in digit count changes the label width.
            _LabelItemNum.SetText("" + PlayerData.Get().GetItemNum(_ItemType));
            _LabelItemNum.SetCenterCoef(0.85f, 0.85f);
        }
    }

    private void UpdateRotation() {
        // While active the button rotates by 1 per update and reverses once it passes ±20,
        // swinging about 40 degrees each way. When inactive the angle decays by 5% per update, for
        // example 20 to 19 to 18.05.
        if (_IsActivated) {
            this.Rotate(_RotationSpeed);

            if (this.GetRotation() > 20 && _RotationSpeed > 0)
                _RotationSpeed = -_RotationSpeed;
            if (this.GetRotation() < -20 && _RotationSpeed < 0)
                _RotationSpeed = -_RotationSpeed;
        } else {
            this.SetRotation(this.GetRotation() * 0.95f);
        }
    }

    public int GetItemType() {
        return _ItemType;
    }

    public void SetActive(boolean state) {
        _IsActivated = state;
    }
}
