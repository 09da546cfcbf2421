/*
 * Floating text that drifts upward by a fixed step each update and holds full alpha for 60
 * updates. It then fades by 0.01 per update and counts as deleted once its alpha is zero or below.
 */
package com.dalvatix.farm_adventure_match.objects.gui;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Tooltip extends Label {

    private int _Timer = 0;
    private float _MoveY = 0;

    public Tooltip(BitmapFont font, String text, float x, float y, float moveYCoef){
        super(text, font);

        SetPosition(x, y);
        _Timer = 60;
        _MoveY = Globals.Height * moveYCoef;
    }

    @Override
    public void Update() {
        super.Update();

        Move(0, -_MoveY);

        _Timer--;

        if (_Timer <= 0)
            SetAlpha(GetAlpha() - 0.01f);
    }

    @Override
    public boolean IsToDelete() {
        if (GetAlpha() <= 0)
            return true;

        return false;
    }

    /**
     * Triples the remaining hold time; once the timer is at zero or below it has no effect.
     */
    public void IncreaseTimer() {
        _Timer *= 3;
    }
}
