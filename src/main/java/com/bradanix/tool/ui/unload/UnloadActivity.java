package com.bradanix.tool.ui.unload;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.Backup;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.AppListBean;

import app.util.AppInfo;
import app.util.Constants;
import app.util.PreferenceUtils;
import app.util.SystemUtils;

import toast.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 卸载应用: lists the apps the user installed, newest first, and hands a tapped one to the system
 * uninstaller.
 */
public class UnloadActivity extends BaseActivity {

    private static final int REQUEST_UNINSTALL = 1001;

    private AppAdapter adapter;
    private final List<AppListBean> apps = new ArrayList<>();
    /**
     * True from the start of a load until its list reaches the adapter; taps are refused meanwhile.
     */
    private boolean loading;
    private Dialog uninstallDialog;
    /**
     * The package handed to the uninstaller, looked up again when it returns.
     */
    private String uninstallPackage;

    public final View.OnClickListener backClickListener = view -> onBackPressed();
    public final AppAdapter.ItemClickListener itemClickListener = (view, position) -> onAppClick(position);

    @Override
    public void initData() {
        titleBar.setBarTitle(getString(R.string.tv_unload));
        RecyclerView recyclerView = findViewById(R.id.unload_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppAdapter(this, apps, itemClickListener);
        recyclerView.setAdapter(adapter);
        loadApps();
    }

    @Override
    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setReturnOnClickListener(backClickListener);
        headerView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_unload);
    }

    /**
     * Reads the installed packages on a worker thread and keeps those that are neither system
     * apps nor named by AppInfo.isOwnPackage (this app among them).
     */
    private void loadApps() {
        loading = true;
        new Thread(() -> {
            PackageManager pm = getPackageManager();
            List<AppListBean> list = new ArrayList<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                String pkg = info.packageName;
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !AppInfo.isOwnPackage(pkg)) {
                    int versionCode = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
                    long size = applicationInfo.sourceDir == null ? 0L : new File(applicationInfo.sourceDir).length();
                    list.add(new AppListBean(applicationInfo.loadLabel(pm).toString(), pkg, AppInfo.getAppVersionName(this, pkg),
                            versionCode, applicationInfo.loadIcon(pm), size, info.firstInstallTime));
                }
            }
            list.sort((a, b) -> Long.compare(b.dateInstalled, a.dateInstalled));
            runOnUiThread(() -> {
                adapter.updateData(list);
                loading = false;
            });
        }).start();
    }

    /**
     * The first tap ever shows the uninstall notice; its button clears the flag and goes on to the
     * uninstall. The bean is read from adapter.apps, which updateData replaces.
     */
    private void onAppClick(int position) {
        if (loading) {
            ToastHelper.showToast(this, getString(R.string.tv_unload_busy));
            return;
        }
        String pkg = adapter.apps.get(position).package_name;
        if (Backup.getConfig().getBoolean(Constants.SHOW_UNINSTALL_CLICK_INFORM_ACCESS, true)) {
            uninstallDialog = new Dialog(this, R.style.Tool_Theme);
            uninstallDialog.setContentView(R.layout.view_tool_uninstall);
            ((TextView) uninstallDialog.findViewById(R.id.tv_unload_contact)).setText(getString(R.string.tv_uninstall_show));
            uninstallDialog.findViewById(R.id.tv_unload_cancel).setOnClickListener(v -> {
                PreferenceUtils.putBoolean(Backup.getConfig(), Constants.SHOW_UNINSTALL_CLICK_INFORM_ACCESS, false);
                uninstallDialog.dismiss();
                uninstall(pkg);
            });
            uninstallDialog.setCancelable(false);
            uninstallDialog.setCanceledOnTouchOutside(false);
            uninstallDialog.show();
        } else {
            uninstall(pkg);
        }
    }

    private void uninstall(String pkg) {
        uninstallPackage = pkg;
        startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)), REQUEST_UNINSTALL);
    }

    /**
     * The uninstaller's result code is not reliable, so the package is looked up instead: gone means
     * uninstalled, which is counted. The list is read again either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNINSTALL) {
            try {
                getPackageManager().getPackageInfo(uninstallPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                ToastHelper.showToast(this, getString(R.string.uninstalled));
                SystemUtils.saveNumberInfo(String.valueOf(SystemUtils.getNumberInfo() + 1), uninstallPackage);
            }
            loadApps();
        }
    }

    @Override
    public void onDestroy() {
        if (uninstallDialog != null) {
            uninstallDialog.dismiss();
        }
        super.onDestroy();
    }

}
