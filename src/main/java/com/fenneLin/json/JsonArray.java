/*
 * Wraps org.json's JSONArray for length, removal by index and object lookup; optJsonObject gives
 * null where the entry is missing or not an object.
 */
package com.fenneLin.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonArray
{
	private final JSONArray array;

	public JsonArray(JSONArray array)
	{
		this.array = array;
	}
	public int length()
	{
		return array.length();
	}
	public void remove(int index)
	{
		array.remove(index);
	}
	public JSONObject optJsonObject(int index)
	{
		return array.optJSONObject(index);
	}
}
