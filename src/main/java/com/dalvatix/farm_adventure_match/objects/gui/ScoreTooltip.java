/*
 * Floating score text that rises, slows down, then fades once it stops and marks itself for
 * deletion.
 */
package com.dalvatix.farm_adventure_match.objects.gui;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.resources.Fonts;
import com.dalvatix.farm_adventure_match.resources.Vocab;

public class ScoreTooltip extends Label{

    private float _MoveY = 0;

    public ScoreTooltip(String text, float x, float y) {
        super(text, Fonts.FontGradient);

        SetColor(0xfee465ff);
        SetPosition(x, y);

        // Negative y moves up in this top-down system. The step shrinks by 8% each update and
        // snaps to 0 once its size is at or below 0.1, after which alpha drops by 0.02 per
        // DeltaTime.
        _MoveY = -Globals.Height * 0.005f;
    }

    public void AddCollectPhraze() {
        Label label = new Label(Fonts.FontGradient, Vocab.GetRandomCollectPhrase());
        label.SetColor(0x88d733ff);
        AddChild(label);
        label.SetCenterCoef(0.5f, -0.8f);
    }

    @Override
    public void Update() {
        super.Update();

        Move(0, _MoveY);

        _MoveY *= 0.92f;

        if (Math.abs(_MoveY) <= 0.1f)
            _MoveY = 0;

        if (_MoveY == 0)
            SetAlpha(GetAlpha() - 0.02f * Globals.DeltaTime);

        if (GetAlpha() == 0)
            SetToDelete();
    }
}
