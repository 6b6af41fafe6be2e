/*
 * Issues asynchronous HTTP GETs through a shared client and hands the parsed JSON back on the
 * Android main thread. Each request is enqueued, so the network work runs off the caller's thread.
 * Success and failure are both posted through the single main-looper Handler, which lets callbacks
 * touch UI state. Non-2xx responses are rerouted into the failure path, and exceptions thrown by a
 * callback are caught and logged rather than propagated.
 */
package httpjson;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.util.Log;

import com.bradanix.tool.Backup;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OkHttpRequestUtils {

  /**
   * Created at class load with the main looper, so every callback posted through it runs on the UI
   * thread.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static Handler getMainHandler() {
    return mainHandler;
  }

  public static void get(String url, final JsonObjectCallback callback) {
    Request request = new Request.Builder().url(url).build();
    Backup.getOkHttpClient().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        getMainHandler().post(() -> {
          try {
            if (callback != null)
              callback.onFailure(e.getMessage());
          } catch (Exception ex) {
            Log.error("OkHttpRequestUtils-->get-->onFailure-->" + ex);
          }
        });
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // An error status goes to onFailure, whatever its body.
        if (!response.isSuccessful()) {
          // The body is closed before rerouting because the failure path never reads it; the
          // message then carries only the status, e.g. "HTTP 404".
          response.close();
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        // The body is read and parsed on the OkHttp worker thread; text that is not a JSON object
        // parses to null, and onSuccess then receives null.
        final JSONObject res = JsonUtils.newJSONObject(response.body().string());
        getMainHandler().post(() -> {
          try {
            if (callback != null)
              callback.onSuccess(res);
          } catch (Exception e) {
            Log.error("OkHttpRequestUtils-->get-->onResponse-->" + e);
          }
        });
      }
    });
  }

  public static void getJsonArray(String url, final JsonArrayCallback callback) {
    Request request = new Request.Builder().url(url).build();
    Backup.getOkHttpClient().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        getMainHandler().post(() -> {
          try {
            if (callback != null)
              callback.onFailure(e.getMessage());
          } catch (Exception ex) {
            Log.error("OkHttpRequestUtils-->getJsonArray-->onFailure-->" + ex);
          }
        });
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (!response.isSuccessful()) {
          response.close();
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        // Parsing and delivery happen only when a body is present; text that is not a JSON array
        // is delivered as null.
        if (response.body() != null) {
          final JSONArray res = JsonUtils.newJSONArray(response.body().string());
          getMainHandler().post(() -> {
            try {
              if (callback != null)
                callback.onSuccess(res);
            } catch (Exception e) {
              Log.error("OkHttpRequestUtils-->getJsonArray-->onResponse-->" + e);
            }
          });
        }
      }
    });
  }
}
