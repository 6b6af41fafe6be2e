/*
 * Shows a list of AppListBean entries as cards in a RecyclerView, using a single ViewHolder type
 * inflated from item_tool_app. Binding fills each card with the icon, a shortened name, the
 * formatted size and the version. A tap passes the view and the bound position to an
 * ItemClickListener. updateData swaps in a new list and redraws every row.
 */
package com.bradanix.tool.ui.unload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.tool.R;
import com.bradanix.tool.bean.AppListBean;
import com.bradanix.tool.fonts.TextRegular;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public List<AppListBean> apps;
    /**
     * May be null; it is read at tap time, so a listener set later through setOnClickListener also
     * applies to cards already bound.
     */
    public ItemClickListener clickListener;

    public AppAdapter(Activity activity, List<AppListBean> appsList, ItemClickListener listener) {
        this.apps = appsList;
        this.activity = activity;
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // Requires apps to be non-null; an empty list shows no rows.
        return apps.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ViewHolder, so this check passes for every holder it
        // produced.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            AppListBean app = apps.get(position);
            viewHolder.logoView.setImageDrawable(app.icon);
            // Names of 24 characters or more are cut to the first 24; a 30-character name shows
            // characters 0 to 23, and a 23-character name is shown whole.
            viewHolder.titleView.setText(app.app_name.length() < 24 ? app.app_name : app.app_name.substring(0, 24));
            // Turns the byte count into a short, locale-formatted size with units, for example 1.2
            // MB.
            viewHolder.sizeView.setText(Formatter.formatShortFileSize(activity, app.size));
            viewHolder.versionView.setText(app.version_name);
            // The position is captured at bind time and passed to the listener unchanged when the
            // card is tapped.
            viewHolder.cardView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(view, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tool_app, viewGroup, false));
    }

    public void setOnClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<AppListBean> list) {
        // Keeps the given list reference, not a copy; notifyDataSetChanged then rebinds every
        // visible row.
        this.apps = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView logoView;
        public final TextRegular titleView;
        public final TextRegular sizeView;
        public final TextRegular versionView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.logoView = itemView.findViewById(R.id.img_app_logo);
            this.titleView = itemView.findViewById(R.id.tv_app_title);
            this.versionView = itemView.findViewById(R.id.tv_app_version);
            this.sizeView = itemView.findViewById(R.id.tv_app_size);
            // These holders are kept out of the recycle pool, so RecyclerView does not reuse them
            // for other positions.
            setIsRecyclable(false);
        }
    }
}
