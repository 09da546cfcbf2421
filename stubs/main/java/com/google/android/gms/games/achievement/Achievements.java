// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
// Keeps each player's achievement states in memory.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievements
{
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	public interface LoadAchievementsResult
	{
		Status getStatus();
		void release();
		AchievementBuffer getAchievements();
	}

	private final Map<String, Map<String, Integer>> states = new HashMap<String, Map<String, Integer>>();

	private synchronized Map<String, Integer> statesOf(GoogleApiClient client)
	{
		// With nobody signed in, the null key is used, so calls succeed where Play Games refuses a
		// client that is not connected.
		Map<String, Integer> player = states.get(client.getPlayerId());
		if (player == null)
		{
			player = new LinkedHashMap<String, Integer>();
			states.put(client.getPlayerId(), player);
		}
		return player;
	}

	public synchronized void unlock(GoogleApiClient client, String id)
	{
		statesOf(client).put(id, Achievement.STATE_UNLOCKED);
	}

	/** Progress reveals a hidden achievement; the stand-in keeps no step counts. */
	public synchronized void reveal(GoogleApiClient client, String id)
	{
		Map<String, Integer> player = statesOf(client);
		if (!player.containsKey(id) || player.get(id) == Achievement.STATE_HIDDEN)
			player.put(id, Achievement.STATE_REVEALED);
	}

	public void increment(GoogleApiClient client, String id, int steps)
	{
		reveal(client, id);
	}

	public void setSteps(GoogleApiClient client, String id, int steps)
	{
		reveal(client, id);
	}

	/**
	 * forceReload is ignored. The list is copied now, so later unlocks do not appear in it.
	 */
	public synchronized PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload)
	{
		final List<Achievement> list = new ArrayList<Achievement>();
		for (Map.Entry<String, Integer> entry : statesOf(client).entrySet())
			list.add(new Achievement(entry.getKey(), entry.getValue()));

		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult()
		{
			public Status getStatus()
			{
				return new Status(GamesStatusCodes.STATUS_OK);
			}

			public void release()
			{
			}

			public AchievementBuffer getAchievements()
			{
				return new AchievementBuffer(list);
			}
		});
	}

	public Intent getAchievementsIntent(GoogleApiClient client)
	{
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}
}
