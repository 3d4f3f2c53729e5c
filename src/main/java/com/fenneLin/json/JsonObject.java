/*
 * Parses JSON text and wraps a named array in JsonArray; both throw JSONException on bad text or a
 * missing or non-array key.
 */
package com.fenneLin.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject
{
	private final JSONObject json;

	public JsonObject(String text) throws JSONException
	{
		json = new JSONObject(text);
	}
	public JsonArray getJsonArray(String name) throws JSONException
	{
		return new JsonArray(json.getJSONArray(name));
	}
}
