/*
 * Binds the user dialog layout: a name field, a radio group with two radio buttons, and a
 * TextMedium text under a LinearLayout root. inflate creates the layout and bind resolves the five
 * children by ID in declaration order. A binding is returned only when all five are found;
 * otherwise bind throws a NullPointerException that names the first missing ID. The fields are
 * final, so they always point at the views of one inflated tree.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.EditTextMedium;
import com.bradanix.tool.fonts.RadioButtonMedium;
import com.bradanix.tool.fonts.TextMedium;

public final class ViewToolUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditTextMedium editUserName;

  @NonNull
  public final RadioGroup radioGroupSex;

  @NonNull
  public final RadioButtonMedium radioSexMan;

  @NonNull
  public final RadioButtonMedium radioSexWoman;

  @NonNull
  public final TextMedium tvDialogBegin;

  public ViewToolUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextMedium editUserName, @NonNull RadioGroup radioGroupSex,
      @NonNull RadioButtonMedium radioSexMan, @NonNull RadioButtonMedium radioSexWoman,
      @NonNull TextMedium tvDialogBegin) {
    this.rootView = rootView;
    this.editUserName = editUserName;
    this.radioGroupSex = radioGroupSex;
    this.radioSexMan = radioSexMan;
    this.radioSexWoman = radioSexWoman;
    this.tvDialogBegin = tvDialogBegin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree. The caller must add getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets its layout parameters apply to the
    // root, yet returns the root itself.
    View root = inflater.inflate(R.layout.view_tool_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order name field, radio group, man, woman, begin text. If both radio
    // buttons are missing, only radio_sex_man is reported, because the loop stops at the first
    // failure.
    missingId: {
      id = R.id.edit_user_name;
      EditTextMedium editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.radio_group_sex;
      RadioGroup radioGroupSex = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      id = R.id.radio_sex_man;
      // ViewBindings.findChildViewById searches the root's descendants, so this finds the button
      // even when it is nested inside the radio group.
      RadioButtonMedium radioSexMan = ViewBindings.findChildViewById(rootView, id);
      if (radioSexMan == null) {
        break missingId;
      }

      id = R.id.radio_sex_woman;
      RadioButtonMedium radioSexWoman = ViewBindings.findChildViewById(rootView, id);
      if (radioSexWoman == null) {
        break missingId;
      }

      id = R.id.tv_dialog_begin;
      TextMedium tvDialogBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBegin == null) {
        break missingId;
      }

      // All five views are non-null here, which matches the NonNull fields. The root must be a
      // LinearLayout or the cast throws.
      return new ViewToolUserBinding((LinearLayout) rootView, editUserName, radioGroupSex,
          radioSexMan, radioSexWoman, tvDialogBegin);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
