package com.dalvatix.farm_adventure_match.objects.grid.barriers;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;
import com.dalvatix.farm_adventure_match.objects.grid.GridObject;

public abstract class Barrier extends GridObject {

    protected boolean _AllowMove = true;
    protected boolean _IsCave = false;
    protected boolean _IsBlock = false; //If no other object can move to barrier's field
    protected boolean _CanFall = false; //Barrier can fall
    protected boolean _IsCrashedBySplash = false; //Crash by nearly detonated gem
    protected int _Value = 1; //Difficulty value
    protected int _BarrierConditionType = 0;
    
    public boolean AllowMove() { return _AllowMove;}
    public boolean IsCave() { return _IsCave;}
    public int GetDifficultValue() {return _Value;}
    public boolean IsBlock() { return _IsBlock;}
    public boolean IsCrashedBySplash() {return _IsCrashedBySplash;}
    public boolean CanFall() { return _CanFall;}

    public void OnFall() {}

    public int GetBarrierConditionType() {
        return _BarrierConditionType;
    }

    /**
     * Condition types 20..23 are barrier conditions
     */
    public boolean HasBarrierCondition() {

        // Only codes FIRST_BARRIER_CONDITION to LAST_BARRIER_CONDITION count: the lians, chains,
        // falls and blocks goals. The default 0 means no barrier condition.
        if (_BarrierConditionType >= ConditionType.FIRST_BARRIER_CONDITION && _BarrierConditionType <= ConditionType.LAST_BARRIER_CONDITION)
            return true;

        return false;
    }

    public abstract void Crash();
}
