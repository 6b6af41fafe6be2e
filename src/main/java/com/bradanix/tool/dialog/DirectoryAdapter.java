/*
 * Shows a folder listing in a RecyclerView, driven by two parallel lists where names and paths at
 * the same index describe one row. Rows named "Root" and "Parent" get fixed labels and icons;
 * other rows pick an icon by checking the file on disk. A tap on a row not already selected
 * records a file as the selection or clears it for a directory, redraws every row, then tells the
 * listener, which DirectoryDialog uses to navigate. The selected position is a static field, so
 * every adapter instance shares it.
 */
package com.bradanix.tool.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;
import com.bradanix.tool.fonts.TextRegular;

import app.util.SystemUtils;

import java.io.File;
import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.FileHolder> {

    public final LayoutInflater inflater;
    public final OnItemClickListener listener;
    /**
     * Parallel to paths; getItemCount counts this list, so both lists must have the same length.
     */
    public List<String> names;
    public List<String> paths;
    /**
     * Six icons decoded from resources in the constructor and again in updateData.
     */
    public Bitmap rootIcon, backIcon, folderIcon, fileIcon, xlsIcon, txtIcon;
    /**
     * Static, so it survives across adapter instances and dialog openings, and callers reset it
     * with updatePosition(-1); -1 means nothing is selected.
     */
    public static int selectedPosition = -1;   // 选中位置

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tool_directory, parent, false);
        FileHolder fileHolder = new FileHolder(view);
        view.setTag(fileHolder);
        return fileHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        // The highlight follows selectedPosition alone; rebinding after notifyDataSetChanged is
        // what moves it from row to row.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(SystemUtils.getColor(R.color.colorPrimary));
        } else {
            holder.itemView.setBackgroundColor(SystemUtils.getColor(R.color.color_FFFFFF));
        }
        // Uses the path at the same index as the name; isDirectory below asks the file system on
        // each bind.
        File fl = new File(paths.get(position));
        // The navigation rows are recognized by their name text, not by their path.
        if (names.get(position).equals("Root")) {
            holder.nameView.setText(BaseApplication.getInstance().getString(R.string.tv_return_root));
            holder.iconView.setImageBitmap(rootIcon);
        } else if (names.get(position).equals("Parent")) {
            holder.nameView.setText(BaseApplication.getInstance().getString(R.string.tv_return_level));
            holder.iconView.setImageBitmap(backIcon);
        } else {
            holder.nameView.setText(fl.getName());
            // The directory test comes first; for other names the suffix tests are case-sensitive,
            // so "report.XLS" gets the generic file icon.
            if (fl.isDirectory()) {
                holder.iconView.setImageBitmap(folderIcon);
            } else if (fl.getName().endsWith(".xls")) {
                holder.iconView.setImageBitmap(xlsIcon);
            } else if (fl.getName().endsWith(".txt")) {
                holder.iconView.setImageBitmap(txtIcon);
            } else {
                holder.iconView.setImageBitmap(fileIcon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    // 数据源更新
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(Context context, List<String> names, List<String> paths) {
        this.names = names;
        this.paths = paths;

        // The icons are decoded again from the given context on each update.
        rootIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_root);
        backIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_back);
        folderIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder);
        fileIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_file);
        xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_xls);
        txtIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_txt);
        notifyDataSetChanged();   // 通知数据发生改变
    }

    // 更新选中位置
    public void updatePosition(int position) {
        selectedPosition = position;
    }

    /**
     * Receives the tapped view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Inner, not static, so its click handler can read paths, selectedPosition and listener and
     * call notifyDataSetChanged.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public TextRegular nameView;
        public ImageView iconView;

        @SuppressLint("NotifyDataSetChanged")
        public FileHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_directory_name);
            iconView = itemView.findViewById(R.id.image_directory_icon);

            itemView.setOnClickListener(view -> {
                // The position is read at click time rather than captured at bind, so it matches
                // the current list.
                int position = this.getAdapterPosition();
                // Tapping the row that is already highlighted does nothing, and the listener is
                // not called.
                if (position != selectedPosition) {  // 未选中该项
                    File file = new File(paths.get(position));
                    // Root and Parent rows point to directories, so tapping them clears the
                    // selection as well.
                    if (!file.isDirectory()) {  // 不是目录
                        selectedPosition = position;     // 记录选中的文件项
                    } else {    // 选择的是目录
                        selectedPosition = -1;
                    }
                    // The redraw comes before the listener, whose directory branch in
                    // DirectoryDialog reloads the lists; the selection is already -1 by then, so
                    // the new listing shows no highlight.
                    notifyDataSetChanged();   // 通知UI改变
                    if (listener != null) {
                        listener.onClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * Keeps the given list references, so later changes to those lists show after the next notify.
     */
    public DirectoryAdapter(Context context, List<String> names, List<String> paths, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.names = names;
        this.paths = paths;
        rootIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_root);
        backIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_back);
        folderIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder);
        fileIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_file);
        xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_xls);
        txtIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_txt);
    }
}
