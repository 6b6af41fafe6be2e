/*
 * Typed view holder for the activity_contacts_import layout. inflate builds the tree, bind finds
 * layout_insert, tv_import_info and tv_import_name under the root and throws if one is absent, and
 * the constructor stores them with the root.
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

public final class ActivityContactsImportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout layoutInsert;

    @NonNull
    public final TextMedium tvImportInfo;

    @NonNull
    public final TextMedium tvImportName;

    /**
     * Performs no lookups or null checks; bind is the path that guarantees non-null fields.
     */
    public ActivityContactsImportBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout layoutInsert, @NonNull TextMedium tvImportInfo,
            @NonNull TextMedium tvImportName) {
        this.root = root;
        this.layoutInsert = layoutInsert;
        this.tvImportInfo = tvImportInfo;
        this.tvImportName = tvImportName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityContactsImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; attaching happens next
        // only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_contacts_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsImportBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried. A failed lookup breaks out here, so the first missing view
        // in the order layout_insert, tv_import_info, tv_import_name is the one reported.
        missingId: {
            id = R.id.layout_insert;
            LinearLayout layoutInsert = ViewBindings.findChildViewById(rootView, id);
            if (layoutInsert == null) {
                break missingId;
            }

            id = R.id.tv_import_info;
            TextMedium tvImportInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvImportInfo == null) {
                break missingId;
            }

            id = R.id.tv_import_name;
            TextMedium tvImportName = ViewBindings.findChildViewById(rootView, id);
            if (tvImportName == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityContactsImportBinding((LinearLayout) rootView, layoutInsert,
                    tvImportInfo, tvImportName);
        }
        // Converts the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
