/*
 * Numeric ids for level goal types, as written in level strings and stored in Condition.
 */
package com.dalvatix.farm_adventure_match.logic.levels.conditions;

public class ConditionType
{
    public static final int TYPE_SCORE = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_TIME_RESTORE_PER_SCORE = 2;
    public static final int TYPE_BARRIERS = 3;
    public static final int TYPE_TURNS = 4;
    public static final int TYPE_FRUIT_COUNT_A = 10;
    public static final int TYPE_FRUIT_COUNT_B = 11;
    public static final int TYPE_FRUIT_COUNT_C = 12;
    public static final int TYPE_FRUIT_COUNT_D = 13;
    public static final int TYPE_FRUIT_COUNT_E = 14;

    /**
     * The per-kind barrier goals occupy 20 to 23 inclusive, and FIRST_ and LAST_ bound that range.
     * Adding a new kind after blocks requires moving LAST_BARRIER_CONDITION as well.
     */
    public static final int FIRST_BARRIER_CONDITION = 20;
    public static final int TYPE_BARRIERS_LIANS = 20; //Mixed type
    public static final int TYPE_BARRIERS_CHAINS = 21;
    public static final int TYPE_BARRIERS_FALLS = 22;
    public static final int LAST_BARRIER_CONDITION = 23;
    public static final int TYPE_BARRIERS_BLOCKS = 23;
}
