/*
 * Binds the activity_test_career layout to eight typed fields: three LinearLayouts and five
 * TextMedium views. The inflate overloads create the tree and pass it to bind, which looks up each
 * view by ID in declaration order. The first view not found ends the lookups and raises an
 * exception naming its resource; otherwise the constructor stores the views and getRoot returns
 * the root that bind was given.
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

public final class ActivityTestCareerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All eight view fields are final and non-null once the binding exists, since bind checks each
   * lookup before constructing.
   */
  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutTester;

  @NonNull
  public final LinearLayout layoutTopic;

  @NonNull
  public final TextMedium tvBeginTest;

  @NonNull
  public final TextMedium tvTopic;

  @NonNull
  public final TextMedium tvTopicDesc;

  @NonNull
  public final TextMedium tvTopicNum;

  @NonNull
  public final TextMedium tvUserName;

  public ActivityTestCareerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutTester,
      @NonNull LinearLayout layoutTopic, @NonNull TextMedium tvBeginTest,
      @NonNull TextMedium tvTopic, @NonNull TextMedium tvTopicDesc, @NonNull TextMedium tvTopicNum,
      @NonNull TextMedium tvUserName) {
    this.rootView = rootView;
    this.layoutResult = layoutResult;
    this.layoutTester = layoutTester;
    this.layoutTopic = layoutTopic;
    this.tvBeginTest = tvBeginTest;
    this.tvTopic = tvTopic;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicNum = tvTopicNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCareerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what bind receives; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_test_career, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCareerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which after a break is the view that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first null; if tv_topic is missing, the three
    // layouts and tv_begin_test are found, id stays at R.id.tv_topic, and that name is reported.
    missingId: {
      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_tester;
      LinearLayout layoutTester = ViewBindings.findChildViewById(rootView, id);
      if (layoutTester == null) {
        break missingId;
      }

      id = R.id.layout_topic;
      LinearLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      id = R.id.tv_begin_test;
      TextMedium tvBeginTest = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTest == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextMedium tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextMedium tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_num;
      TextMedium tvTopicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextMedium tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views; the root is cast to LinearLayout and
      // throws if it is another type.
      return new ActivityTestCareerBinding((LinearLayout) rootView, layoutResult, layoutTester,
          layoutTopic, tvBeginTest, tvTopic, tvTopicDesc, tvTopicNum, tvUserName);
    }
    // getResourceName turns the stored ID into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
