/*
 * Helpers that read values from org.json objects with fallbacks instead of exceptions, plus a
 * formatter for numeric strings.
 */
package com.evdeno.qqb.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseControl {

	/**
	 * Null json or key returns null, but a missing or JSON-null key returns an empty string.
	 */
	protected String getString(JSONObject json, String key) {

		if (json == null || key == null) {
			return null;
		}

		String result = "";

		try {
			result = (json.has(key) && !json.isNull(key))
					? json.getString(key) : "";
		} catch (JSONException e) {
			Log.d("解析json错误", "key:" + key);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获得整数
	 *
	 * @param json
	 * @param key
	 * @return
	 */
	public int getInt(JSONObject json, String key) {
		if (json == null || key == null) {
			return 0;
		}
		int result = 0;
		try {
			// A missing or non-numeric key throws JSONException here, leaving the result at 0.
			result = json.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获得integer
	 *
	 * @param str
	 * @return
	 */
	public String getInteger(String str) {
		String result = "";
		// The literal "null" is treated like empty and yields "0", which is not padded.
		if (str == null || str.equals("") || str.equals("null")) {
			result = "0";
		} else {
			// Decimals are truncated, e.g. "7.9" becomes "7", then padded to "07"; a non-numeric
			// string throws NumberFormatException.
			double i = Double.parseDouble(str);
			Integer integer = (int) i;
			result = result + integer;
			if (result.length() == 1) {
				result = "0" + result;
			}
		}
		return result;

	}
}
