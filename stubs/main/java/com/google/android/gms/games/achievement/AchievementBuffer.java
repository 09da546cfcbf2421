// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.games.achievement;

import java.util.List;

public class AchievementBuffer
{
	private final List<Achievement> achievements;

	public AchievementBuffer(List<Achievement> achievements)
	{
		this.achievements = achievements;
	}

	public int getCount()
	{
		return achievements.size();
	}

	public Achievement get(int index)
	{
		return achievements.get(index);
	}
}
