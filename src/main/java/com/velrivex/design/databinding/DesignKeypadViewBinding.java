/*
 * Binds the numeric keypad layout: ten digit Buttons, ImageButtons for decimal and delete, and six
 * spacer Views, all below a ConstraintLayout root. There is no bind method here. The single
 * inflate overload always attaches the inflated root to the given FrameLayout, looks up all
 * eighteen views itself and passes them to the constructor. A lookup that finds nothing stops the
 * scan and throws NullPointerException naming that id.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignKeypadViewBinding implements ViewBinding {
  /**
   * The inflated keypad root, returned by getRoot; the eighteen fields below are views found
   * inside it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button designButton0;

  @NonNull
  public final Button designButton1;

  @NonNull
  public final Button designButton2;

  @NonNull
  public final Button designButton3;

  @NonNull
  public final Button designButton4;

  @NonNull
  public final Button designButton5;

  @NonNull
  public final Button designButton6;

  @NonNull
  public final Button designButton7;

  @NonNull
  public final Button designButton8;

  @NonNull
  public final Button designButton9;

  @NonNull
  public final ImageButton designButtonDecimal;

  @NonNull
  public final ImageButton designButtonDelete;

  /**
   * The six spacer fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View designSpaceH0;

  @NonNull
  public final View designSpaceH1;

  @NonNull
  public final View designSpaceH2;

  @NonNull
  public final View designSpaceH3;

  @NonNull
  public final View designSpaceV1;

  @NonNull
  public final View designSpaceV2;

  /**
   * Views are taken in the order digits 0 to 9, decimal, delete, H0 to H3, then V1 and V2. The
   * argument names drop the design prefix of the fields they fill.
   */
  public DesignKeypadViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull ImageButton buttonDecimal, @NonNull ImageButton buttonDelete,
      @NonNull View spaceH0, @NonNull View spaceH1, @NonNull View spaceH2, @NonNull View spaceH3,
      @NonNull View spaceV1, @NonNull View spaceV2) {
    this.rootView = rootView;
    this.designButton0 = button0;
    this.designButton1 = button1;
    this.designButton2 = button2;
    this.designButton3 = button3;
    this.designButton4 = button4;
    this.designButton5 = button5;
    this.designButton6 = button6;
    this.designButton7 = button7;
    this.designButton8 = button8;
    this.designButton9 = button9;
    this.designButtonDecimal = buttonDecimal;
    this.designButtonDelete = buttonDelete;
    this.designSpaceH0 = spaceH0;
    this.designSpaceH1 = spaceH1;
    this.designSpaceH2 = spaceH2;
    this.designSpaceH3 = spaceH3;
    this.designSpaceV1 = spaceV1;
    this.designSpaceV2 = spaceV2;
  }

  @NonNull
  public static DesignKeypadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FrameLayout parent) {
    // Inflated detached first so root is the keypad's own ConstraintLayout, not parent. The next
    // line then attaches it unconditionally, so parent must be non-null.
    View root = inflater.inflate(R.layout.design_keypad_view, parent, false);
    parent.addView(root);

    int id;
    // Lookups run in the constructor's argument order, and each one writes id first so the shared
    // error path names the absent view. For example, if every view up to design_button_delete is
    // found but design_space_h0 is not, the message names design_space_h0 and the later spacers
    // are never searched.
    missingId: {
      id = R.id.design_button0;
      // The search covers only views under root, not parent's other children. The assignment casts
      // to Button, so a view of another class with this id throws ClassCastException.
      Button button0 = ViewBindings.findChildViewById(root, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.design_button1;
      Button button1 = ViewBindings.findChildViewById(root, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.design_button2;
      Button button2 = ViewBindings.findChildViewById(root, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.design_button3;
      Button button3 = ViewBindings.findChildViewById(root, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.design_button4;
      Button button4 = ViewBindings.findChildViewById(root, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.design_button5;
      Button button5 = ViewBindings.findChildViewById(root, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.design_button6;
      Button button6 = ViewBindings.findChildViewById(root, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.design_button7;
      Button button7 = ViewBindings.findChildViewById(root, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.design_button8;
      Button button8 = ViewBindings.findChildViewById(root, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.design_button9;
      Button button9 = ViewBindings.findChildViewById(root, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.design_button_decimal;
      // The decimal and delete keys are typed as ImageButton, so the layout must declare them as
      // ImageButton or a subclass.
      ImageButton buttonDecimal = ViewBindings.findChildViewById(root, id);
      if (buttonDecimal == null) {
        break missingId;
      }

      id = R.id.design_button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(root, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.design_space_h0;
      // Spacers are fetched as plain View, so any view class with these ids satisfies the lookup.
      View spaceH0 = ViewBindings.findChildViewById(root, id);
      if (spaceH0 == null) {
        break missingId;
      }

      id = R.id.design_space_h1;
      View spaceH1 = ViewBindings.findChildViewById(root, id);
      if (spaceH1 == null) {
        break missingId;
      }

      id = R.id.design_space_h2;
      View spaceH2 = ViewBindings.findChildViewById(root, id);
      if (spaceH2 == null) {
        break missingId;
      }

      id = R.id.design_space_h3;
      View spaceH3 = ViewBindings.findChildViewById(root, id);
      if (spaceH3 == null) {
        break missingId;
      }

      id = R.id.design_space_v1;
      View spaceV1 = ViewBindings.findChildViewById(root, id);
      if (spaceV1 == null) {
        break missingId;
      }

      id = R.id.design_space_v2;
      View spaceV2 = ViewBindings.findChildViewById(root, id);
      if (spaceV2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. root must be a ConstraintLayout
      // for this cast.
      return new DesignKeypadViewBinding((ConstraintLayout) root, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonDecimal,
          buttonDelete, spaceH0, spaceH1, spaceH2, spaceH3, spaceV1, spaceV2);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
