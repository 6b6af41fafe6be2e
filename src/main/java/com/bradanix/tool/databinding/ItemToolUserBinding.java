/*
 * Binds the item_tool_user layout, where the LinearLayout root is exposed twice, as rootView and
 * as layoutUserItem, alongside one TextMedium label. The inflate overloads inflate without
 * attaching, add the root to the parent on request and pass it to bind, which needs only the
 * tv_test_name lookup.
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

public final class ItemToolUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutUserItem;

  @NonNull
  public final TextMedium tvTestName;

  public ItemToolUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutUserItem, @NonNull TextMedium tvTestName) {
    this.rootView = rootView;
    this.layoutUserItem = layoutUserItem;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.item_tool_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolUserBinding bind(@NonNull View rootView) {
    // The root layout doubles as layoutUserItem.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-child check.
      LinearLayout layoutUserItem = (LinearLayout) rootView;

      id = R.id.tv_test_name;
      TextMedium tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      return new ItemToolUserBinding((LinearLayout) rootView, layoutUserItem, tvTestName);
    }
    // id is assigned only for tv_test_name, so this path always reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
