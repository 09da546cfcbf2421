/*
 * Holds the coin balance constants: starting coins, level and star rewards, bonus item prices and
 * the price of continuing a game.
 */
package com.dalvatix.farm_adventure_match.logic.game_logic;

//Here all game economic balance config
public class Economics 
{
	//Player's coins
	public static final int COINS_AT_START = 100;
	public static final int COINS_PER_TREASURE_LEVEL = 100;
	
	public static final int COINS_PER_LEVEL = 1;
	public static final int COINS_PER_STAR = 5;
	
	public static final int MIN_COINS_PER_LEVEL = 5;
	public static final int MAX_COINS_PER_LEVEL = 10;
	
	//Bonus costs
	public static final int BONUS_CRASH_COST = 150;
	/**
	 * ItemType.GetItemCost returns these four prices for the matching bonus ids.
	 */
	public static final int BONUS_SWAP_COST = 150;
	public static final int BONUS_LIGHTNING_COST = 200;
	public static final int BONUS_COLOR_COST = 200;
	
	//Continue game
	public static final int CONTINUE_GAME_COST = 200;
}
