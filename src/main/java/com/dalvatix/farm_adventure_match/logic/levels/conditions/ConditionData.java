/*
 * Builds the list of goals for one level from its level string. After parsing, it forces a score
 * goal, replaces any time, turn and time-restore limits with a turn count from the adaptive
 * difficulty, and adds extra turns the player owns. The string is read as colon-separated
 * type/value pairs. A barrier pair's value is a string of barrier codes that yields both a
 * total-barriers goal and per-kind barrier goals. Lookup methods scan the list in order and return
 * the first match.
 */
package com.dalvatix.farm_adventure_match.logic.levels.conditions;

import com.dalvatix.farm_adventure_match.api.AnalyticsHelper;
import com.dalvatix.farm_adventure_match.logic.game_logic.GameSettings;
import com.dalvatix.farm_adventure_match.logic.levels.AdaptiveDifficult;
import com.dalvatix.farm_adventure_match.logic.levels.LevelData;
import com.dalvatix.farm_adventure_match.logic.levels.LevelPoint;
import com.dalvatix.farm_adventure_match.logic.levels.barriers.BarrierId;
import com.dalvatix.farm_adventure_match.logic.player_data.PlayerData;

import java.util.ArrayList;

public class ConditionData
{
    private ArrayList<Condition> _Conditions;

    /**
     * Process level data to create condition list
     */
    public ConditionData(LevelPoint aLevelPoint)
    {
        _Conditions = new ArrayList<Condition>();

        String sData;
        // Treasure and story levels come from separate tables keyed by level id.
        if(aLevelPoint.IsTreasureLevel()) sData = LevelData.GetTreasureLevel(aLevelPoint.GetLevelId());
        else sData = LevelData.GetLevel(aLevelPoint.GetLevelId());

        // Example: "0:5000:3:117" splits into the pairs (0, 5000) and (3, "117"). An odd trailing
        // element is ignored by the length / 2 loop bound.
        String[] dataArray = sData.split(":");

        //Load data as condition
        for(int i=0; i < dataArray.length/ 2; i++)
        {
            // A non-numeric type throws NumberFormatException out of the constructor.
            int type = Integer.parseInt(dataArray[i * 2]);

            //Add barriers condition
            if(type == ConditionType.TYPE_BARRIERS)
            {
                // Starts at zero and counts every barrier code that must be destroyed.
                Condition condition = new Condition(ConditionType.TYPE_BARRIERS, 0);
                condition.SetData(dataArray[i * 2 + 1]);

                //Process barriers data
                for(int j=0; j < condition.GetData().length(); j++)
                {
                    // For barrier data "117" this yields a barriers goal of 3, a lian goal of 2
                    // and a block goal of 1. The per-kind goals are shared across the whole
                    // string, so repeated codes add to one goal.
                    char barrierType = condition.GetData().charAt(j);

                    if(BarrierId.NeedToBeDestroyed(barrierType))
                    {
                        condition.IncreaseValue(1);
                    }

                    //Add falling barriers conditions
                    int newType = BarrierId.GetBarrierConditionType(barrierType);
                    // Codes with no per-kind goal, like the cave, add nothing further.
                    if(newType == ConditionType.TYPE_SCORE) continue;

                    //Increase if exists
                    if(HasCondition(newType)) GetConditionOfType(newType).IncreaseValue(1);
                    //Create if not
                    else _Conditions.add(new Condition(newType, 1));
                }

                //No need to clear barriers
                if(condition.GetValue() == 0) condition.SetNotToComplete();
                // A barrier string made only of cave codes or '0' counts 0, so the goal is still
                // added but marked as not required.
                _Conditions.add(condition);
            }
            //Common condition
            else _Conditions.add(new Condition(type, Integer.parseInt(dataArray[i * 2 + 1])));
        }

        //Force score condition
        if(!HasCondition(ConditionType.TYPE_SCORE))
        {
            // Levels with no score pair still get one, using the default target from GameSettings.
            _Conditions.add(new Condition(ConditionType.TYPE_SCORE, GameSettings.DEFAULT_SCORE_CONDITION));
        }

        //Delete time and turns conditions
        if(HasCondition(ConditionType.TYPE_TIME))
        {
            // Each removal drops only the first matching condition, so a level string that lists
            // the same type twice keeps the second one.
            RemoveConditionOfType(ConditionType.TYPE_TIME);
        }
        if(HasCondition(ConditionType.TYPE_TURNS))
        {
            RemoveConditionOfType(ConditionType.TYPE_TURNS);
        }
        if(HasCondition(ConditionType.TYPE_TIME_RESTORE_PER_SCORE))
        {
            RemoveConditionOfType(ConditionType.TYPE_TIME_RESTORE_PER_SCORE);
        }

        //Number of turns
        int turns = AdaptiveDifficult.Get().CalculateTurns(sData, aLevelPoint.IsTreasureLevel() ? 2 : (aLevelPoint.GetLevelId() % AdaptiveDifficult.LEVEL_CURVE_COUNT));
        // Turns are recalculated from the raw level string. Treasure levels use curve index 2, and
        // story levels use their id modulo the curve count; for example, id 7 with a count of 5
        // gives curve 2.
        _Conditions.add(new Condition(ConditionType.TYPE_TURNS, turns));

        //Apply additional moves if needed
        try
        {
            // Treasure levels never receive bonus turns or time.
            if (!aLevelPoint.IsTreasureLevel())
            {
                // The turns goal always exists at this point. The time branch only finds a goal if
                // the level string listed time more than once, since the first one was removed
                // above.
                if (HasCondition(ConditionType.TYPE_TURNS))
                    GetConditionOfType(ConditionType.TYPE_TURNS).IncreaseValue(PlayerData.Get().GetAdditionalTurnsForLevel(aLevelPoint.GetLevelId()));
                if (HasCondition(ConditionType.TYPE_TIME))
                    GetConditionOfType(ConditionType.TYPE_TIME).IncreaseValue(PlayerData.Get().GetAdditionalTimeForLevel(aLevelPoint.GetLevelId()));
            }
        }
        catch(Exception ex)
        {
            // If reading the player's bonuses throws, fixed limits are used instead and the level
            // id is reported to analytics, so level setup still completes.
            if (HasCondition(ConditionType.TYPE_TURNS)) GetConditionOfType(ConditionType.TYPE_TURNS).SetValue(40);
            if (HasCondition(ConditionType.TYPE_TIME)) GetConditionOfType(ConditionType.TYPE_TIME).SetValue(10800);

            AnalyticsHelper.Get().SendEvent("Additional Time Error: " + aLevelPoint.GetLevelId());
        }
    }

