/*
 * Typed holder for the activity_index layout. inflate builds the tree, bind finds the RecyclerView
 * with id index_recycler_view under the LinearLayout root, and the constructor keeps both.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;

public final class ActivityIndexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Non-null once built, since bind throws before construction if the id is absent.
     */
    @NonNull
    public final RecyclerView indexRecyclerView;

    public ActivityIndexBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView indexRecyclerView) {
        this.root = root;
        this.indexRecyclerView = indexRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params; the root is attached by hand below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndexBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup breaks out of this block on null, leaving id set so the error can name
        // it.
        missingId: {
            id = R.id.index_recycler_view;
            RecyclerView indexRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (indexRecyclerView == null) {
                break missingId;
            }

            return new ActivityIndexBinding((LinearLayout) rootView, indexRecyclerView);
        }
        // Resolves id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
