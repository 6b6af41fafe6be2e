/*
 * Typed view holder for the activity_contacts_export layout. inflate builds the tree, bind finds
 * layout_contacts, tv_export_info and tv_export_name under the root and throws if one is absent,
 * and the constructor stores them with the root.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;

public final class ActivityContactsExportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout layoutContacts;

    @NonNull
    public final TextMedium tvExportInfo;

    @NonNull
    public final TextMedium tvExportName;

    /**
     * Performs no lookups or null checks; bind is the path that guarantees non-null fields.
     */
    public ActivityContactsExportBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout layoutContacts, @NonNull TextMedium tvExportInfo,
            @NonNull TextMedium tvExportName) {
        this.root = root;
        this.layoutContacts = layoutContacts;
        this.tvExportInfo = tvExportInfo;
        this.tvExportName = tvExportName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityContactsExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; attaching happens next
        // only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_contacts_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsExportBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried. A failed lookup breaks out here, so the first missing view
        // in the order layout_contacts, tv_export_info, tv_export_name is the one reported.
        missingId: {
            id = R.id.layout_contacts;
            LinearLayout layoutContacts = ViewBindings.findChildViewById(rootView, id);
            if (layoutContacts == null) {
                break missingId;
            }

            id = R.id.tv_export_info;
            TextMedium tvExportInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvExportInfo == null) {
                break missingId;
            }

            id = R.id.tv_export_name;
            TextMedium tvExportName = ViewBindings.findChildViewById(rootView, id);
            if (tvExportName == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityContactsExportBinding((LinearLayout) rootView, layoutContacts,
                    tvExportInfo, tvExportName);
        }
        // Converts the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
