/*
 * Models a block barrier with three strengths that drops one strength per Crash and vanishes after
 * the weakest one is crashed. Crash lowers the type and reapplies the texture, and for a step down
 * it lays a copy of the old texture on top. Update fades that copy, or fades the whole block once
 * it is disappearing, and Draw paints the copy above the block. The block stops blocking at the
 * final crash, before the fade ends, and deletion is flagged at zero alpha.
 */
package com.dalvatix.farm_adventure_match.objects.grid.barriers;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Block that gets weaker with each crash and disappears after the weakest one
 */
public class BarrierBlock extends Barrier {
    /**
     * Strength levels, each one step below the next; the constructor turns them into a difficulty
     * value of type plus one, so 1, 2 or 3.
     */
    public static final int TYPE_WEAK   = 0;
    public static final int TYPE_MEDIUM = 1;
    public static final int TYPE_HARD   = 2;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_SWITCHING_IMAGE = 1;
    public static final int STATE_DISAPPEARING = 2;

    /**
     * Alpha lost per unit of Globals.DeltaTime, so a full fade from 1 takes about 14.3 units.
     */
    private static final float ALPHA_SPEED = 0.07F;

    private int _Type;
    private int _State;
    private DisplayObject _SwitchingImage;

    /**
     * 
     * @param type = {TYPE_WEAK, TYPE_MEDIUM, TYPE_HARD}
     */
    public BarrierBlock(int type, int gridX, int gridY) {
        _Type = type;
        _State = STATE_NORMAL;
        _SwitchingImage = null;

        SetBlockTexture();
        SetSize(GameSettings.GemSize*1.1f, GameSettings.GemSize*1.1f);
        PlaceAtGrid(gridX, gridY);

        _Value = type+1;
        _IsBlock = true;
        _IsCrashedBySplash = true;
        // All block types share one code, while chains split between the lians and chains goals.
        _BarrierConditionType = ConditionType.TYPE_BARRIERS_BLOCKS; //for all types...
    }

    private void SetBlockTexture() {
        switch (_Type) {
            case TYPE_WEAK: SetTexture(TextureGrid.TexBlockWeak); break;
            case TYPE_MEDIUM: SetTexture(TextureGrid.TexBlockMedium); break;
            case TYPE_HARD: SetTexture(TextureGrid.TexBlockHard); break;
        }
    }
        
    /**
     * A weak block stops blocking at once and starts fading. A medium or hard block drops one
     * level and starts the overlay. GetTexture still returns the old texture at that point because
     * SetBlockTexture runs only afterwards, so the overlay shows the previous look.
     */
    public void Crash() {
        switch (_Type) {
            case TYPE_WEAK:
                _IsBlock = false;
                _State = STATE_DISAPPEARING;
            break;

            case TYPE_MEDIUM:
                _Type = TYPE_WEAK;
                InitSwitchingImage(GetTexture());
            break;

            case TYPE_HARD:
                _Type = TYPE_MEDIUM;
                InitSwitchingImage(GetTexture());
            break;
        }
        
        SetBlockTexture();
    }

    private void InitSwitchingImage(TextureRegion texture) {
        _SwitchingImage = new DisplayObject(texture);
        _SwitchingImage.SetSize(GameSettings.GemSize*1.1f, GameSettings.GemSize*1.1f);
        _SwitchingImage.SetPosition(GetX(), GetY());
        _State = STATE_SWITCHING_IMAGE;
    }

    public void Update()
    {
        super.Update();

        switch(_State) {
            case STATE_SWITCHING_IMAGE:
                // Only the overlay fades; the block underneath already shows the new, weaker
                // texture.
                _SwitchingImage.SetAlpha(_SwitchingImage.GetAlpha() - Globals.DeltaTime * ALPHA_SPEED);
                if (_SwitchingImage.GetAlpha() == 0) {
                    _SwitchingImage = null;
                    _State = STATE_NORMAL;
                }
                break;
            
            case STATE_DISAPPEARING:
                SetAlpha(GetAlpha() - Globals.DeltaTime * ALPHA_SPEED);
                if (GetAlpha() == 0) {
                    _IsToDelete = true;
                }
            break;
        }
    }

    @Override
    public void Draw(SpriteBatch spr)  {
        super.Draw(spr);

        // The overlay is drawn after the block so it covers the new texture while it fades.
        if (_SwitchingImage != null) {
            _SwitchingImage.Draw(spr);
        }
    }
}
