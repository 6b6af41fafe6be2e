/*
 * Binds the activity_test_personality layout to typed fields for a question screen: a Chronometer,
 * a RadioGroup, seven radio buttons labeled A through G, and four TextMedium views. The inflate
 * overloads build the tree and delegate to bind, which finds each view by ID in declaration order
 * and throws at the first one missing, naming its resource. When all are present the constructor
 * stores them, and getRoot returns the LinearLayout root that bind was given.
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

public final class ActivityTestPersonalityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium btnNextQuestion;

  /**
   * A platform Chronometer; the binding only holds the reference and neither starts nor stops it.
   */
  @NonNull
  public final Chronometer chronometer;

  /**
   * The seven answer buttons are found one by one, independently of radioGroupAnswer, so bind does
   * not check that they sit inside that group.
   */
  @NonNull
  public final RadioButtonMedium radioButtonAnswerA;

  @NonNull
  public final RadioButtonMedium radioButtonAnswerB;

  @NonNull
  public final RadioButtonMedium radioButtonAnswerC;

  @NonNull
  public final RadioButtonMedium radioButtonAnswerD;

  @NonNull
  public final RadioButtonMedium radioButtonAnswerE;

  @NonNull
  public final RadioButtonMedium radioButtonAnswerF;

  @NonNull
  public final RadioButtonMedium radioButtonAnswerG;

  /**
   * Resolved after all seven buttons, so a layout missing both a button and the group reports the
   * button.
   */
  @NonNull
  public final RadioGroup radioGroupAnswer;

  @NonNull
  public final TextMedium tvProblem;

  @NonNull
  public final TextMedium tvProblemNum;

  @NonNull
  public final TextMedium tvTesterName;

  /**
   * Keeps each reference as passed without checking; bind is what ensures none is null.
   */
  public ActivityTestPersonalityBinding(@NonNull LinearLayout rootView,
      @NonNull TextMedium btnNextQuestion, @NonNull Chronometer chronometer,
      @NonNull RadioButtonMedium radioButtonAnswerA, @NonNull RadioButtonMedium radioButtonAnswerB,
      @NonNull RadioButtonMedium radioButtonAnswerC, @NonNull RadioButtonMedium radioButtonAnswerD,
      @NonNull RadioButtonMedium radioButtonAnswerE, @NonNull RadioButtonMedium radioButtonAnswerF,
      @NonNull RadioButtonMedium radioButtonAnswerG, @NonNull RadioGroup radioGroupAnswer,
      @NonNull TextMedium tvProblem, @NonNull TextMedium tvProblemNum,
      @NonNull TextMedium tvTesterName) {
    this.rootView = rootView;
    this.btnNextQuestion = btnNextQuestion;
    this.chronometer = chronometer;
    this.radioButtonAnswerA = radioButtonAnswerA;
    this.radioButtonAnswerB = radioButtonAnswerB;
    this.radioButtonAnswerC = radioButtonAnswerC;
    this.radioButtonAnswerD = radioButtonAnswerD;
    this.radioButtonAnswerE = radioButtonAnswerE;
    this.radioButtonAnswerF = radioButtonAnswerF;
    this.radioButtonAnswerG = radioButtonAnswerG;
    this.radioGroupAnswer = radioGroupAnswer;
    this.tvProblem = tvProblem;
    this.tvProblemNum = tvProblemNum;
    this.tvTesterName = tvTesterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound; attaching
    // happens next only on request.
    View root = inflater.inflate(R.layout.activity_test_personality, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPersonalityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error code can name the view that ended the search.
    int id;
    // The first null ends the block; if radio_button_answer_e is missing, btn_next_question,
    // chronometer and buttons A to D are found and then discarded, id stays at
    // R.id.radio_button_answer_e, and the exception names it.
    missingId: {
      id = R.id.btn_next_question;
      TextMedium btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.chronometer;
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

      id = R.id.radio_button_answer_d;
      RadioButtonMedium radioButtonAnswerD = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerD == null) {
        break missingId;
      }

      id = R.id.radio_button_answer_e;
      RadioButtonMedium radioButtonAnswerE = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerE == null) {
        break missingId;
      }

      id = R.id.radio_button_answer_f;
      RadioButtonMedium radioButtonAnswerF = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerF == null) {
        break missingId;
      }

      id = R.id.radio_button_answer_g;
      RadioButtonMedium radioButtonAnswerG = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAnswerG == null) {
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

      // Reached only when all thirteen lookups succeed; the root is cast to LinearLayout and
      // throws if the layout's top element is some other type.
      return new ActivityTestPersonalityBinding((LinearLayout) rootView, btnNextQuestion,
          chronometer, radioButtonAnswerA, radioButtonAnswerB, radioButtonAnswerC,
          radioButtonAnswerD, radioButtonAnswerE, radioButtonAnswerF, radioButtonAnswerG,
          radioGroupAnswer, tvProblem, tvProblemNum, tvTesterName);
    }
    // A missing required view fails here with its resource name instead of leaving a null field in
    // the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
