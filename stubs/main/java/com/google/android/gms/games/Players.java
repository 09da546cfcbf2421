// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players
{
	public String getCurrentPlayerId(GoogleApiClient client)
	{
		return client.getPlayerId();
	}
}
