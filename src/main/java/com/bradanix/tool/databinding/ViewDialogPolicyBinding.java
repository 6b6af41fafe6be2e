/*
 * Gives typed access to the policy dialog layout, which has eleven children: a CheckBoxMedium, two
 * LinearLayout sections, a ScrollView, five TextMedium texts and two plain Views, all under a
 * LinearLayout root. inflate builds the tree from R.layout.view_dialog_policy and passes the root
 * to bind. bind looks up the eleven ids in a fixed order and either returns a binding with every
 * field set or throws a NullPointerException naming the first id that is missing.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.CheckBoxMedium;
import com.bradanix.tool.fonts.TextMedium;

public final class ViewDialogPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The project's CheckBoxMedium class, not a platform CheckBox, so the layout must use that class
   * or one assignable to it.
   */
  @NonNull
  public final CheckBoxMedium checkBox;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContact;

  /**
   * Only the ScrollView itself is bound. Its contents are reached through other fields or through
   * this view.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextMedium tvAgree;

  @NonNull
  public final TextMedium tvExit;

  @NonNull
  public final TextMedium tvPolicy;

  @NonNull
  public final TextMedium tvService;

  @NonNull
  public final TextMedium tvTitle;

  /**
   * viewCover and viewLine are typed only as View, and they expose no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View viewCover;

  @NonNull
  public final View viewLine;

  /**
   * The twelve arguments are positional, and five of them are TextMedium. For example, passing
   * tvPolicy where tvService belongs compiles and silently binds the wrong text.
   */
  public ViewDialogPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxMedium checkBox, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContact, @NonNull ScrollView scrollview,
      @NonNull TextMedium tvAgree, @NonNull TextMedium tvExit, @NonNull TextMedium tvPolicy,
      @NonNull TextMedium tvService, @NonNull TextMedium tvTitle, @NonNull View viewCover,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layoutBottom = layoutBottom;
    this.layoutContact = layoutContact;
    this.scrollview = scrollview;
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
    this.viewCover = viewCover;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent, and that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.view_dialog_policy, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run check_box, layout_bottom, layout_contact, scrollview, tv_agree, tv_exit,
      // tv_policy, tv_service, tv_title, view_cover, view_line. For example, if tv_exit and
      // view_cover are both missing, five checks pass, the sixth breaks, and the message names
      // tv_exit.
      id = R.id.check_box;
      CheckBoxMedium checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The found view is cast to ScrollView on assignment, so a view of another class under this
      // id throws ClassCastException instead of giving null.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextMedium tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextMedium tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextMedium tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextMedium tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewDialogPolicyBinding((LinearLayout) rootView, checkBox, layoutBottom,
          layoutContact, scrollview, tvAgree, tvExit, tvPolicy, tvService, tvTitle, viewCover,
          viewLine);
    }
    // Because each step assigns id before searching, id here is the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
