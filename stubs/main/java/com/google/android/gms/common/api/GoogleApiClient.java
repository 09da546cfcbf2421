// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.common.api;

/** The connection of one signed-in player; the player id is null while nobody is signed in. */
public class GoogleApiClient
{
	private String playerId;

	public String getPlayerId()
	{
		return playerId;
	}

	public void setPlayerId(String playerId)
	{
		this.playerId = playerId;
	}
}
