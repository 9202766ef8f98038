/*
 * Binds the dialog_margin_radio_click layout to an object holding its LinearLayout root and
 * nineteen named child views, so callers read fields instead of searching the tree. Both inflate
 * overloads build the view tree and pass its root to bind. bind can also wrap a tree inflated
 * elsewhere. bind looks up every required child by id and calls the private constructor only when
 * all nineteen are found. A created instance therefore has every field set and never changes them.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.RatioView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogMarginRadioClickBinding implements ViewBinding {
  /**
   * Root of the bound tree, filled by bind's cast of the passed view and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivClose;
  /**
   * Held as a plain View, so calling widget-specific methods on it needs a cast.
   */
  @NonNull
  public final View marginRate;
  @NonNull
  public final RatioView radioViewCrossmargin;
  @NonNull
  public final TextView tvAddMarginExplain;
  @NonNull
  public final TextView tvFreeMargin;
  @NonNull
  public final TextView tvFreeMarginHint;
  @NonNull
  public final TextView tvLeverage;
  @NonNull
  public final TextView tvLeverageHint;
  @NonNull
  public final TextView tvMaintenanceMargin;
  @NonNull
  public final TextView tvMaintenanceMarginHint;
  @NonNull
  public final TextView tvMarginRadio;
  /**
   * Each of the four lever text views has its own field and id, with no array or index over them,
   * so code that handles all four must name each one.
   */
  @NonNull
  public final TextView tvRadioLever1;
  @NonNull
  public final TextView tvRadioLever2;
  @NonNull
  public final TextView tvRadioLever3;
  @NonNull
  public final TextView tvRadioLever4;
  @NonNull
  public final TextView tvTotalBorrowed;
  @NonNull
  public final TextView tvTotalBorrowedHint;
  @NonNull
  public final TextView tvTotalMargin;
  @NonNull
  public final TextView tvTotalMarginHint;
  /**
   * Private, so instances come only from bind, directly or through inflate; that is what
   * guarantees no argument is null. The constructor only stores the references.
   */
  private DialogMarginRadioClickBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull View marginRate, @NonNull RatioView radioViewCrossmargin, @NonNull TextView tvAddMarginExplain, @NonNull TextView tvFreeMargin, @NonNull TextView tvFreeMarginHint, @NonNull TextView tvLeverage, @NonNull TextView tvLeverageHint, @NonNull TextView tvMaintenanceMargin, @NonNull TextView tvMaintenanceMarginHint, @NonNull TextView tvMarginRadio, @NonNull TextView tvRadioLever1, @NonNull TextView tvRadioLever2, @NonNull TextView tvRadioLever3, @NonNull TextView tvRadioLever4, @NonNull TextView tvTotalBorrowed, @NonNull TextView tvTotalBorrowedHint, @NonNull TextView tvTotalMargin, @NonNull TextView tvTotalMarginHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.marginRate = marginRate;
    this.radioViewCrossmargin = radioViewCrossmargin;
    this.tvAddMarginExplain = tvAddMarginExplain;
    this.tvFreeMargin = tvFreeMargin;
    this.tvFreeMarginHint = tvFreeMarginHint;
    this.tvLeverage = tvLeverage;
    this.tvLeverageHint = tvLeverageHint;
    this.tvMaintenanceMargin = tvMaintenanceMargin;
    this.tvMaintenanceMarginHint = tvMaintenanceMarginHint;
    this.tvMarginRadio = tvMarginRadio;
    this.tvRadioLever1 = tvRadioLever1;
    this.tvRadioLever2 = tvRadioLever2;
    this.tvRadioLever3 = tvRadioLever3;
    this.tvRadioLever4 = tvRadioLever4;
    this.tvTotalBorrowed = tvTotalBorrowed;
    this.tvTotalBorrowedHint = tvTotalBorrowedHint;
    this.tvTotalMargin = tvTotalMargin;
    this.tvTotalMarginHint = tvTotalMarginHint;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarginRadioClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarginRadioClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build matching
    // LayoutParams, and attaching by hand below makes sure bind gets the layout root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_margin_radio_click, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarginRadioClickBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit: every null check breaks out of it, and only a
    // full pass reaches the return inside.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      // findChildViewById searches the root's descendants but never the root itself.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.margin_rate;
      View marginRate = ViewBindings.findChildViewById(rootView, id);
      if (marginRate == null) {
        break missingId;
      }

      id = R.id.radio_view_crossmargin;
      // The generic result is cast to the local's type at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of counting as missing.
      RatioView radioViewCrossmargin = ViewBindings.findChildViewById(rootView, id);
      if (radioViewCrossmargin == null) {
        break missingId;
      }

      id = R.id.tv_add_margin_explain;
      TextView tvAddMarginExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMarginExplain == null) {
        break missingId;
      }

      id = R.id.tv_free_margin;
      TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tv_free_margin_hint;
      TextView tvFreeMarginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginHint == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_leverage_hint;
      TextView tvLeverageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageHint == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_margin;
      TextView tvMaintenanceMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMargin == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_margin_hint;
      TextView tvMaintenanceMarginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginHint == null) {
        break missingId;
      }

      id = R.id.tv_margin_radio;
      TextView tvMarginRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRadio == null) {
        break missingId;
      }

      id = R.id.tv_radio_lever1;
      TextView tvRadioLever1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLever1 == null) {
        break missingId;
      }

      id = R.id.tv_radio_lever2;
      TextView tvRadioLever2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLever2 == null) {
        break missingId;
      }

      id = R.id.tv_radio_lever3;
      TextView tvRadioLever3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLever3 == null) {
        break missingId;
      }

      id = R.id.tv_radio_lever4;
      TextView tvRadioLever4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioLever4 == null) {
        break missingId;
      }

      id = R.id.tv_total_borrowed;
      TextView tvTotalBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBorrowed == null) {
        break missingId;
      }

      id = R.id.tv_total_borrowed_hint;
      TextView tvTotalBorrowedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBorrowedHint == null) {
        break missingId;
      }

      id = R.id.tv_total_margin;
      TextView tvTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMargin == null) {
        break missingId;
      }

      id = R.id.tv_total_margin_hint;
      TextView tvTotalMarginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarginHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other ViewGroup that holds all nineteen ids
      // passes every check and fails here with ClassCastException.
      return new DialogMarginRadioClickBinding((LinearLayout) rootView, ivClose, marginRate, radioViewCrossmargin, tvAddMarginExplain, tvFreeMargin, tvFreeMarginHint, tvLeverage, tvLeverageHint, tvMaintenanceMargin, tvMaintenanceMarginHint, tvMarginRadio, tvRadioLever1, tvRadioLever2, tvRadioLever3, tvRadioLever4, tvTotalBorrowed, tvTotalBorrowedHint, tvTotalMargin, tvTotalMarginHint);
    }
    // Turns the numeric id into its full resource name, of the form package:id/tv_total_margin, so
    // the exception message names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
