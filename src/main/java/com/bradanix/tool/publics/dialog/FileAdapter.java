/*
 * RecyclerView adapter for a file list held as two parallel lists, where index i of displayNames
 * and of filePaths describe the same row. Binding picks each row's label and icon from the name
 * and from the file on disk, and colours the row at the static selectedPosition. A click goes
 * through FileHolder.onItemClick, which moves the highlight, refreshes every row and then calls
 * the listener. updateData swaps in new lists and icons before a full refresh.
 */
package com.bradanix.tool.publics.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;

import app.util.SystemUtils;

import java.io.File;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {

    /**
     * Parallel lists: filePaths must be at least as long as displayNames, because the row count
     * comes from displayNames alone.
     */
    public List<String> displayNames, filePaths;
    public final LayoutInflater inflater;
    public final OnItemClickListener listener;
    /**
     * Static, so every FileAdapter instance shares one highlight and it outlives the adapter; -1
     * means no row is highlighted.
     */
    public static int selectedPosition = -1;
    /**
     * Each icon is decoded from resources once in the constructor and again on every updateData.
     */
    public Bitmap iconRoot, iconBack, iconFolder, iconFile, iconXls, iconTxt;

    public FileAdapter(Context context, List<String> displayNames, List<String> filePaths, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.displayNames = displayNames;
        this.filePaths = filePaths;
        this.iconRoot = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_root);
        this.iconBack = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_back);
        this.iconFolder = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder);
        this.iconFile = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_file);
        this.iconXls = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_xls);
        this.iconTxt = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_txt);
    }

    @Override
    public int getItemCount() {
        return displayNames.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(Context context, List<String> displayNames, List<String> filePaths) {
        this.displayNames = displayNames;
        this.filePaths = filePaths;
        this.iconRoot = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_root);
        this.iconBack = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_back);
        this.iconFolder = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder);
        this.iconFile = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_file);
        this.iconXls = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_xls);
        this.iconTxt = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_folder_txt);
        notifyDataSetChanged();
    }

    @Override //设置View的颜色
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        // Only the row equal to the shared selectedPosition gets colorPrimary; every other row is
        // reset to white, because recycled views keep their old background.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(SystemUtils.getColor(R.color.colorPrimary));
        } else {
            holder.itemView.setBackgroundColor(SystemUtils.getColor(R.color.color_FFFFFF));
        }
        File file = new File(filePaths.get(position));
        // "Root" and "Parent" are the marker names that loadDirectory puts first in every listing
        // below the root. These rows show localized text instead of a file name; a real entry of
        // that name keeps its own.
        if (displayNames.get(position).equals("Root") && !file.getName().equals("Root")) {
            holder.nameView.setText(BaseApplication.getInstance().getString(R.string.tv_return_root));
            holder.iconView.setImageBitmap(iconRoot);
        } else if (displayNames.get(position).equals("Parent") && !file.getName().equals("Parent")) {
            holder.nameView.setText(BaseApplication.getInstance().getString(R.string.tv_return_level));
            holder.iconView.setImageBitmap(iconBack);
        } else {
            // Suffix checks are case-sensitive: "a.xls" gets iconXls, while "a.XLS" and "a.xlsx"
            // get the generic iconFile.
            holder.nameView.setText(file.getName());
            // isDirectory queries the file system on each bind; a missing path counts as not a
            // directory.
            if (file.isDirectory()) {
                holder.iconView.setImageBitmap(iconFolder);
            } else {
                if (file.getName().endsWith(".xls")) {
                    holder.iconView.setImageBitmap(iconXls);
                } else if (file.getName().endsWith(".txt")) {
                    holder.iconView.setImageBitmap(iconTxt);
                } else {
                    holder.iconView.setImageBitmap(iconFile);
                }
            }
        }
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so the view is not attached here.
        View view = inflater.inflate(R.layout.view_item_file, parent, false);
        FileHolder vh = new FileHolder(view);
        view.setTag(vh);
        return vh;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Inner, not static, so a holder can read filePaths, call the listener and call
     * notifyDataSetChanged on its adapter.
     */
    public class FileHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;

        @SuppressLint("NotifyDataSetChanged")
        public FileHolder(View itemView) {  //初始化控件
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(this::onItemClick);
        }

        //1.设置item的颜色 2.判断当前选中的条目是否是文件夹，是文件夹，则把selectedPosition置为-1；不是文件夹，把position赋值给selectedPosition
        public final void onItemClick(View view) {  //点击时刷新列表改变背景颜色
            int position = getAdapterPosition();
            // Clicking the row that is already highlighted does nothing, and the listener is not
            // called; nor does a click before the refresh is laid out, while the position is
            // unknown. A directory clears the highlight because the dialog moves into it.
            if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
                // The marker rows map to directory paths, so clicking them clears the highlight
                // like any folder.
                File file = new File(filePaths.get(position));
                if (!file.isDirectory()) {  //判断在选择文件列表中选择的路径是文件还是目录
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                // A full refresh redraws both the old and the new highlighted rows before the
                // listener runs.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(view, position);
                }
            }
        }
    }

    /**
     * Writes the static field for every instance and does not refresh; the new colour shows only
     * when rows are next bound.
     */
    public void updatePosition(int selectedPosition) {  //点击“取消”按钮时，传递选中条目的位置，使得adapter内onBindViewHolder中的selectedPosition值被修改
        FileAdapter.selectedPosition = selectedPosition;
    }
}
