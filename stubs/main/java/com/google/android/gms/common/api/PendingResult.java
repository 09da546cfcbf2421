// Stand-in for Google Play services (not served by the registries these machines reach): only the members the game calls.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/** A result that is already there when it is handed out. */
public class PendingResult<R>
{
	private final R result;

	public PendingResult(R result)
	{
		this.result = result;
	}

	public R await(long time, TimeUnit unit)
	{
		// The time and unit go unused.
		return result;
	}
}
