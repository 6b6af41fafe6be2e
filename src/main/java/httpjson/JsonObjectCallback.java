/*
 * Receives either a parsed JSON object on success or a failure message.
 */
package httpjson;

import org.json.JSONObject;

public abstract interface JsonObjectCallback {
  public abstract void onSuccess(JSONObject response);

  public abstract void onFailure(String msg);
}
