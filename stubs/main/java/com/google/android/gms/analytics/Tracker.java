// Stand-in for Google Analytics (not served by the registries these machines reach): it keeps what was sent and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
	private String screenName;
	final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

	public void enableAdvertisingIdCollection(boolean enabled)
	{
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit)
	{
		Map<String, String> kept = new HashMap<String, String>(hit);
		// Google Analytics puts the screen name under &cd, not under screen.
		kept.put("screen", screenName);
		sent.add(kept);
	}
}
