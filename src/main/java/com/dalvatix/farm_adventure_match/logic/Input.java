/*
 * Caches the touch state from libGDX once per frame so every reader in that frame sees the same
 * snapshot. Update must run before the getters each frame, while position and drag offset are read
 * live.
 */
package com.dalvatix.farm_adventure_match.logic;

import com.badlogic.gdx.Gdx;

public final class Input 
{
	private static boolean IsJustTouched = false;
	private static boolean IsTouched = false;
	
	public static boolean IsJustTouched() { return IsJustTouched; }
	public static boolean IsTouched() { return IsTouched; }
	
	public static float GetTouchX() { return Gdx.input.getX(); }
	public static float GetTouchY() { return Gdx.input.getY(); }
	
	public static void Update()
	{
		IsTouched = Gdx.input.isTouched();
		IsJustTouched = Gdx.input.justTouched();
	}
	
	/**
	 * Clears only the just-touched flag, so a tap already handled this frame is not handled again
	 * by later readers; the held state stays.
	 */
	public static void DisableTouch()
	{
		IsJustTouched = false;
	}
	
	public static float GetOffsetY()
	{
		return Gdx.input.getDeltaY();
	}
}
