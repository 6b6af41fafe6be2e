/*
 * Binds the activity_writeoff layout, a LinearLayout root with two TextMedium views, to typed
 * fields. inflate builds the tree and passes its root to bind, which looks up tv_remind and then
 * tv_write_off, and throws a NullPointerException for the first one missing. The resulting binding
 * is created only when both were found, and its fields never change afterward.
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

/**
 * A view binding class for the layout {@code activity_writeoff.xml}.
 */
public final class ActivityWriteoffBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; both text views are searched for inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with ID {@code tv_remind}.
   */
  @NonNull
  public final TextMedium tvRemind;

  /**
   * The view with ID {@code tv_write_off}.
   */
  @NonNull
  public final TextMedium tvWriteOff;

  /**
   * Stores both references as given; only bind checks that they exist.
   */
  public ActivityWriteoffBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvRemind,
      @NonNull TextMedium tvWriteOff) {
    this.rootView = rootView;
    this.tvRemind = tvRemind;
    this.tvWriteOff = tvWriteOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters; attaching happens after inflating so the
    // returned view stays the layout's root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_writeoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteoffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_remind;
      TextMedium tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // Example: if tv_remind is found and tv_write_off is not, the break leaves id at
      // R.id.tv_write_off and the exception names it; if tv_remind is missing, this lookup never
      // runs.
      id = R.id.tv_write_off;
      TextMedium tvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOff == null) {
        break missingId;
      }

      // Reached only after both lookups returned views, so neither field is null.
      return new ActivityWriteoffBinding((LinearLayout) rootView, tvRemind, tvWriteOff);
    }
    // Converts the ID to its resource name for the exception text, e.g.
    // "com.bradanix.tool:id/tv_write_off".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
