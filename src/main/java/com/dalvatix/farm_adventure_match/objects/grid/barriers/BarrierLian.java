/*
 * Models a lian barrier with two strengths: a hard lian turns weak on its first Crash, and a weak
 * one fades out and is flagged for deletion. The hard-to-weak step cross-fades the lian itself
 * against a separate weak-lian image. Draw paints that image on top, and it replaces the lian's
 * texture once the fades end. IsMoving reports true through either animation.
 */
package com.dalvatix.farm_adventure_match.objects.grid.barriers;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Lian object, the hard one turns into the weak one when crashed, the weak one disappears
 */
public class BarrierLian extends Barrier {

    public static final int TYPE_WEAK = 0; //1 crash to destroy
    public static final int TYPE_HARD = 1; //2 crashes to destroy

    /**
     * Alpha change per unit of Globals.DeltaTime in both directions, so each fade spans 25 units.
     */
    private static final float ALPHA_SPEED = 1F/25F;
    
    private int _LianType;
    private boolean _IsDisappearing;
    private boolean _IsSwitchingFromHardToWeakLian;
    private DisplayObject _TempLian;

    /**
     * 
     * @param type = {TYPE_HARD, TYPE_WEAK}
     */
    public BarrierLian(int gridX, int gridY, int type) {
        _LianType = type;
        _IsDisappearing = false;
        _IsSwitchingFromHardToWeakLian = false;
        _TempLian = null;
                
        SetTexture(_LianType == TYPE_WEAK ? TextureGrid.TexLianWeak : TextureGrid.TexLianHard);
        SetSize(GameSettings.GemSize, GameSettings.GemSize);
        PlaceAtGrid(gridX, gridY);
        _Value = _LianType == TYPE_WEAK ? 1 : 2;

        // Chains with a lian report this same code.
        _BarrierConditionType = ConditionType.TYPE_BARRIERS_LIANS;
    }

    public void Update() {
        super.Update();

        if (_IsSwitchingFromHardToWeakLian)
            UpdateIceSwitching();

        if (_IsDisappearing)
            UpdateDisappearing();
    }

    /**
     * Alpha is clamped to 0 on the step that crosses it, and the deletion flag is set on the next
     * Update.
     */
    private void UpdateDisappearing() {
        if (GetAlpha() > 0) {
            SetAlpha(GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);

            if (GetAlpha() < 0)
                SetAlpha(0);
        }
        else
            _IsToDelete = true;
    }

    /**
     * Own alpha falls while the temporary image, starting at 0, rises at the same rate; the swap
     * happens only when both have reached their ends.
     */
    private void UpdateIceSwitching() {
        if (GetAlpha() > 0) {
            SetAlpha(GetAlpha() - (Globals.DeltaTime * ALPHA_SPEED));

            if (GetAlpha() < 0)
                SetAlpha(0);
        }

        if (_TempLian.GetAlpha() < 1) {
            _TempLian.SetAlpha(_TempLian.GetAlpha() + (Globals.DeltaTime * ALPHA_SPEED));
        }

        if (GetAlpha() == 0 && _TempLian.GetAlpha() == 1) {
            RemoveChild(_TempLian);
            // Handing over the weak texture and restoring full alpha makes the lian look the same
            // as the faded-in image it replaces.
            SetTexture(_TempLian.GetTexture());
            SetAlpha(1);
            _TempLian = null;
            _IsSwitchingFromHardToWeakLian = false;
        }
    }

    @Override
    public void Draw(SpriteBatch spr) {
        super.Draw(spr);

        if (_TempLian != null)
            _TempLian.Draw(spr);
    }

    public boolean IsMoving() {
        return _IsDisappearing || _IsSwitchingFromHardToWeakLian;
    }
        
    /**
     * After a hard lian turns weak, the next Crash starts the fade-out.
     */
    public void Crash() {
        if (_LianType == TYPE_HARD) {
            _LianType = TYPE_WEAK;
            _IsSwitchingFromHardToWeakLian = true;
            InitIceSwitching();
        }
        else
            _IsDisappearing = true;
    }

    private void InitIceSwitching() {
        // The image is not added as a child; it is placed at the lian's current coordinates and
        // drawn from Draw.
        _TempLian = new DisplayObject(TextureGrid.TexLianWeak);
        _TempLian.SetPosition(GetX(), GetY());
        _TempLian.SetSize(GameSettings.GemSize, GameSettings.GemSize);
        _TempLian.SetAlpha(0);
    }
}
