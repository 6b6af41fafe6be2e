/*
 * Binds the view_item_user layout, where the LinearLayout root doubles as the item layout and
 * holds one text view for the name. inflate produces the tree and calls bind. bind casts the root
 * first, then requires tv_name to be present, throwing with its resource name if it is not.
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

public final class ViewItemUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextMedium tvName;

  public ViewItemUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextMedium tvName) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the root is added to it in the next step, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemUserBinding bind(@NonNull View rootView) {
    // The root view itself is the item layout.
    LinearLayout layoutItem = (LinearLayout) rootView;

    // Only tv_name is searched by ID; layoutItem needs no lookup because it is the root itself.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and layoutItem end up as the same object, so changes made through either field
      // affect the same view.
      return new ViewItemUserBinding((LinearLayout) rootView, layoutItem, tvName);
    }
    // Runs only when tv_name is missing; id still holds that ID because the break comes right
    // after its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
