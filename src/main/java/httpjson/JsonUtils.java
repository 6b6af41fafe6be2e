/*
 * Null-tolerant helpers for parsing and reading org.json values. The hasKey and hasIndex checks
 * guard each getter, so a null container, blank key or out-of-range index yields null or an empty
 * string instead of an exception. Parse and read errors are logged and turned into those same
 * defaults, so callers never see a JSONException.
 */
package httpjson;

import android.text.TextUtils;

import app.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
  /**
   * Bounds check: for a three-element array, indexes 0 to 2 pass, while -1 and 3 return false.
   */
  public static boolean hasIndex(JSONArray json, int index) {
    if (json == null)
      return false;
    if (index < 0)
      return false;
    return index < json.length();
  }

  public static boolean hasKey(JSONObject json, String key) {
    if (json == null) {
      return false;
    } else {
      if (TextUtils.isEmpty(key))
        return false;
      return json.has(key);
    }
  }

  /**
   * Returns null both when the key is absent and when the read fails, so callers cannot tell those
   * two cases apart.
   */
  public static Object get(JSONObject json, String key) {
    if (hasKey(json, key)) {
      try {
        return json.get(key);
      } catch (JSONException e) {
        Log.error("JsonUtils-->get-->" + e.getMessage());
        return null;
      }
    } else {
      return null;
    }
  }

  public static String getString(JSONObject json, String key) {
    if (hasKey(json, key)) {
      try {
        return json.getString(key);
      } catch (JSONException e) {
        Log.error("JsonUtils-->getString1-->" + e.getMessage());
        return "";
      }
    } else {
      return "";
    }
  }

  /**
   * Returns null, not an empty array, when the text is not a valid JSON array; the same holds for
   * newJSONObject.
   */
  public static JSONArray newJSONArray(String json) {
    JSONArray jsonArray;
    try {
      jsonArray = new JSONArray(json);
    } catch (JSONException e) {
      Log.error("JsonUtils-->JSONArray-->" + e.getMessage());
      return null;
    }
    return jsonArray;
  }

  public static JSONObject newJSONObject(String json) {
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(json);
    } catch (JSONException e) {
      Log.error("JsonUtils-->newJSONObject-->" + e.getMessage());
      return null;
    }
    return jsonObject;
  }

  public static String getString(JSONArray json, int index) {
    if (hasIndex(json, index)) {
      try {
        return json.getString(index);
      } catch (JSONException e) {
        Log.error("JsonUtils-->getString2-->" + e.getMessage());
        return "";
      }
    } else {
      return "";
    }
  }
}
