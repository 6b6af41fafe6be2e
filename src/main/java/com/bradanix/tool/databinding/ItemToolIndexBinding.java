/*
 * Binds the item_tool_index layout: a LinearLayout root with an ImageView icon, a TextMedium name
 * and a plain View held as indexRedDot. Inflation always goes through bind, which checks the three
 * children in the order icon, name, red dot. It stops at the first absent child and throws with
 * its resource name. All four references are final and set once in the constructor.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;

public final class ItemToolIndexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView indexFunctionIcon;

  @NonNull
  public final TextMedium indexFunctionName;

  /**
   * Typed as plain View, so any widget carrying the index_red_dot id satisfies the lookup.
   */
  @NonNull
  public final View indexRedDot;

  public ItemToolIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indexFunctionIcon, @NonNull TextMedium indexFunctionName,
      @NonNull View indexRedDot) {
    this.rootView = rootView;
    this.indexFunctionIcon = indexFunctionIcon;
    this.indexFunctionName = indexFunctionName;
    this.indexRedDot = indexRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so this returns the item root and not the parent; the optional addView then
    // attaches it explicitly.
    View root = inflater.inflate(R.layout.item_tool_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolIndexBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    missingId: {
      id = R.id.index_function_icon;
      ImageView indexFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (indexFunctionIcon == null) {
        break missingId;
      }

      id = R.id.index_function_name;
      TextMedium indexFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (indexFunctionName == null) {
        break missingId;
      }

      id = R.id.index_red_dot;
      View indexRedDot = ViewBindings.findChildViewById(rootView, id);
      if (indexRedDot == null) {
        break missingId;
      }

      return new ItemToolIndexBinding((LinearLayout) rootView, indexFunctionIcon,
          indexFunctionName, indexRedDot);
    }
    // Only the break statements reach this point, and each sets id just before its lookup, so id
    // always names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
