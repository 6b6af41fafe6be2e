/*
 * Activity shown as a narrow, dialog-like window that lets the user browse external storage and
 * pick a file. It fills displayNames and filePaths and hands the same lists to a FileAdapter. The
 * adapter reports clicks back through onItemClick: a directory is opened with loadDirectory, and a
 * file's path is recorded. Confirm returns the recorded path only when it ends in ".xls", and
 * cancel returns "blank". Both use result code 2012 when the "type" extra is "contact" and 2013
 * otherwise.
 */
package com.bradanix.tool.publics.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

import toast.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDialog extends Activity {

    public final List<String> displayNames = new ArrayList<>(); //文件选择列表显示的名称
    public final List<String> filePaths = new ArrayList<>();  //对应的文件路径
    public FileAdapter adapter;  //列表适配器
    public TextView pathView;  //显示文件路径的文本框
    public String type;  //根据不同的type设置不同的返回码
    public final String rootPath = Environment.getExternalStorageDirectory().getPath();  //SD卡根目录
    public String currentPath = Environment.getExternalStorageDirectory().getPath();  //当前文件路径
    /**
     * True only while the last clicked row was a file; confirm closes the dialog only in that
     * case.
     */
    public boolean fileSelected = false;  //判断是否选择（列表中点击）了文件，而不是目录

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_file);  //显示视图
        // One Intent is shared by both buttons; each click puts "file" again, overwriting any
        // earlier value.
        Intent intent = new Intent();
        type = getIntent().getStringExtra("type");  //调用文件选择功能的来源类型
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics mDisplayMetrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
            if (params != null) {
                // Only the width is set, to 88% of the screen width: for example, 1080 px becomes
                // (int) 950.4, which is 950. The height is left as the layout gives it.
                params.width = (int) (mDisplayMetrics.widthPixels * 0.88);
            }
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        pathView = findViewById(R.id.tv_path);
        RecyclerView listView = findViewById(R.id.file_recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(true);
        listView.setItemAnimator(null);
        adapter = new FileAdapter(this, displayNames, filePaths, this.itemClickListener);
        // selectedPosition is static, so a highlight left by an earlier dialog would otherwise
        // show here.
        adapter.updatePosition(-1);  //上次确认选中的条目不带到本次
        listView.setAdapter(adapter);
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirm(intent, view));
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancel(intent, view));
        loadDirectory(rootPath);  //加载目录
    }

    /**
     * Clears and refills the lists the adapter already holds, then refreshes it. Below the root,
     * rows 0 and 1 are the "Root" and "Parent" markers: for rootPath + "/Download", both point to
     * rootPath. Entries follow in the order listFiles returns them, with no sorting. A null
     * result, from an unreadable path or one that is not a directory, leaves only the markers.
     */
    public final void loadDirectory(String path) {  //加载目录
        pathView.setText(path);
        File file = new File(path);  //将路径传入File中，以判断是否是文件的路径
        displayNames.clear();
        filePaths.clear();
        File[] files = file.listFiles();  //返回一个抽象路径名数组，这些路径名表示此抽象路径名表示的目录中的文件。
        // Root is recognised by string equality with rootPath.
        if (!path.equals(rootPath)) {
            this.displayNames.add("Root");  //根目录
            this.filePaths.add(rootPath);
            this.displayNames.add("Parent");  //上一级目录
            this.filePaths.add(file.getParent());
        }
        if (files != null) {
            for (File value : files) {
                this.displayNames.add(value.getName());
                this.filePaths.add(value.getPath());
            }
        }
        adapter.updateData(this, displayNames, filePaths);
    }

    public final FileAdapter.OnItemClickListener itemClickListener = this::onItemClick;

    /**
     * Runs after the adapter has already moved its highlight for this position.
     */
    public final void onItemClick(View view, int position) {
        File file = new File(this.filePaths.get(position));
        if (file.isDirectory()) {
            // Marker rows point to directories, so they navigate too.
            currentPath = this.filePaths.get(position);  //如果是目录则继续加载下一级目录
            loadDirectory(this.filePaths.get(position));
            fileSelected = false;
        } else {
            fileSelected = true;
            currentPath = file.getAbsolutePath();  //如果是文件则记录当前路径
        }
    }

    public final void onConfirm(Intent intent, View view) {
        intent.putExtra("file", currentPath);
        // The check is case-sensitive and runs on the path, not on fileSelected. Entering a
        // directory whose name ends in ".xls" sets a result without closing the dialog, because
        // fileSelected stays false.
        if (currentPath != null && currentPath.endsWith(".xls")) {  //只允许用户选择excel文件
            if ("contact".equals(type)) {
                setResult(2012, intent);
            } else {
                setResult(2013, intent);
            }
            if (fileSelected) {
                finish();
            }
        } else {
            ToastHelper.showToast(this, "您选择文件格式不支持，请重新选择");
        }
    }

    public final void onCancel(Intent intent, View view) {
        // Resets the shared highlight so the next dialog starts with nothing selected.
        adapter.updatePosition(-1);  //清除选中状态
        intent.putExtra("file", "blank");
        if ("contact".equals(type)) {
            setResult(2012, intent);
        } else {
            setResult(2013, intent);
        }
        // Cancel always closes the dialog, after setting the same code mapping that confirm uses.
        finish();  //关闭页面
    }
}
