/*
 * Binds the PIN keypad layout, a ConstraintLayout that contains ten digit Buttons, decimal and
 * delete ImageButtons, the design_space_h0 to h4 views and the design_space_v1 and v2 views.
 * inflate inflates detached and delegates to bind. bind resolves all nineteen IDs in a fixed order
 * and either returns a holder with every reference set or throws naming the first absent ID. The
 * fields are public and final, so callers read them directly but cannot replace them after
 * construction.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignPinKeypadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * designButton0 through designButton9 are plain Buttons, one field per digit ID from
   * design_button0 to design_button9.
   */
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
  /**
   * The decimal and delete keys are ImageButtons, not Buttons, so they expose the ImageButton API
   * instead of the text-based one.
   */
  @NonNull
  public final ImageButton designButtonDecimal;
  @NonNull
  public final ImageButton designButtonDelete;
  /**
   * The five H views and two V views are typed only as View. Their numbering differs: H starts at
   * 0 and V starts at 1. Each name maps to the matching design_space_ ID.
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
  public final View designSpaceH4;
  @NonNull
  public final View designSpaceV1;
  @NonNull
  public final View designSpaceV2;
  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DesignPinKeypadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button designButton0,
      @NonNull Button designButton1,
      @NonNull Button designButton2,
      @NonNull Button designButton3,
      @NonNull Button designButton4,
      @NonNull Button designButton5,
      @NonNull Button designButton6,
      @NonNull Button designButton7,
      @NonNull Button designButton8,
      @NonNull Button designButton9,
      @NonNull ImageButton designButtonDecimal,
      @NonNull ImageButton designButtonDelete,
      @NonNull View designSpaceH0,
      @NonNull View designSpaceH1,
      @NonNull View designSpaceH2,
      @NonNull View designSpaceH3,
      @NonNull View designSpaceH4,
      @NonNull View designSpaceV1,
      @NonNull View designSpaceV2) {
    this.rootView = rootView;
    this.designButton0 = designButton0;
    this.designButton1 = designButton1;
    this.designButton2 = designButton2;
    this.designButton3 = designButton3;
    this.designButton4 = designButton4;
    this.designButton5 = designButton5;
    this.designButton6 = designButton6;
    this.designButton7 = designButton7;
    this.designButton8 = designButton8;
    this.designButton9 = designButton9;
    this.designButtonDecimal = designButtonDecimal;
    this.designButtonDelete = designButtonDelete;
    this.designSpaceH0 = designSpaceH0;
    this.designSpaceH1 = designSpaceH1;
    this.designSpaceH2 = designSpaceH2;
    this.designSpaceH3 = designSpaceH3;
    this.designSpaceH4 = designSpaceH4;
    this.designSpaceV1 = designSpaceV1;
    this.designSpaceV2 = designSpaceV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignPinKeypadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root is returned detached, with no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignPinKeypadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's
    // ConstraintLayout, which the cast in bind needs. parent is @Nullable, but attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.design_pin_keypad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignPinKeypadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All nineteen lookups share one labeled block. A null result breaks out with id left at the
    // failing ID, so no per-view error message is needed.
    missingId: {
      // The order is digits 0 to 9, decimal, delete, H0 to H4, then V1 and V2. For example, if
      // only design_space_h3 is absent, fifteen lookups succeed and the sixteenth triggers the
      // error naming design_space_h3.
      id = R.id.design_button0;
      Button designButton0 = ViewBindings.findChildViewById(rootView, id);
      if (designButton0 == null) {
        break missingId;
      }

      id = R.id.design_button1;
      Button designButton1 = ViewBindings.findChildViewById(rootView, id);
      if (designButton1 == null) {
        break missingId;
      }

      id = R.id.design_button2;
      Button designButton2 = ViewBindings.findChildViewById(rootView, id);
      if (designButton2 == null) {
        break missingId;
      }

      id = R.id.design_button3;
      Button designButton3 = ViewBindings.findChildViewById(rootView, id);
      if (designButton3 == null) {
        break missingId;
      }

      id = R.id.design_button4;
      Button designButton4 = ViewBindings.findChildViewById(rootView, id);
      if (designButton4 == null) {
        break missingId;
      }

      id = R.id.design_button5;
      Button designButton5 = ViewBindings.findChildViewById(rootView, id);
      if (designButton5 == null) {
        break missingId;
      }

      id = R.id.design_button6;
      Button designButton6 = ViewBindings.findChildViewById(rootView, id);
      if (designButton6 == null) {
        break missingId;
      }

      id = R.id.design_button7;
      Button designButton7 = ViewBindings.findChildViewById(rootView, id);
      if (designButton7 == null) {
        break missingId;
      }

      id = R.id.design_button8;
      Button designButton8 = ViewBindings.findChildViewById(rootView, id);
      if (designButton8 == null) {
        break missingId;
      }

      id = R.id.design_button9;
      Button designButton9 = ViewBindings.findChildViewById(rootView, id);
      if (designButton9 == null) {
        break missingId;
      }

      id = R.id.design_button_decimal;
      ImageButton designButtonDecimal = ViewBindings.findChildViewById(rootView, id);
      if (designButtonDecimal == null) {
        break missingId;
      }

      id = R.id.design_button_delete;
      ImageButton designButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (designButtonDelete == null) {
        break missingId;
      }

      id = R.id.design_space_h0;
      View designSpaceH0 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceH0 == null) {
        break missingId;
      }

      id = R.id.design_space_h1;
      View designSpaceH1 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceH1 == null) {
        break missingId;
      }

      id = R.id.design_space_h2;
      View designSpaceH2 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceH2 == null) {
        break missingId;
      }

      id = R.id.design_space_h3;
      View designSpaceH3 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceH3 == null) {
        break missingId;
      }

      id = R.id.design_space_h4;
      View designSpaceH4 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceH4 == null) {
        break missingId;
      }

      id = R.id.design_space_v1;
      View designSpaceV1 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceV1 == null) {
        break missingId;
      }

      id = R.id.design_space_v2;
      View designSpaceV2 = ViewBindings.findChildViewById(rootView, id);
      if (designSpaceV2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // nineteen children were found.
      return new DesignPinKeypadViewBinding((ConstraintLayout) rootView, designButton0, designButton1, designButton2, designButton3, designButton4, designButton5, designButton6, designButton7, designButton8, designButton9, designButtonDecimal, designButtonDelete, designSpaceH0, designSpaceH1, designSpaceH2, designSpaceH3, designSpaceH4, designSpaceV1, designSpaceV2);
    }
    // getResourceName turns the failing int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
