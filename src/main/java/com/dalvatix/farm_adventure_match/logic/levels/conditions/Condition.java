/*
 * Holds one level goal or limit. It has a numeric type from ConditionType, a current count that
 * gameplay raises, lowers or scales, the starting count kept for reference, and an optional string
 * payload. Two flags record whether the goal is done and whether it is exempt from the set of
 * goals that must be finished.
 */
package com.dalvatix.farm_adventure_match.logic.levels.conditions;

public class Condition
{
    private int _Type;
    private float _Value;
    private float _StartValue;
    private boolean _IsCompleted;
    /**
     * When set, NeedToBeCompleted returns false whatever the type.
     */
    private boolean _IsNotToComplete;
    private String _Data;

    public Condition(int aType, float aCount)
    {
        _Type = 0;
        _Value = 0;
        _StartValue = 0;
        _IsCompleted = false;
        _IsNotToComplete = false;
        _Data = "";

        // _StartValue copies the initial count, so later changes to _Value leave it as the
        // reference.
        _Type = aType;
        _Value = aCount;
        _StartValue = _Value;
    }

    /**
     * Only score, the generic barriers goal and the five fruit counts are required. Time, turns,
     * time restore per score and the per-kind barrier goals (20 to 23) return false.
     */
    public boolean NeedToBeCompleted()
    {
        boolean needToBe = false;
        if(_IsNotToComplete) return needToBe;
        switch (_Type)
        {
            case ConditionType.TYPE_SCORE:
            case ConditionType.TYPE_BARRIERS:
            case ConditionType.TYPE_FRUIT_COUNT_A:
            case ConditionType.TYPE_FRUIT_COUNT_B:
            case ConditionType.TYPE_FRUIT_COUNT_C:
            case ConditionType.TYPE_FRUIT_COUNT_D:
            case ConditionType.TYPE_FRUIT_COUNT_E:
                needToBe = true;
                break;
        }
        return needToBe;
    }

    /**
     * Score, time, turns, barriers and time restore per score have no in-game indicator. Every
     * other type shows one, including fruit counts and the per-kind barrier goals.
     */
    public boolean HasInGameIndicator()
    {
        boolean has = true;
        switch (_Type)
        {
            case ConditionType.TYPE_SCORE:
            case ConditionType.TYPE_TIME:
            case ConditionType.TYPE_TURNS:
            case ConditionType.TYPE_BARRIERS:
            case ConditionType.TYPE_TIME_RESTORE_PER_SCORE:
                has = false;
                break;
        }
        return has;
    }

    /**
     * Adds score back in, so score is shown in the window though not during play.
     */
    public boolean HasInWindowIndicator()
    {
        return (HasInGameIndicator() || _Type == ConditionType.TYPE_SCORE);
    }

    public void SetNotToComplete()
    {
        _IsNotToComplete = true;
    }

    public boolean IsLoseCondition()
    {
        switch (_Type)
        {
            case ConditionType.TYPE_TIME:
            case ConditionType.TYPE_TURNS:
                return true;
        }
        return false;
    }

    public void SetCompleted()
    {
        _IsCompleted = true;
    }

    public boolean IsCompleted()
    {
        return _IsCompleted;
    }

    public int GetType()
    {
        return _Type;
    }

    public float GetStartValue()
    {
        return _StartValue;
    }

    public float GetValue()
    {
        return _Value;
    }

    /**
     * Takes an int, so a fractional value can only come from the constructor, DecreaseValue or
     * MultiplyValue.
     */
    public void SetValue(int aValue)
    {
        _Value = aValue;
    }

    /**
     * Clamps at zero: a value of 3 decreased by 5 becomes 0, never negative.
     */
    public void DecreaseValue(float aValue)
    {
        _Value -= aValue;
        if(_Value <= 0 )
        {
            _Value = 0;
        }
    }

    /**
     * Unlike DecreaseValue, the result is not clamped.
     */
    public void MultiplyValue(float aValue)
    {
        _Value *= aValue;
    }

    public void IncreaseValue(int aValue)
    {
        _Value += aValue;
    }

    public void SetData(String aValue)
    {
        _Data = aValue;
    }

    public String GetData()
    {
        return _Data;
    }

}
