/*
 * Models a chain laid over a cell, optionally on top of a lian child, that keeps the cell's object
 * from moving until it is crashed. The first Crash frees movement and starts the chain fading, and
 * any later Crash is passed to the lian. Update runs the fade and removes the chain child at zero
 * alpha. It then marks the whole barrier for deletion once the lian is absent or itself marked.
 */
package com.dalvatix.farm_adventure_match.objects.grid.barriers;

import com.dalvatix.farm_adventure_match.logic.Globals;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.DisplayObject;
import com.dalvatix.farm_adventure_match.resources.textures.TextureGrid;

/**
 * Chained object that cannot be moved until the chain is destroyed
 */
public class BarrierChain extends Barrier {

    public static final int TYPE_CHAIN = 0; //Only chain
    public static final int TYPE_CHAIN_WITH_LIAN = 1; //Chain with weak lian, lian is crashed after the chain
    public static final int TYPE_CHAIN_WITH_HARD_LIAN = 2; //Chain with hard lian, lian is crashed after the chain

    /**
     * Alpha lost per unit of Globals.DeltaTime, so the chain fades from 1 to 0 in 25 units.
     */
    private static final float ALPHA_SPEED = 1F/25F;

    private BarrierLian _Lian;
    private DisplayObject _Chain;
    private boolean _IsChainDisappeared;

    /**
     *
     * @param type = {TYPE_CHAIN, TYPE_CHAIN_WITH_LIAN, TYPE_CHAIN_WITH_HARD_LIAN}
     */
    public BarrierChain(int gridX, int gridY, int type) {
        _Lian = null;
        _Chain = null;
        _IsChainDisappeared = false;
        _AllowMove = false;
        
        SetSize(GameSettings.GemSize, GameSettings.GemSize);
        // Placement must come before InitIce, which builds the lian from the grid coordinates set
        // here.
        PlaceAtGrid(gridX, gridY);

        InitIce(type);
        InitChain();
        InitValue(type);

        // A plain chain reports the chains goal, and chains with a lian the lians goal, the same as
        // a standalone lian.
        if (type == TYPE_CHAIN)
            _BarrierConditionType = ConditionType.TYPE_BARRIERS_CHAINS;
        else
            _BarrierConditionType = ConditionType.TYPE_BARRIERS_LIANS;
    }

    /**
     * A plain chain is worth 1, a weak lian 2 and a hard lian 3; any other type keeps the
     * inherited default of 1.
     */
    private void InitValue(int type) {
        if (type == TYPE_CHAIN) _Value = 1;
        if (type == TYPE_CHAIN_WITH_LIAN) _Value = 2;
        if (type == TYPE_CHAIN_WITH_HARD_LIAN) _Value = 3;
    }

    private void InitChain() {
        _Chain = new DisplayObject(TextureGrid.TexChain);
        AddChild(_Chain);
        _Chain.ScaleToWidth(1);
    }

    private void InitIce(int type) {
        // An unlisted type falls through with iceType 0, which is BarrierLian.TYPE_WEAK, so it
        // still gets a weak lian.
        int iceType = 0;

        switch (type) {
            case TYPE_CHAIN:
                return;

            case TYPE_CHAIN_WITH_LIAN:
                iceType = BarrierLian.TYPE_WEAK;
            break;

            case TYPE_CHAIN_WITH_HARD_LIAN:
                iceType = BarrierLian.TYPE_HARD;
            break;
        }

        _Lian = new BarrierLian(_GridX, _GridY, iceType);
        AddChild(_Lian);
        _Lian.SetPosition(0, 0);
        _Lian.SetDestination(_Lian.GetX(), _Lian.GetY());
    }

    public void Update() {
        super.Update();

        if (_IsChainDisappeared && _Chain != null)
            UpdateDisappearing();

        CheckState();
    }

    private void CheckState() {
        // The barrier survives until its chain child is gone and the lian, if there is one, has
        // finished its own removal.
        if (_IsChainDisappeared && _Chain == null) {
            if (_Lian == null || _Lian.IsToDelete())
                _IsToDelete = true;
        }
    }

    private void UpdateDisappearing() {
        if (_Chain.GetAlpha() > 0) {
            _Chain.SetAlpha(_Chain.GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);

            if (_Chain.GetAlpha() <= 0) {
                RemoveChild(_Chain);
                _Chain = null;
            }
        }
    }
        
    /**
     * Crashes that reach a plain chain after its first crash do nothing, since there is no lian to
     * pass them to.
     */
    public void Crash() {
        if (!_IsChainDisappeared) {
            _IsChainDisappeared = true;
            _AllowMove = true;
        }
        else if (_Lian != null)
            _Lian.Crash();
    }
}
