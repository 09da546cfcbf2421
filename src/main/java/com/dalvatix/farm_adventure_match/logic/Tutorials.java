/*
 * Numbers the tutorials 0 to 5 with no gaps, and NUM_OF_TUTORIALS equals that count, so the ids
 * can index arrays of that size.
 */
package com.dalvatix.farm_adventure_match.logic;

public class Tutorials 
{
	public static final int TUTORIAL_GAME_BASIC = 0;
	public static final int TUTORIAL_GAME_COMBO = 1;
	public static final int TUTORIAL_GAME_BONUS = 2;
	public static final int TUTORIAL_GAME_TREASURES = 3;
	public static final int TUTORIAL_GAME_BONUS_COMBO = 4;
	public static final int TUTORIAL_GAME_GRASS = 5;
	
	public static final int NUM_OF_TUTORIALS = 6;
}
