/*
 * Holds typed references to the views of the activity_test_psychology layout: a next button, a
 * chronometer, three answer radio buttons and their radio group, and three TextMedium text views.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. The resulting object does not change: every field is
 * final and set once by the constructor, and getRoot returns the same root view that bind
 * received.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.RadioButtonMedium;
import com.bradanix.tool.fonts.TextMedium;

/**
 * A view binding class for the layout {@code activity_test_psychology.xml}.
 */
public final class ActivityTestPsychologyBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout rather than copied, so a root of any other
   * class fails the cast inside bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with ID {@code btn_next_question}.
   */
  @NonNull
  public final TextMedium btnNextQuestion;

  /**
   * The view with ID {@code chronometer}.
   */
  @NonNull
  public final Chronometer chronometer;

  /**
   * The view with ID {@code radio_button_answer_a}.
   */
  @NonNull
  public final RadioButtonMedium radioButtonAnswerA;

  /**
   * The view with ID {@code radio_button_answer_b}.
   */
  @NonNull
  public final RadioButtonMedium radioButtonAnswerB;

  /**
   * The view with ID {@code radio_button_answer_c}.
   */
  @NonNull
  public final RadioButtonMedium radioButtonAnswerC;

  /**
   * The view with ID {@code radio_group_answer}.
   */
  @NonNull
  public final RadioGroup radioGroupAnswer;

  /**
   * The view with ID {@code tv_problem}.
   */
  @NonNull
  public final TextMedium tvProblem;

  /**
   * The view with ID {@code tv_problem_num}.
   */
  @NonNull
  public final TextMedium tvProblemNum;

  /**
   * The view with ID {@code tv_tester_name}.
   */
  @NonNull
  public final TextMedium tvTesterName;

  /**
   * Stores each reference as given without checking it; bind is the path that first confirms every
   * view exists, so code building an instance directly must supply non-null views itself.
   */
  public ActivityTestPsychologyBinding(@NonNull LinearLayout rootView,
      @NonNull TextMedium btnNextQuestion, @NonNull Chronometer chronometer,
      @NonNull RadioButtonMedium radioButtonAnswerA,
      @NonNull RadioButtonMedium radioButtonAnswerB,
      @NonNull RadioButtonMedium radioButtonAnswerC, @NonNull RadioGroup radioGroupAnswer,
      @NonNull TextMedium tvProblem, @NonNull TextMedium tvProblemNum,
      @NonNull TextMedium tvTesterName) {
    this.rootView = rootView;
    this.btnNextQuestion = btnNextQuestion;
    this.chronometer = chronometer;
    this.radioButtonAnswerA = radioButtonAnswerA;
    this.radioButtonAnswerB = radioButtonAnswerB;
    this.radioButtonAnswerC = radioButtonAnswerC;
    this.radioGroupAnswer = radioGroupAnswer;
    this.tvProblem = tvProblem;
    this.tvProblemNum = tvProblemNum;
    this.tvTesterName = tvTesterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root passed to the constructor, typed as LinearLayout instead of plain
    // View.
    return rootView;
  }

  @NonNull
  public static ActivityTestPsychologyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root element are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPsychologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // suited to parent without adding the view, and keeps the returned view the layout's own root
    // rather than parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_test_psychology, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, otherwise this call throws a
      // NullPointerException before any binding is done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPsychologyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_next_question;
      // Searches the views under rootView; if a view has this ID but is not a TextMedium, the
      // assignment throws ClassCastException instead of breaking out.
      TextMedium btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.chronometer;
      // Example: if btn_next_question is found but chronometer is not, the break leaves id at
      // R.id.chronometer, the remaining seven lookups are skipped, and the exception names
      // chronometer.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.radio_button_answer_a;
      RadioButtonMedium radioButtonAnswerA = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerA == null) {
        break missingId;
      }

      id = R.id.radio_button_answer_b;
      RadioButtonMedium radioButtonAnswerB = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerB == null) {
        break missingId;
      }

      id = R.id.radio_button_answer_c;
      RadioButtonMedium radioButtonAnswerC = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerC == null) {
        break missingId;
      }

      id = R.id.radio_group_answer;
      RadioGroup radioGroupAnswer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAnswer == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextMedium tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tv_problem_num;
      TextMedium tvProblemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemNum == null) {
        break missingId;
      }

      id = R.id.tv_tester_name;
      TextMedium tvTesterName = ViewBindings.findChildViewById(rootView, id);
      if (tvTesterName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field of the returned binding is null.
      return new ActivityTestPsychologyBinding((LinearLayout) rootView, btnNextQuestion,
          chronometer, radioButtonAnswerA, radioButtonAnswerB, radioButtonAnswerC, radioGroupAnswer,
          tvProblem, tvProblemNum, tvTesterName);
    }
    // Turns the numeric ID into its resource name so the message is readable, e.g.
    // "com.bradanix.tool:id/chronometer".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding; because lookups run in order, only the
    // first absent ID is reported even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
