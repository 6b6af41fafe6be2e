/*
 * Binds the views of the activity_login layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, which
 * looks up twelve child views by resource ID and hands them, with the root cast to LinearLayout,
 * to the constructor. The binding never changes after that, and getRoot returns the same root view
 * that bind received.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.CheckBoxMedium;
import com.bradanix.tool.fonts.EditTextMedium;
import com.bradanix.tool.fonts.TextMedium;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose top element is some other
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxMedium checkBox;

  @NonNull
  public final EditTextMedium editCode;

  @NonNull
  public final EditTextMedium editPhone;

  @NonNull
  public final TextMedium getCode;

  @NonNull
  public final ImageView imgGoBack;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutGoogle;

  @NonNull
  public final RelativeLayout layoutSms;

  @NonNull
  public final TextMedium tvPolicy;

  @NonNull
  public final TextMedium tvService;

  @NonNull
  public final TextMedium tvSms;

  /**
   * Stores the views as given and checks nothing; bind is the path that ensures each argument was
   * found in the layout.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxMedium checkBox,
      @NonNull EditTextMedium editCode, @NonNull EditTextMedium editPhone,
      @NonNull TextMedium getCode, @NonNull ImageView imgGoBack, @NonNull ImageView imgTop,
      @NonNull LinearLayout layoutDevice, @NonNull LinearLayout layoutGoogle,
      @NonNull RelativeLayout layoutSms, @NonNull TextMedium tvPolicy,
      @NonNull TextMedium tvService, @NonNull TextMedium tvSms) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.getCode = getCode;
    this.imgGoBack = imgGoBack;
    this.imgTop = imgTop;
    this.layoutDevice = layoutDevice;
    this.layoutGoogle = layoutGoogle;
    this.layoutSms = layoutSms;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached to
    // nothing, so the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters, and
    // attaching by hand below keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the first view that
    // was not found.
    int id;
    // The first lookup that returns null breaks out to the error code and skips the rest; if
    // edit_phone is missing, check_box and edit_code are found, id stays at R.id.edit_phone, and
    // the message names that resource.
    missingId: {
      id = R.id.check_box;
      CheckBoxMedium checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditTextMedium editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditTextMedium editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextMedium getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.img_go_back;
      ImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_google;
      LinearLayout layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.layout_sms;
      RelativeLayout layoutSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSms == null) {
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

      id = R.id.tv_sms;
      TextMedium tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, checkBox, editCode, editPhone,
          getCode, imgGoBack, imgTop, layoutDevice, layoutGoogle, layoutSms, tvPolicy, tvService,
          tvSms);
    }
    // Turns the numeric ID into its resource name for the message, so a layout that lacks a view
    // fails at bind time instead of returning a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
