package com.dalvatix.farm_adventure_match.logic;

/**
 * Global mutable state. The Dev switches all default to false, and each one's comment gives its
 * effect when set.
 */
public class Globals
{
	public static int Width;
	public static int Height;
	
	/**
	 * Starts at 1.0f, so anything scaled by it runs unscaled until a value is assigned.
	 */
	public static float DeltaTime = 1.0f;
	
	public static boolean DevForcedAds = false; 	// tell server to show ad after level
	public static boolean DevOpenLevels = false; 	// all levels are passed and opened
	public static boolean DevDisableVote = false; 	// disable vote bonus
	public static boolean DevResetData = false; 	// reset player data on game launch
	public static boolean DevSetEnglish = false; 	// switch player language to English
	public static boolean DevSmallFonts = false; 	// use small fonts
	public static boolean DevGold = false; 			// max gold 
	public static boolean DevOneTurn = false; 		// one turn to play any level
	public static boolean DevBonuses = false; 		// max available amount of bonuses 
	public static boolean DevDisableDB = false; 	// disable analytics
	public static boolean DevAddingLevels = false; 	// disable current levels (for adding new ones)
	public static boolean DevCompleteLevelsOnClick = false; // complete levels by simply pressing them
}
