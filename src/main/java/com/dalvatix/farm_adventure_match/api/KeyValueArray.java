/*
 * Parses newline-separated key=value text into a map and reads values back as strings or integers.
 */
package com.dalvatix.farm_adventure_match.api;

import java.util.HashMap;

public class KeyValueArray
{
	private HashMap<String, String> _Map = new HashMap<String, String>();
	
	// Parses "key=value" lines; a line without '=' maps to an empty value
	public KeyValueArray(String data)
	{
		String[] args = data.split("\n");
		for(String arg : args)
		{
			// split drops trailing empty strings, so "a=" also gives length 1 and an empty value.
			// Text after a second '=' is dropped, so "a=b=c" stores "b". For a repeated key, the
			// later line wins.
			String[] keyvalue = arg.split("=");
			if (keyvalue.length == 1)
				_Map.put(keyvalue[0], "");
			else
				_Map.put(keyvalue[0], keyvalue[1]);
		}
	}
	
	public String GetString(String id)
	{
		return _Map.get(id);
	}
	
	public Integer GetInt(String id)
	{
		// Throws NumberFormatException when the key is absent, because a null value reaches
		// parseInt, or when the value is not an integer.
		return Integer.parseInt(GetString(id));
	}
}
