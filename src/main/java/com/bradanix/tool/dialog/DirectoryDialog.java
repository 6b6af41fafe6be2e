/*
 * Runs a file picker, styled as a dialog, that starts at external storage, lists one folder at a
 * time and returns a chosen path to the caller. loadDirectory refills the shared names and paths
 * lists and hands them to the adapter; the adapter's tap callback either enters a folder or
 * records a file. Confirm returns the path only when it ends in .xls, and cancel returns "blank".
 * The result code is 2012 when the type extra is "contact" and 2013 otherwise.
 */
package com.bradanix.tool.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextRegular;

import app.util.ScreenUtils;

import toast.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 文件夹弹窗
public class DirectoryDialog extends Activity {
    public DirectoryAdapter adapter;
    /**
     * The same list objects are given to the adapter and refilled in place by loadDirectory.
     */
    public final List<String> names = new ArrayList<>(); // 文件数据源
    public final List<String> paths = new ArrayList<>(); // 文件路径
    public final String rootPath = Environment.getExternalStorageDirectory().getPath(); // 初始路径
    public String pickType;    // 通讯录还是添加工具
    public String selectedPath = Environment.getExternalStorageDirectory().getPath();   // 选中的文件或 目录路径
    public boolean selectedIsFile = false; //  选中的是否是文件
    public TextRegular pathView;   // 文件路径布局

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tool_directory);

        // One Intent is made here and reused by both button handlers to carry the result.
        Intent intent = new Intent();
        pickType = getIntent().getStringExtra("type");  // 通讯录还是添加工具
        ScreenUtils.setDialogSize(this, 0.88f, 0.5f, 0.8f);

        pathView = findViewById(R.id.tv_file_directory);
        RecyclerView recyclerView = findViewById(R.id.directory_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        adapter = new DirectoryAdapter(this, names, paths, itemClickListener);
        // Clears the static selection left over from an earlier use of the adapter.
        adapter.updatePosition(-1);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_directory_confirm).setOnClickListener(view -> { // 确定
            intent.putExtra("file", selectedPath); // 给输出传递内容设置附加，在这里输出的是选择的文件路径
            // The check is on the path text and is case-sensitive; finishing also requires that
            // the last tap was on a file, so a folder whose name ends in .xls sets the result but
            // keeps the dialog open.
            if (selectedPath != null && selectedPath.endsWith(".xls")) {
                // Putting the constant first means a missing type extra (null) falls to 2013
                // without an exception.
                if ("contact".equals(pickType)) {
                    setResult(2012, intent);
                } else {
                    setResult(2013, intent);
                }
                if (selectedIsFile) {
                    finish();
                }
            } else {
                ToastHelper.showToast(this, "您选择文件格式不支持，请重新选择");
            }
        });
        findViewById(R.id.tv_directory_cancel).setOnClickListener(view -> { // 取消
            adapter.updatePosition(-1); // 修改position为-1
            // Cancel always finishes, with "blank" in place of a path.
            intent.putExtra("file", "blank"); // 未选择文件
            if ("contact".equals(pickType)) {
                setResult(2012, intent);
            } else {
                setResult(2013, intent);
            }
            finish();
        });
        loadDirectory(rootPath); // 加载目录
    }

    /**
     * 加载指定目录下的文件列表
     *
     * @param path 目录地址
     */
    public final void loadDirectory(String path) {
        pathView.setText(path); // 在页面设置布局
        File file = new File(path); // 加载file并获取
        names.clear();  // 清空数据源
        paths.clear();
        // listFiles returns null when the path cannot be listed as a directory, and its order is
        // not guaranteed.
        File[] files = file.listFiles(); // 加载file并获取当前目录的数据
        // Below the root, two navigation rows come first: for root R and path R/Docs, row 0 is
        // Root pointing to R and row 1 is Parent pointing to R, so real entries start at index 2.
        if (!path.equals(rootPath)) {
            names.add("Root");
            paths.add(rootPath);
            names.add("Parent");
            paths.add(file.getParent());
        }
        // 遍历目录下的所有文件重设文件数据源
        if (files != null) {
            for (File file1 : files) {
                names.add(file1.getName());
                paths.add(file1.getPath());
            }
        }
        adapter.updateData(this, names, paths);   // 更新适配器
    }

    /**
     * Runs after the adapter has updated its own selection; Root and Parent rows are directories
     * and take the first branch.
     */
    public final DirectoryAdapter.OnItemClickListener itemClickListener = (view, position) -> {
        File file = new File(paths.get(position));
        if (file.isDirectory()) { // 如果是文件夹
            // selectedPath is taken before the reload because loadDirectory clears and refills
            // paths.
            selectedPath = paths.get(position);    //获取文件夹的目录路径
            loadDirectory(paths.get(position));   // 重新加载该路径下的文件及文件夹列表
            selectedIsFile = false;
        } else {    // 是文件
            selectedIsFile = true;
            selectedPath = file.getAbsolutePath();
        }
    };
}
