/*
 * Typed holder for the activity_describe layout, which exposes only its root LinearLayout; bind
 * has no children to look up, so it only checks and casts the view it is given.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanix.tool.R;

public final class ActivityDescribeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public ActivityDescribeBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityDescribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDescribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_describe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDescribeBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null view is rejected here explicitly instead
        // of failing later.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // A root other than LinearLayout throws ClassCastException.
        return new ActivityDescribeBinding((LinearLayout) rootView);
    }
}
