/*
 * Lists SupportBean amounts in a RecyclerView, one text row per bean, and reports taps by position
 * to an optional listener. updateData swaps the list and redraws every row.
 */
package com.bradanix.tool.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.bean.SupportBean;
import com.bradanix.tool.fonts.TextRegular;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {

    public final LayoutInflater inflater;
    public final OnItemClickListener listener;
    /**
     * Replaced as a whole by updateData; getItemCount reads its size.
     */
    public List<SupportBean> beans;

    @NonNull
    @Override
    public SupportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tool_support, parent, false);
        SupportHolder holder = new SupportHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SupportHolder holder, int position) {
        SupportBean bean = beans.get(position);
        holder.mTvSupport.setText(bean.money);
        if (beans != null) {
            // The lambda captures position from this bind, so a tap reports the row's index as of
            // its last rebind.
            holder.itemView.setOnClickListener(view -> {
                // With no listener, taps are ignored.
                if (listener != null) {
                    listener.onClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    // 数据源更新
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<SupportBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Static because it only holds the text view and needs no adapter state.
     */
    public static class SupportHolder extends RecyclerView.ViewHolder {
        public TextRegular mTvSupport;

        public SupportHolder(View itemView) {
            super(itemView);
            mTvSupport = itemView.findViewById(R.id.tv_support);
        }
    }

    /**
     * Stores the list reference as given; callers that change the list must still notify the
     * adapter.
     */
    public SupportAdapter(Context context, List<SupportBean> beans, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.listener = listener;
    }
}
