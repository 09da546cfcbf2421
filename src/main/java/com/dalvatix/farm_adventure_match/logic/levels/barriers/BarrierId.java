/*
 * Maps single-character barrier codes from a level's barrier string to two answers: whether each
 * code must be cleared, and which goal type counts it. ConditionData walks that string one
 * character at a time through both methods.
 */
package com.dalvatix.farm_adventure_match.logic.levels.barriers;

import com.dalvatix.farm_adventure_match.logic.levels.conditions.ConditionType;

public class BarrierId
{
    public static final char ID_LIAN = '1';
    public static final char ID_LIAN_HARD = '2';
    public static final char ID_CHAIN = '3';
    public static final char ID_CHAIN_WITH_ICE = '4';
    public static final char ID_CHAIN_WITH_HARD_ICE = '5';

    public static final char ID_CAVE = '6';
    public static final char ID_BLOCK_WEAK = '7';
    public static final char ID_BLOCK_MEDIUM = '8';
    public static final char ID_BLOCK_HARD = '9';

    public static final char ID_RELICT_FALL = 'v';

    public static boolean NeedToBeDestroyed(char id)
    {
        // Only the cave code and '0' are exempt. Every other character, including codes not
        // declared above, counts as a barrier to destroy.
        if(id == ID_CAVE || id == '0') return false;
        return true;
    }

    public static int GetBarrierConditionType(char id)
    {
        switch(id)
        {
            case ID_LIAN:
            case ID_LIAN_HARD:
            case ID_CHAIN_WITH_ICE:
            case ID_CHAIN_WITH_HARD_ICE:
                return ConditionType.TYPE_BARRIERS_LIANS;

            case ID_CHAIN:
                return ConditionType.TYPE_BARRIERS_CHAINS;

            case ID_BLOCK_WEAK:
            case ID_BLOCK_MEDIUM:
            case ID_BLOCK_HARD:
                return ConditionType.TYPE_BARRIERS_BLOCKS;

            case ID_RELICT_FALL:
                return ConditionType.TYPE_BARRIERS_FALLS;

            // Unlisted codes, such as the cave, fall back to TYPE_SCORE, which ConditionData reads
            // as meaning no per-kind barrier goal.
            default:
                return ConditionType.TYPE_SCORE;
        }
    }
}
