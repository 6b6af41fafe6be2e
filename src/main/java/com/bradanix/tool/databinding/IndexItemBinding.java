/*
 * Binds the index_item layout, a LinearLayout holding an image, a TextMedium label and a plain
 * view, to three typed fields. inflate builds the tree and passes its root to bind. bind fetches
 * iv_function, tv_name and view_red_dot in that order and throws a NullPointerException naming the
 * first ID it cannot find. A binding is returned only when all three were found.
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

/**
 * A view binding class for the layout {@code index_item.xml}.
 */
public final class IndexItemBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout; the three children are found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with ID {@code iv_function}.
   */
  @NonNull
  public final ImageView ivFunction;

  /**
   * The view with ID {@code tv_name}.
   */
  @NonNull
  public final TextMedium tvName;

  /**
   * The view with ID {@code view_red_dot}.
   */
  @NonNull
  public final View viewRedDot;

  /**
   * Stores the references unchecked; bind is the path that confirms all three exist.
   */
  public IndexItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunction,
      @NonNull TextMedium tvName, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivFunction = ivFunction;
    this.tvName = tvName;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the item's own root; a parent is
    // still used for layout parameters, and a true flag requires it to be non-null.
    View root = inflater.inflate(R.layout.index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if every child is missing the exception names iv_function.
      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextMedium tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // Typed as plain View, so any view class with this ID is accepted, unlike the two lookups
      // above, where a different class would throw ClassCastException.
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded, so no field is null.
      return new IndexItemBinding((LinearLayout) rootView, ivFunction, tvName, viewRedDot);
    }
    // Reached only through a break; id then holds whichever of the three IDs was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
