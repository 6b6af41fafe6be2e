/*
 * Gives typed access to the views of the view_dialog_user layout: a name input, a radio group with
 * two buttons, and a text view. Both inflate overloads build the view tree and then call bind.
 * Callers with an already inflated root can call bind directly. bind looks up each child by ID and
 * creates the instance only if all five are found; otherwise it throws, naming the missing ID.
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

public final class ViewDialogUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditTextMedium editUserName;

  @NonNull
  public final RadioGroup radioGroupSex;

  @NonNull
  public final RadioButtonMedium sexMan;

  @NonNull
  public final RadioButtonMedium sexWoman;

  @NonNull
  public final TextMedium tvBeginTest;

  public ViewDialogUserBinding(@NonNull LinearLayout rootView, @NonNull EditTextMedium editUserName,
      @NonNull RadioGroup radioGroupSex, @NonNull RadioButtonMedium sexMan,
      @NonNull RadioButtonMedium sexWoman, @NonNull TextMedium tvBeginTest) {
    this.rootView = rootView;
    this.editUserName = editUserName;
    this.radioGroupSex = radioGroupSex;
    this.sexMan = sexMan;
    this.sexWoman = sexWoman;
    this.tvBeginTest = tvBeginTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater uses parent only to build the root's layout
    // params; the addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out leaves id on the view that was not
    // found. For example, if edit_user_name is found but radio_group_sex is not, the error names
    // radio_group_sex and the last three IDs are never searched.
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

      id = R.id.sexMan;
      RadioButtonMedium sexMan = ViewBindings.findChildViewById(rootView, id);
      if (sexMan == null) {
        break missingId;
      }

      id = R.id.sexWoman;
      RadioButtonMedium sexWoman = ViewBindings.findChildViewById(rootView, id);
      if (sexWoman == null) {
        break missingId;
      }

      id = R.id.tv_begin_test;
      TextMedium tvBeginTest = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTest == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ViewDialogUserBinding((LinearLayout) rootView, editUserName, radioGroupSex,
          sexMan, sexWoman, tvBeginTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
