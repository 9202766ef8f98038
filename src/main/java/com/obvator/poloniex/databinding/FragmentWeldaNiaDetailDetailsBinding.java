/*
 * Binds the fragment_welda_nia_detail_details layout, whose root is a NestedScrollView rather than
 * a LinearLayout. inflate inflates the layout and passes it to bind. bind finds nine child views
 * by id, reports the first one absent, and otherwise wraps them together with the scroll root. The
 * root field is not looked up: it is the view handed to bind, and getRoot returns it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.LoadingButton;

/**
 * Fields keep the shipped one-letter names: a is the root, b the confirm button, c the run-again
 * check box, e/f/g the stop-loss, take-profit and trigger price inputs, j the main layout, y, E and
 * G the trigger, sell-all and stop-trigger labels.
 */
public final class FragmentWeldaNiaDetailDetailsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView a;

  @NonNull
  public final LoadingButton b;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final EditText e;

  @NonNull
  public final EditText f;

  @NonNull
  public final EditText g;

  @NonNull
  public final ConstraintLayout j;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView G;

  /**
   * Private; bind supplies a found view for every parameter, in the same order as its lookups.
   */
  private FragmentWeldaNiaDetailDetailsBinding(@NonNull NestedScrollView a, @NonNull LoadingButton b,
      @NonNull CheckBox c, @NonNull EditText e, @NonNull EditText f, @NonNull EditText g,
      @NonNull ConstraintLayout j, @NonNull TextView y, @NonNull TextView E, @NonNull TextView G) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.e = e;
    this.f = f;
    this.g = g;
    this.j = j;
    this.y = y;
    this.E = E;
    this.G = G;
  }

  /**
   * Returns the scroll root passed to bind, typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return a;
  }

  @NonNull
  public static FragmentWeldaNiaDetailDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and attaches by hand, so a non-null parent only gives layout
   * params; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentWeldaNiaDetailDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welda_nia_detail_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaDetailDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; if et_take_profit is missing, btn_confirm, cb_set and
    // et_stop_loss pass first and the message names et_take_profit.
    int id;
    missingId:
    {
      id = R.id.btn_confirm;
      LoadingButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.cb_set;
      CheckBox c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.et_stop_loss;
      EditText e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.et_take_profit;
      EditText f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      EditText g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The id layout_main also appears in other bindings of this package as a LinearLayout; here
      // the view must be a ConstraintLayout, or the assignment from the generic lookup throws
      // ClassCastException.
      id = R.id.layout_main;
      ConstraintLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tv_grid_trigger_title;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.tv_sell_all_base;
      TextView E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = R.id.tv_stop_trigger_title;
      TextView G = ViewBindings.findChildViewById(rootView, id);
      if (G == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // NestedScrollView.
      return new FragmentWeldaNiaDetailDetailsBinding((NestedScrollView) rootView, b, c, e, f, g, j, y, E, G);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
