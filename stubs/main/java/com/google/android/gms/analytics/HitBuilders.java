// Stand-in for Google Analytics (not served by the registries these machines reach): it keeps what was sent and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
	public static class ScreenViewBuilder
	{
		public Map<String, String> build()
		{
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}

	public static class EventBuilder
	{
		private final String category;
		private final String action;

		public EventBuilder(String category, String action)
		{
			this.category = category;
			this.action = action;
		}

		public Map<String, String> build()
		{
			// Google Analytics' builders put &t, &ec and &ea where these plain keys stand.
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "event");
			hit.put("category", category);
			hit.put("action", action);
			return hit;
		}
	}
}
