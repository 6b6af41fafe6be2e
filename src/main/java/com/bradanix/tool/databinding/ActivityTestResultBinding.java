/*
 * Holds typed references to the views of the activity_test_result layout: six LinearLayout
 * containers and five TextMedium text views. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind fetches the eleven children by
 * ID one after another, and on the first miss leaves the block and throws a NullPointerException
 * carrying that ID's resource name. A binding is returned only when all eleven views were found;
 * all fields are final and fixed at construction.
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
 * A view binding class for the layout {@code activity_test_result.xml}.
 */
public final class ActivityTestResultBinding implements ViewBinding {
  /**
   * The view bind searched; it must itself be a LinearLayout, while the eleven fields below are
   * descendants found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with ID {@code layout_pay}.
   */
  @NonNull
  public final LinearLayout layoutPay;

  /**
   * The view with ID {@code layout_pay_ali}.
   */
  @NonNull
  public final LinearLayout layoutPayAli;

  /**
   * The view with ID {@code layout_pay_google}.
   */
  @NonNull
  public final LinearLayout layoutPayGoogle;

  /**
   * The view with ID {@code layout_personality}.
   */
  @NonNull
  public final LinearLayout layoutPersonality;

  /**
   * The view with ID {@code layout_psychology}.
   */
  @NonNull
  public final LinearLayout layoutPsychology;

  /**
   * The view with ID {@code layout_tester}.
   */
  @NonNull
  public final LinearLayout layoutTester;

  /**
   * The view with ID {@code tv_ability_report}.
   */
  @NonNull
  public final TextMedium tvAbilityReport;

  /**
   * The view with ID {@code tv_character_report}.
   */
  @NonNull
  public final TextMedium tvCharacterReport;

  /**
   * The view with ID {@code tv_job_report}.
   */
  @NonNull
  public final TextMedium tvJobReport;

  /**
   * The view with ID {@code tv_result_report}.
   */
  @NonNull
  public final TextMedium tvResultReport;

  /**
   * The view with ID {@code tv_tester_name}.
   */
  @NonNull
  public final TextMedium tvTesterName;

  /**
   * Assigns the references without null checks; only bind guarantees that each one came from the
   * layout and is non-null.
   */
  public ActivityTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPay, @NonNull LinearLayout layoutPayAli,
      @NonNull LinearLayout layoutPayGoogle, @NonNull LinearLayout layoutPersonality,
      @NonNull LinearLayout layoutPsychology, @NonNull LinearLayout layoutTester,
      @NonNull TextMedium tvAbilityReport, @NonNull TextMedium tvCharacterReport,
      @NonNull TextMedium tvJobReport, @NonNull TextMedium tvResultReport,
      @NonNull TextMedium tvTesterName) {
    this.rootView = rootView;
    this.layoutPay = layoutPay;
    this.layoutPayAli = layoutPayAli;
    this.layoutPayGoogle = layoutPayGoogle;
    this.layoutPersonality = layoutPersonality;
    this.layoutPsychology = layoutPsychology;
    this.layoutTester = layoutTester;
    this.tvAbilityReport = tvAbilityReport;
    this.tvCharacterReport = tvCharacterReport;
    this.tvJobReport = tvJobReport;
    this.tvResultReport = tvResultReport;
    this.tvTesterName = tvTesterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root passed in, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters from the XML
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false even when attaching, so the inflater returns the layout's
    // own root instead of parent; parent is still passed so suitable layout parameters are
    // created.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block knows which ID failed.
    int id;
    missingId: {
      id = R.id.layout_pay;
      // A view found under this ID that is not a LinearLayout throws ClassCastException on
      // assignment rather than counting as missing.
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layout_pay_ali;
      // Example: with layout_pay present and layout_pay_ali absent, id stays R.id.layout_pay_ali
      // when the block exits, the later nine lookups never run, and the message names
      // layout_pay_ali.
      LinearLayout layoutPayAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAli == null) {
        break missingId;
      }

      id = R.id.layout_pay_google;
      LinearLayout layoutPayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayGoogle == null) {
        break missingId;
      }

      id = R.id.layout_personality;
      LinearLayout layoutPersonality = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonality == null) {
        break missingId;
      }

      id = R.id.layout_psychology;
      LinearLayout layoutPsychology = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsychology == null) {
        break missingId;
      }

      id = R.id.layout_tester;
      LinearLayout layoutTester = ViewBindings.findChildViewById(rootView, id);
      if (layoutTester == null) {
        break missingId;
      }

      id = R.id.tv_ability_report;
      TextMedium tvAbilityReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityReport == null) {
        break missingId;
      }

      id = R.id.tv_character_report;
      TextMedium tvCharacterReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterReport == null) {
        break missingId;
      }

      id = R.id.tv_job_report;
      TextMedium tvJobReport = ViewBindings.findChildViewById(rootView, id);
      if (tvJobReport == null) {
        break missingId;
      }

      id = R.id.tv_result_report;
      TextMedium tvResultReport = ViewBindings.findChildViewById(rootView, id);
      if (tvResultReport == null) {
        break missingId;
      }

      id = R.id.tv_tester_name;
      // The same ID is bound in the test psychology layout too; this lookup searches only under
      // this layout's root, so the two bindings never share a view.
      TextMedium tvTesterName = ViewBindings.findChildViewById(rootView, id);
      if (tvTesterName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityTestResultBinding((LinearLayout) rootView, layoutPay, layoutPayAli,
          layoutPayGoogle, layoutPersonality, layoutPsychology, layoutTester, tvAbilityReport,
          tvCharacterReport, tvJobReport, tvResultReport, tvTesterName);
    }
    // Reached only through a break, so id is always one of the eleven layout IDs above and
    // resolves to a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
