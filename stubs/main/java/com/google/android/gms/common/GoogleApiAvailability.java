// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability
{
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance()
	{
		return INSTANCE;
	}

	/** The stand-in services are always there. */
	public int isGooglePlayServicesAvailable(Context context)
	{
		// Unlike the library, the device is never checked.
		return ConnectionResult.SUCCESS;
	}
}
