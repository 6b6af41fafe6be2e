/*
 * Runs a sign-in screen with three routes: an SMS code sent to a phone number, a QQ account, and a
 * device login. initData finds the views, attaches listeners, creates the countdown handler and
 * registers SmsEventHandler, which later calls loginByPhone, showSmsError and the countdown fields
 * after SMSSDK events. QQ login passes through BaseUiListener and then getQqInfoFlags. Every route
 * ends in finishLogin, which stores the profile in preferences, fills the shared AppLoginUser,
 * posts a login event and closes the screen. Each login click is refused with a toast until the
 * agreement checkbox sets agreed.
 */
package com.bradanix.tool.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.tools.utils.SharePrefrenceHelper;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.AppLoginUser;
import com.bradanix.tool.fonts.CheckBoxRegular;
import com.bradanix.tool.fonts.EditTextRegular;
import com.bradanix.tool.fonts.TextRegular;
import com.bradanix.tool.ui.policy.PolicyActivity;

import app.util.Constants;
import app.util.EventBusUtils;
import app.util.Log;
import app.util.PreferenceUtils;
import app.util.SystemUtils;

import toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Seconds shown on the resend countdown; SmsEventHandler copies it into countdown once a code
     * request succeeds.
     */
    public final int MAX_COUNTDOWN = 60;

    /**
     * Key in the sms_sp store holding the millis of the last successful code request;
     * sendCodeListener refuses a new request within 60 seconds of it.
     */
    public static final String START_TIME_KEY = "start_time";
    /**
     * Main-looper handler that ticks the resend countdown; created in bindListeners and cleared in
     * loginByPhone and onDestroy.
     */
    public Handler handler;
    /**
     * Seconds left before the code button is enabled again; the handler decrements it and
     * SmsEventHandler sets it.
     */
    public int countdown;

    /**
     * Mirrors the agreement checkbox and starts false, so phone, QQ and device login show the
     * unchecked-terms toast until the box is ticked.
     */
    public Boolean agreed = false;
    /**
     * Opened on sms_sp in initData; it must be open before sendCodeListener or SmsEventHandler
     * reads or writes START_TIME_KEY.
     */
    public SharePrefrenceHelper prefHelper;

    /**
     * Five-digit number appended to the phone value of a device login; generated once in initData.
     */
    public long randomCode;
    /**
     * Registered with SMSSDK in bindListeners and unregistered in onDestroy.
     */
    public EventHandler eventHandler;

    /**
     * Passed to Tencent.onActivityResultData so QQ results arriving through onActivityResult reach
     * a BaseUiListener.
     */
    public IUiListener qqListener;//QQ登录监听
    public EditTextRegular phoneInput, codeInput;
    public TextRegular getCodeButton, smsTipView;
    public RelativeLayout smsLayout;

    @Override
    public void initLayout() {
        // Hides the base screen's title bar and header, keeps its status view, then inflates the
        // login layout.
        titleBar.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_login);
        // 创建 QQ 登录监听器
        qqListener = new BaseUiListener();
    }

    @Override
    public void initData() {
        // viewInit must run first, since bindListeners attaches to the views it finds.
        viewInit();
        bindListeners();

        // 生成设备登录用的随机数
        generateRandomCode();

        // The login area, its hint and the code button start disabled; the text watchers set up in
        // bindListeners enable them as the fields fill.
        smsLayout.setEnabled(false);
        smsTipView.setEnabled(false);
        getCodeButton.setEnabled(false);
        // The last-request time lives in this store, so the 60-second limit holds even if the
        // screen is reopened.
        prefHelper = new SharePrefrenceHelper(this);
        prefHelper.open("sms_sp");
    }

    /* 随机数 */
    public final void generateRandomCode() {
        // Draws again while the value is below 0.1, so the truncated product stays in
        // 10000..99999; e.g. 0.42731 × 100000 gives 42731, while 0.05 would give 5000 and is
        // rejected.
        double randomValue;
        do {
            randomValue = Math.random();
            randomCode = (long) (randomValue * 100000); // 生成 10000 到 99999 之间的随机数
        } while (randomValue < 0.1);
    }

    /* 视图初始化 */
    private void viewInit() {
        // Finds the fields and login area that bindListeners and initData use next.
        phoneInput = findViewById(R.id.edit_login_phone);
        getCodeButton = findViewById(R.id.get_login_code);

        codeInput = findViewById(R.id.edit_login_code);
        smsLayout = findViewById(R.id.layout_login_sms);
        smsTipView = findViewById(R.id.tv_login_sms);

        //QQ登录
        findViewById(R.id.layout_login_qq).setOnClickListener(qqLoginListener);
        //设备登录
        findViewById(R.id.layout_login_device).setOnClickListener(deviceLoginListener);

        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the soft keyboard for the phone field as the screen opens.
        manager.showSoftInput(phoneInput, InputMethodManager.SHOW_FORCED);
    }

    /* 初始化事件监听器 */
    public final void bindListeners() {
        // The code button requests a code; the login area submits the entered one.
        getCodeButton.setOnClickListener(sendCodeListener);
        smsLayout.setOnClickListener(loginListener);

        //勾选框
        CheckBoxRegular checkBox_login = findViewById(R.id.check_box_login);
        // The checkbox is the only writer of agreed.
        checkBox_login.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreed = isChecked;
        });
        findViewById(R.id.tv_login_service).setOnClickListener(termsListener);
        TextRegular tv_login_policy = findViewById(R.id.tv_login_policy);
        tv_login_policy.setSelected(true);
        tv_login_policy.setOnClickListener(privacyListener);

        findViewById(R.id.image_login_back).setOnClickListener(backListener);
        //监听手机号码输入框的内容变化
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the code button once the phone field holds more than five characters;
                // e.g. 123456 enables it, 12345 does not.
                getCodeButton.setEnabled(phoneInput.getText() != null && phoneInput.getText().length() > 5);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Beyond the null checks, only the phone length decides here, and it is
                // re-evaluated only when the code field changes.
                smsTipView.setEnabled(codeInput.getText() != null && phoneInput.getText() != null && phoneInput.getText().length() > 5);
                smsLayout.setEnabled(codeInput.getText() != null && phoneInput.getText() != null && phoneInput.getText().length() > 5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each message with countdown above zero shows the remaining seconds, disables the button,
        // decrements and reposts itself after one second; from 60 this gives labels 60s down to
        // 1s, and the 61st message restores the plain label and enables the button.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressLint("SetTextI18n")
            public void handleMessage(@NonNull Message msg) {
                if (getCodeButton != null) {
                    if (countdown > 0) {
                        getCodeButton.setText(getString(R.string.tv_get_code) + "(" + countdown + "s)");
                        getCodeButton.setEnabled(false);
                        countdown--;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        getCodeButton.setText(R.string.tv_get_code);
                        getCodeButton.setEnabled(true);
                    }
                }
            }
        };
        // Registered after handler exists, because a successful code request starts the countdown
        // through it.
        eventHandler = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
    }

    /* 发送验证码的点击事件 */
    public final View.OnClickListener sendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 检查时间间隔
            long startTime = prefHelper.getLong(START_TIME_KEY);
            long currentTime = System.currentTimeMillis();

            // e.g. a stored time of 10 000 ms and now 50 000 ms gives 40 000 < 60 000, so the busy
            // toast is shown and no request is sent.
            if (currentTime - startTime < 60 * 1000) {
                //请求过于频繁，请稍后再请求。
                ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_busy_hint));
                return;
            }
            // Network is checked after the rate limit, so a refused request never reaches SMSSDK.
            if (!SystemUtils.isNetworkConnected(LoginActivity.this)) {
                //表示网络无连接
                ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_network_error));
                return;
            }
            // 调用接口获取验证码
            SMSSDK.getVerificationCode(Constants.DEFAULT_COUNTRY, String.valueOf(phoneInput.getText()), "1606177", null);
        }
    };

    /* 提交验证码的点击事件 */
    public final View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Network is checked before agreement, so with no connection the network toast wins.
            if (!SystemUtils.isNetworkConnected(LoginActivity.this)) {
                //表示网络无连接
                ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_network_error));
                return;
            }
            if (agreed) {
                // A review account signs in without an SMS code only where the settings review.phone
                // and review.code name it; none is built in.
                if (String.valueOf(phoneInput.getText()).equals(System.getProperty("review.phone")) & String.valueOf(codeInput.getText()).equals(System.getProperty("review.code"))) {
                    loginByPhone();
                } else {
                    // The outcome arrives asynchronously in SmsEventHandler, which calls
                    // loginByPhone on success or showSmsError otherwise.
                    SMSSDK.submitVerificationCode(Constants.DEFAULT_COUNTRY, String.valueOf(phoneInput.getText()), String.valueOf(codeInput.getText()));
                }
            } else {
                //未勾选用户协议
                ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_un_checkbox));
            }
        }
    };

    /* 返回监听 */
    public final View.OnClickListener backListener = (v) -> {
        finish();
    };

    /* QQ登录 */
    public final View.OnClickListener qqLoginListener = (v) -> {
        if (agreed) {
            // Starts a QQ login only when a Tencent instance exists and has no valid session;
            // otherwise the click does nothing.
            if (Backup.getTencent() != null) {
                if (!Backup.getTencent().isSessionValid()) {
                    // A new BaseUiListener receives this login; onActivityResult forwards
                    // returning results to qqListener, another instance of the same class.
                    Backup.getTencent().login(this, "all", new BaseUiListener());
                }
            }
        } else {
            //未勾选用户协议
            ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_un_checkbox));
        }
    };

    /* 设备登录 */
    public final View.OnClickListener deviceLoginListener = (v) -> {
        if (agreed) {
            // Device login needs no network check or code; it completes at once.
            loginByDevice();
        } else {
            //未勾选用户协议
            ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_un_checkbox));
        }
    };

    /* 使用用户QQ 信息登录回调类 */
    public class BaseUiListener implements IUiListener {
        /**
         * Casts the response to JSONObject and reads openid, access_token and expires_in; a
         * response of another type is caught below and shown as a login failure.
         */
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject jsonResponse = (JSONObject) response;
                // 显式提取所有字段
                String openId = jsonResponse.optString("openid");
                String accessToken = jsonResponse.optString("access_token");
                String expiresIn = jsonResponse.optString("expires_in");

                // Both values are needed because getQqInfoFlags builds its request from the
                // Tencent QQ token set here.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                    // 显式设置 OpenID 和 Access Token
                    Backup.getTencent().setOpenId(openId);
                    Backup.getTencent().setAccessToken(accessToken, expiresIn);

                    // 请求QQ用户信息，返回是否已有结果的标记
                    boolean[] isSuccess = getQqInfoFlags();

                    // 5 秒超时处理逻辑
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // The flag array is shared with the user-info listener, whose complete,
                        // error and cancel callbacks set it, so only a request still unanswered
                        // after 5 seconds shows the timeout toast; the request itself keeps
                        // running.
                        if (!isSuccess[0]) {
                            Log.e("获取QQ用户信息超时");
                            ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_info_time_out));
                        }
                    }, 5000); // 5秒后检查一次

                } else {
                    Log.e("QQ登录失败：openid 或 accessToken 为空");
                    ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_login_fail));
                }
            } catch (Exception e) {
                Log.e("QQ登录异常: " + e.getMessage());
                ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_login_fail));
            }
        }

        @Override
        public void onError(UiError uiError) {
            // 处理登录失败
            Log.e("QQ登录失败：" + uiError.errorMessage);
            // Shows the SDK's error message appended to the failure text.
            ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_fail) + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            // 处理登录取消
            ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_login_cancel));
        }

        @Override
        public void onWarning(int i) {
            // 处理警告，可以忽略
            Log.w("QQ登录警告码：" + i);
        }
    }

    /**
     * Starts an asynchronous user-info request and returns at once with a one-element array that
     * the listener later sets to true; the array lets the anonymous listener write a value the
     * caller's timeout check reads. A successful reply finishes login using the openid as both
     * phone and account.
     */
    public final boolean[] getQqInfoFlags() {
        UserInfo qqUserInfo = new UserInfo(getApplicationContext(), Backup.getTencent().getQQToken());
        boolean[] isSuccess = {false}; // 用于标记是否已有结果
        qqUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // Set before parsing, so a parse failure still counts as answered and suppresses
                // the timeout toast.
                isSuccess[0] = true; // 标记为成功
                try {
                    JSONObject jsonObject = (JSONObject) o;
                    String nickname = jsonObject.optString("nickname");
                    String figureUrl = jsonObject.optString("figureurl_qq_2");

                    // 如果头像 URL 使用 http，则替换为 https
                    if (!TextUtils.isEmpty(figureUrl) && figureUrl.startsWith("http:")) {
                        // replace swaps every occurrence of the scheme text in the URL, not only
                        // the leading one.
                        figureUrl = figureUrl.replace("http:", "https:");
                    }

                    // The qq_uid label, the nickname and the avatar go to finishLogin; the model
                    // name is not used on this route.
                    finishLogin("qq_uid", nickname, Backup.getTencent().getOpenId(), Backup.getTencent().getOpenId(), figureUrl);
                } catch (Exception e) {
                    Log.e("解析QQ用户信息异常：" + e.getMessage());
                    ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_info_fail));
                }
            }

            @Override
            public void onError(UiError uiError) {
                isSuccess[0] = true; // 标记为结束
                Log.e("获取QQ用户信息失败：" + uiError.errorMessage);
                ToastHelper.showToast(LoginActivity.this, "获取QQ用户信息失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                isSuccess[0] = true; // 标记为结束
                ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_qq_login_cancel));
            }

            @Override
            public void onWarning(int code) {
                // 处理警告，可以忽略
                Log.w("QQ用户信息警告码：" + code);
            }
        });
        return isSuccess;
    }

    /* 手机登录 */
    public final void loginByPhone() {
        // Stops the countdown so no tick runs after the screen finishes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有消息和回调
        }
        String phone = String.valueOf(phoneInput.getText());
        // 使用正则表达式替换中间四位为 "****"
        String stars = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The regex masks a run of eleven digits, e.g. 12345678901 becomes 123****8901; shorter
        // inputs pass through unchanged. The raw number is stored as phone, the masked one becomes
        // the account, and the device model serves as nickname.
        finishLogin("phone_uid", SystemUtils.getSystemModel(), phone, stars, "");
    }

    /* 设备登录 */
    public final void loginByDevice() {
        // 设备登录
        String name = SystemUtils.getSystemModel() + "☛";
        // The account is the model name plus ☛, so device logins on the same model share one
        // account and one user file; randomCode only varies the stored phone.
        String phone = SystemUtils.getSystemModel() + "☛" + randomCode;
        finishLogin("system_uid", SystemUtils.getSystemModel(), phone, name, "");
    }

    /* 登录-成功后执行 */
    public final void finishLogin(String eventLabel, String nickName, String phone, String account, String avatarPath) {
        // Shared end point of the three routes. Records the sign-in with MobclickAgent under
        // eventLabel, stores the account as current under Constants.APP, writes the profile to a
        // file named user plus the account, copies it onto the shared AppLoginUser, posts the
        // login event and finishes.
        ToastHelper.showToast(LoginActivity.this, getString(R.string.tv_login_success));
        // 保存用户信息
        MobclickAgent.onProfileSignIn(account);
        MobclickAgent.onEvent(LoginActivity.this, eventLabel, account);
        PreferenceUtils.putString(Constants.APP, "", account);
        String filename = "user" + account;
        // isVisitor is written false before the profile read-back below.
        PreferenceUtils.putBoolean(filename, "isVisitor", false);
        SharedPreferences sharedPreferences = PreferenceUtils.getSharedPreferences(filename);
        PreferenceUtils.putString(sharedPreferences, "name", nickName);
        PreferenceUtils.putString(sharedPreferences, "account", account);
        PreferenceUtils.putString(sharedPreferences, "phone", phone);
        PreferenceUtils.putString(sharedPreferences, "user_avatar", avatarPath);
        AppLoginUser user = Backup.getAppUser();
        // A missing isVisitor key counts as not a visitor; a present one is read back, defaulting
        // to true only if unreadable as stored.
        if (!sharedPreferences.contains("isVisitor")) {
            user.isVisitor = false;
        } else {
            user.isVisitor = sharedPreferences.getBoolean("isVisitor", true);
        }
        // uid and account take the same value, so the masked phone, openid or model name
        // identifies the user.
        user.uid = account;
        user.name = nickName;
        user.account = account;
        user.phone = phone;
        user.user_avatar = avatarPath;
        // 发送登录成功事件给其他页面
        Message m = Message.obtain();
        m.what = Constants.BUS_LOG_IN_SUCCESS; // 登录成功
        // Posted before finish so other screens can refresh for the new user.
        EventBusUtils.post(m);
        // 关闭当前页面
        finish();
    }

    /* 根据短信接口返回的错误码提示 */
    public final void showSmsError(Object data) {
        try {
            // Parses the error text as JSON after stripping a leading java.lang.Throwable: prefix
            // such as a Throwable's toString adds; non-JSON text or a missing status or detail
            // field throws JSONException and shows the network-error toast.
            JSONObject json = new JSONObject(data.toString().trim().replace("java.lang.Throwable: ", ""));
            String status = json.getString("status");
            String detail = json.getString("detail");
            // Groups of status codes share one message each; any other code shows the detail text
            // from the reply.
            switch (status) {
                case "456":
                case "457":
                case "458":
                    ToastHelper.showToast(this, getString(R.string.tv_phone_null));
                    break;
                case "462":
                case "463":
                case "464":
                case "465":
                case "472":
                case "477":
                case "478":
                case "601":
                    ToastHelper.showToast(this, getString(R.string.tv_code_num));
                    break;
                case "466":
                case "467":
                    ToastHelper.showToast(this, getString(R.string.tv_code_error_3));
                    break;
                case "468":
                    ToastHelper.showToast(this, getString(R.string.tv_code_error));
                    break;
                case "489":
                    ToastHelper.showToast(this, getString(R.string.tv_code_error_md5));
                    break;
                default:
                    ToastHelper.showToast(this, detail);
                    break;
            }
        } catch (JSONException e) {
            ToastHelper.showToast(this, getString(R.string.tv_network_error));
        }
    }

    /* 协议的点击事件 */
    public final View.OnClickListener termsListener = (v) -> {
        Intent intent = new Intent(LoginActivity.this, PolicyActivity.class);
        intent.putExtra("url", "https://www.tool.example/privacy/terms");// 设置用户协议 URL 路径
        intent.putExtra("title", getString(R.string.tv_terms_service));//用户协议
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SystemUtils.startActivitySafety(LoginActivity.this, intent);
    };

    /* 隐私政策的点击事件 */
    public final View.OnClickListener privacyListener = (v) -> {
        Intent intent = new Intent(LoginActivity.this, PolicyActivity.class);
        intent.putExtra("url", "https://www.tool.example/privacy/backup"); // 设置隐私政策 URL 路径
        intent.putExtra("title", getString(R.string.tv_privacy_policy));//隐私政策
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SystemUtils.startActivitySafety(LoginActivity.this, intent);
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 调用 Tencent 的 onActivityResultData 方法来处理回调
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        // The Tencent call comes first so QQ login results reach qqListener before the base class
        // handles the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown ticks so the handler does not touch views of a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有消息和回调
        }
        if (eventHandler != null) {
            // Unregistering stops SMSSDK from delivering further callbacks into this activity
            // after it is destroyed.
            SMSSDK.unregisterEventHandler(eventHandler); //注销短信回调接口
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
