/*
 * Offers a newer app version. It fills in the version and notes from the UpgradeBean and wires two
 * buttons: update hands the url to whatever app handles ACTION_VIEW, and later dismisses the
 * dialog.
 */
package com.bradanix.tool.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bradanix.tool.R;
import com.bradanix.tool.bean.UpgradeBean;

import toast.ToastHelper;

/**
 * Offers a newer version: its number and notes, an update button that opens the download url, and
 * "later".
 */
public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context, UpgradeBean upgrade) {
        super(context, R.style.Tool_Theme);
        setContentView(R.layout.view_tool_upgrade);
        ((TextView) findViewById(R.id.tv_upgrade_version)).setText(upgrade.version);
        ((TextView) findViewById(R.id.tv_upgrade_info)).setText(upgrade.message);
        findViewById(R.id.tv_upgrade).setOnClickListener(v -> {
            try {
                // The dialog stays open after the url is handed off. If no app can open it,
                // startActivity throws ActivityNotFoundException and the code shows the
                // download-browser toast instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.url)));
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast(context, context.getString(R.string.tv_download_browser));
            }
        });
        findViewById(R.id.tv_update_later).setOnClickListener(v -> dismiss());
    }
}
