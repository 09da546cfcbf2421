// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.games.achievement;

public class Achievement
{
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	private final String id;
	private final int state;

	public Achievement(String id, int state)
	{
		this.id = id;
		this.state = state;
	}

	public String getAchievementId()
	{
		return id;
	}

	public int getState()
	{
		return state;
	}
}