    /**
     * Get all data by list
     */
    public ArrayList<Condition> GetConditions()
    {
        // Returns the live list, so changes made by callers alter this object's goals.
        return _Conditions;
    }

    public boolean HasCondition(int aType)
    {
        for(Condition condition : _Conditions)
        {
            if(condition.GetType() == aType) return true;
        }
        return false;
    }

    /**
     * Truncates the float value toward zero. It returns 0 when the type is absent, which cannot be
     * told apart from a goal of 0.
     */
    public int GetConditionValueI(int aType)
    {
        for(Condition condition : _Conditions)
        {
            if(condition.GetType() == aType) return (int)condition.GetValue();
        }
        return 0;
    }

    /**
     * Returns the first time or turns goal; after construction this is normally the turns goal.
     */
    public Condition GetLoseCondition()
    {
        for(Condition condition : _Conditions)
        {
            if(condition.IsLoseCondition()) return condition;
        }
        return null;
    }

    /**
     * Returns null when the type is absent, so callers check HasCondition first, as the
     * constructor does.
     */
    public Condition GetConditionOfType(int aType)
    {
        for(Condition condition : _Conditions)
        {
            if(condition.GetType() == aType) return condition;
        }
        return null;
    }

    /**
     * With no match, removing null leaves the list unchanged, because it holds no null entries.
     */
    private void RemoveConditionOfType(int aType)
    {
        _Conditions.remove(GetConditionOfType(aType));
    }
}
