/*
 * Shows the stored tip amounts as a list and pays the amount the user taps. onCreate parses the
 * JSON array from the support store into beans. The adapter's click callback passes the bean's
 * money to pay. pay builds an order string and runs PayTask on a new thread. It then returns to
 * the UI thread to post the success message on the event bus or to show a failure toast.
 */
package com.bradanix.tool.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bradanix.tool.R;
import com.bradanix.tool.bean.SupportBean;

import app.payment.SupportHelper;
import app.util.Constants;
import app.util.EventBusUtils;
import app.util.Log;
import app.util.ScreenUtils;

import org.json.JSONArray;

import payment.PayResult;
import toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The tip screen, shown as a dialog: the stored support amounts; a tap pays that amount through
 * Alipay, and a paid tip tells IndexActivity (event 1014) to thank the user.
 */
public class SupportDialog extends Activity {

    public final List<SupportBean> beans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tool_support);
        ScreenUtils.setDialogSize(this, 0.88f, 0.5f, 0.8f);

        try {
            // An empty or malformed stored value makes JSONArray throw. The catch only logs it, so
            // the list keeps whatever beans were added before the error, which may be none.
            JSONArray amounts = new JSONArray(SupportHelper.querySupportData());
            for (int i = 0; i < amounts.length(); i++) {
                beans.add(new SupportBean(amounts.getString(i)));
            }
        } catch (Exception e) {
            Log.error("SupportDialog-->amounts-->" + e);
        }
        RecyclerView recyclerView = findViewById(R.id.support_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click callback looks up beans by position when the tap happens, so the adapter must
        // list the beans in this same order.
        recyclerView.setAdapter(new SupportAdapter(this, beans, (view, position) -> pay(beans.get(position).money)));
        findViewById(R.id.iv_close_support).setOnClickListener(view -> finish());
        findViewById(R.id.tv_support_close).setOnClickListener(view -> finish());
    }

    /**
     * Alipay blocks, so it runs on a worker; the answer comes back on the UI thread.
     */
    public final void pay(String amount) {
        // For amount "5", the order becomes subject="<support title>"&total_fee="5".
        String order = "subject=\"" + getString(R.string.tv_support_title) + "\"&total_fee=\"" + amount + "\"";
        new Thread(() -> {
            String result = new PayTask(this).pay(order, true);
            runOnUiThread(() -> {
                // Only result status "9000" counts as paid. Any other status shows the failure
                // toast and keeps the screen open so the user can try again.
                if ("9000".equals(new PayResult(result).getResultStatus())) {
                    Message message = Message.obtain();
                    message.what = Constants.BUS_SUPPORT_SUCCESS;
                    EventBusUtils.post(message);
                    // The screen closes only after the success message is posted.
                    finish();
                } else {
                    ToastHelper.showToast(this, getString(R.string.tv_support_fail));
                }
            });
        }).start();
    }
}
