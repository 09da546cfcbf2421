/*
 * Static helpers shared by the game. They hold the preferences object, which SetPreferences must
 * supply before GetPreferences is used. They also test the touch point read from Input against a
 * rectangle, and measure rectangles and grid cells.
 */
package com.dalvatix.farm_adventure_match.logic;

import android.content.SharedPreferences;

/**
 * Shared helpers: the player's preferences, touch hit tests in top-down screen coordinates, and
 * grid distances.
 */
public final class Tools
{
	private static SharedPreferences _Preferences;
	
	public static void SetPreferences(SharedPreferences preferences)
	{
		_Preferences = preferences;
	}
	
	public static SharedPreferences GetPreferences()
	{
		return _Preferences;
	}
	
	/**
	 * True when the current touch point lies inside the rectangle, edges included.
	 */
	public static boolean IsRectTouched(float x, float y, float w, float h)
	{
		float tx = Input.GetTouchX();
		float ty = Input.GetTouchY();
		return tx >= x && tx <= x + w && ty >= y && ty <= y + h;
	}
	
	public static boolean RectsOverlap(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2)
	{
		// The comparisons are strict, so rectangles that only share an edge do not overlap; for
		// example, x1=0, w1=10 and x2=10 give false.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
	
	/**
	 * Straight-line distance: 1 for side neighbours, about 1.41 for diagonal ones.
	 */
	public static float GetDistance(float x1, float y1, float x2, float y2)
	{
		return (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
}
