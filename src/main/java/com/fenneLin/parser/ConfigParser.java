/*
 * Parses JSON text for string lookups; text that fails to parse yields an empty object, so every
 * key then gets optString's default.
 */
package com.fenneLin.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser
{
	private JSONObject json;

	public ConfigParser(String text)
	{
		try
		{
			json = new JSONObject(text);
		}
		catch (JSONException e)
		{
			json = new JSONObject();
		}
	}
	public String optString(String key)
	{
		return json.optString(key);
	}
}
