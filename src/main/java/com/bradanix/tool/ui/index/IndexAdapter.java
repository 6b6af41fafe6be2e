/*
 * Binds the home grid tiles, each with a name, an icon and a red dot, and picks each tile's text
 * colour by matching its name against string resources. The list is held by reference from the
 * caller. setShowRedDot and updateData both rebind everything. Taps go to the listener along with
 * the bound position.
 */
package com.bradanix.tool.ui.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.bean.IndexBean;
import com.bradanix.tool.fonts.TextRegular;

import app.util.SystemUtils;

import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.IndexHolder> {

    public final LayoutInflater inflater;
    /**
     * Same list instance the activity fills, so the caller's changes appear after the next notify.
     */
    public List<IndexBean> items;
    public final OnItemClickListener listener;
    /**
     * Read only when binding the About tile; it stays false until setShowRedDot is called.
     */
    public boolean showRedDot = false;

    public IndexAdapter(Context context, List<IndexBean> items, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Rebinds every item, since the flag is not tied to a position.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setShowRedDot(boolean showDot) {
        this.showRedDot = showDot;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<IndexBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull IndexAdapter.IndexHolder holder, int pos) {
        // Each branch sets the dot explicitly, hiding it on every tile except About, because
        // recycled holders would otherwise keep a dot shown earlier.
        IndexBean indexItems = items.get(pos);
        holder.mFunctionName.setText(indexItems.name);
        if (SystemUtils.getString(R.string.tv_export).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.color_D81E06));
            holder.mRedDot.setVisibility(View.GONE);
        } else if (SystemUtils.getString(R.string.tv_import).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.color_5A89FF));
            holder.mRedDot.setVisibility(View.GONE);
        } else if (SystemUtils.getString(R.string.tv_support).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.color_FCD133));
            holder.mRedDot.setVisibility(View.GONE);
        } else if (SystemUtils.getString(R.string.tv_manual).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.color_7564FE));
            holder.mRedDot.setVisibility(View.GONE);
        } else if (SystemUtils.getString(R.string.tv_unload).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.color_FF8C69));
            holder.mRedDot.setVisibility(View.GONE);
        } else if (SystemUtils.getString(R.string.tv_test).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.color_FFB5C5));
            holder.mRedDot.setVisibility(View.GONE);
        } else if (SystemUtils.getString(R.string.tv_about).equals(indexItems.name)) {
            holder.mFunctionName.setTextColor(SystemUtils.getColor(R.color.colorPrimary));
            if (showRedDot) {
                holder.mRedDot.setVisibility(View.VISIBLE);
            } else {
                holder.mRedDot.setVisibility(View.GONE);
            }
        }
        holder.mFunctionIcon.setImageResource(indexItems.image);
        if (items != null) {
            // The position captured at bind time is passed on; the activity uses it to index its
            // own list, which stays in step because every change rebinds all items.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v, pos);
                }
            });
        }
    }

    @NonNull
    @Override
    public IndexAdapter.IndexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates using the parent's layout params without attaching, because RecyclerView adds
        // the view itself.
        View view = inflater.inflate(R.layout.item_tool_index, parent, false);
        IndexHolder holder = new IndexHolder(view);
        view.setTag(holder);
        return holder;
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the layout again.
     */
    public static class IndexHolder extends RecyclerView.ViewHolder {

        public TextRegular mFunctionName;
        public ImageView mFunctionIcon;
        public View mRedDot;

        public IndexHolder(View itemView) {
            super(itemView);
            mFunctionName = itemView.findViewById(R.id.index_function_name);
            mFunctionIcon = itemView.findViewById(R.id.index_function_icon);
            mRedDot = itemView.findViewById(R.id.index_red_dot);
        }

    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

}
