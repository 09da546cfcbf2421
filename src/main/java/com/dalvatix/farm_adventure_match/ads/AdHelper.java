/*
 * Holds ad settings: a mutable ad delay that starts at its default, that default, and the AdMob ad
 * unit id.
 */
package com.dalvatix.farm_adventure_match.ads;

public class AdHelper 
{
	public static float TimerAdDelay 		  = 18000;
	
	public static final float TIMER_DEFAULT_AD_DELAY = 18000;
	
	public static final String ADMOB_KEY      = "ca-app-pub-0000000000000000/0000000000";
}
