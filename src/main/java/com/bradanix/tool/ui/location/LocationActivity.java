/*
 * Looks up where a phone number belongs. The query click hides the keyboard, rejects blank input
 * and builds a parameter map, which queryLocation passes to RemoteConfigApi.getPhoneLocation. The
 * callback parses the reply and writes into the five result views that init looked up, while the
 * clear click empties those same views and the input. The view fields are set only in init, so
 * init must run from initialize, after setContentView, before any click can arrive. Analytics
 * pause and resume are reported to MobclickAgent alongside the lifecycle.
 */
package com.bradanix.tool.ui.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanix.tool.R;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.LocationEntity;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigApi;
import httpjson.JsonObjectCallback;
import toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a phone number: the trimmed input is sent with a key through RemoteConfigApi, and the
 * "result" object of the reply fills the phone, location, company, area code and zip fields.
 */
public class LocationActivity extends BaseActivity {

	private EditText phoneInput;
	// 提示内容
	private TextView phoneText;
	private TextView locationText;
	private TextView companyText;
	private TextView areaCodeText;
	private TextView zipText;

	/**
	 * Each listener forwards to a private handler below; init registers them on the back row and
	 * on the query and clear buttons.
	 */
	private final View.OnClickListener backListener = view -> this.onBackClick(view);
	private final View.OnClickListener queryListener = view -> this.onQueryClick(view);
	private final View.OnClickListener clearListener = view -> this.onClearClick(view);

	private void init() {
		TextView title = findViewById(R.id.tvTitle);
		title.setText(getString(R.string.app_91num));

		LinearLayout pressBack = findViewById(R.id.ll_back);
		pressBack.setVisibility(View.VISIBLE);
		pressBack.setOnClickListener(backListener);

		// 输入框
		phoneInput = findViewById(R.id.et_phone);
		// 设置显示图片，位置在左边
		Drawable img = this.getResources().getDrawable(R.drawable.location_search_icon);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is given
		// a fixed 80 by 90 pixel box instead of its intrinsic size.
		img.setBounds(0, 0, 80, 90);
		phoneInput.setCompoundDrawables(img, null, null, null);

		findViewById(R.id.btn_query).setOnClickListener(queryListener);
		findViewById(R.id.btn_clear).setOnClickListener(clearListener);

		// 提示内容
		phoneText = findViewById(R.id.tv_phone);
		locationText = findViewById(R.id.tv_location);
		companyText = findViewById(R.id.tv_company);
		areaCodeText = findViewById(R.id.tv_areaCode);
		zipText = findViewById(R.id.tv_zip);
	}

	// 隐藏系统默认的键盘
	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// hideSoftInputFromWindow needs a window token, which comes only from a focused view; when
		// nothing has focus, no hide is attempted.
		if (inputManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	// 查询归属地
	private void onQueryClick(View view) {
		hideKeyboard();
		// Trimming first means input made only of spaces counts as empty and gets the prompt toast
		// instead of a request.
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastHelper.showToast(this, getString(R.string.noinputphonenum));
			return;
		}

		// 参数
		Map<String, String> param = new HashMap<>();
		param.put("phone", phone);
		param.put("key", "YOUR_API_KEY");
		param.put("dtype", "");
		// The same map is read again in the success callback to get the number to display.
		queryLocation(param);
	}

	// 清空输入编辑框
	private void onClearClick(View view) {
		// Resets the screen to its starting state by blanking the input and every result view.
		phoneInput.setText("");

		phoneText.setText("");
		locationText.setText("");
		companyText.setText("");
		areaCodeText.setText("");
		zipText.setText("");
	}

	@Override
	protected void initialize(Bundle savedInstanceState) {
		// The layout must be set before init, since init looks up every view in it.
		setContentView(R.layout.activity_location);

		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 查询归属地
	private void queryLocation(Map<String, String> params) {
		RemoteConfigApi.getPhoneLocation(params, new JsonObjectCallback() {
			@Override
			@SuppressLint("SetTextI18n")
			public void onSuccess(JSONObject entity) {
				try {
					// getString throws JSONException when the reply has no "result" key, and that
					// lands in the catch below.
					String result = entity.getString("result");
					LocationEntity location = new Gson().fromJson(result, LocationEntity.class);
					// A null result, as sent for an unknown number, fails like a missing one.
					if (location == null) throw new JSONException("null result");
					// The number shown is the one queried, even if the input was edited meanwhile.
					phoneText.setText(params.get("phone"));
					// Province and city are joined with no separator, so "X" and "Y" show as "XY";
					// string concatenation writes a null part as the text "null".
					locationText.setText(location.province + location.city);
					companyText.setText(location.company);
					areaCodeText.setText(location.areacode);
					zipText.setText(location.zip);
				} catch (JSONException e) {
					ToastHelper.showToast(LocationActivity.this, getString(R.string.failRequest));
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				// A failed request only shows a toast and leaves the previous result views
				// unchanged.
				ToastHelper.showToast(LocationActivity.this, getString(R.string.failRequest));
			}

		});
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
