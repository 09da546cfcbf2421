// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.games;

public class GamesStatusCodes
{
	public static final int STATUS_OK = 0;
}
