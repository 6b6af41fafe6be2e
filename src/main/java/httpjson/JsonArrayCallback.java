/*
 * Receives either a parsed JSON array on success or a failure message.
 */
package httpjson;

import org.json.JSONArray;

public abstract interface JsonArrayCallback {
  public abstract void onSuccess(JSONArray array);

  public abstract void onFailure(String msg);
}
