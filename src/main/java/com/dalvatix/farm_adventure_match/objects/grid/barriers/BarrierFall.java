/*
 * Models a flower barrier that blocks its field and can fall but ignores crashes. OnFall stops it
 * blocking and starts a fade that Update runs only while it is not moving, and it flags deletion
 * when its own alpha reaches zero.
 */
package com.dalvatix.farm_adventure_match.objects.grid.barriers;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;

/**
 * Fall object, that disappears after it has fallen
 */
public class BarrierFall extends Barrier {

    /**
     * Alpha lost per unit of Globals.DeltaTime, so the fade takes 25 units from full alpha.
     */
    private static final float ALPHA_SPEED = 1F/25F;

    private boolean _IsDisappearing;

    public BarrierFall(int gridX, int gridY) {
        _IsDisappearing = false;

        SetTexture(TextureGrid.TexFallFlower);
        SetSize(GameSettings.GemSize, GameSettings.GemSize);
        PlaceAtGrid(gridX, gridY);
        _Value = 5;
        _IsBlock = true;
        _CanFall = true;
        _BarrierConditionType = ConditionType.TYPE_BARRIERS_FALLS;
    }

    public void Update() {
        super.Update();


        // Waiting until IsMoving is false lets the fall finish before the fade begins.
        if (_IsDisappearing && !IsMoving()) {
            SetAlpha(GetOwnAlpha() - ALPHA_SPEED * Globals.DeltaTime);

            if (GetOwnAlpha() == 0)
                SetToDelete();
        }
    }

    public void OnFall() {
        _IsDisappearing = true;
        _IsBlock = false;
    }

    /**
     * Cannot be crashed
     */
    public void Crash() {}
}
