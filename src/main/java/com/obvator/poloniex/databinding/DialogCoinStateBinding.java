/*
 * Binds the coin-state dialog layout, whose root is a ConstraintLayout, and exposes seven required
 * child views. They include a radio group with deposit and withdraw buttons, a list and a reminder
 * group. inflate creates the tree and calls bind. bind resolves each id in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.velrivex.design.view.TranslateBgRadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogCoinStateBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot returns a ConstraintLayout and bind requires the layout
   * root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView titleState;
  @NonNull
  public final TranslateBgRadioGroup layoutTab;
  /**
   * rbDeposit and rbWithdraw are found by id anywhere below the root, whichever group contains
   * them.
   */
  @NonNull
  public final RadioButton rbDeposit;
  @NonNull
  public final RadioButton rbWithdraw;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final TextView setReminder;
  /**
   * A ConstraintLayout Group applies visibility changes to the views it references rather than
   * containing them.
   */
  @NonNull
  public final Group groupReminder;
  private DialogCoinStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleState, @NonNull TranslateBgRadioGroup layoutTab, @NonNull RadioButton rbDeposit, @NonNull RadioButton rbWithdraw, @NonNull RecyclerView list, @NonNull TextView setReminder, @NonNull Group groupReminder) {
    this.rootView = rootView;
    this.titleState = titleState;
    this.layoutTab = layoutTab;
    this.rbDeposit = rbDeposit;
    this.rbWithdraw = rbWithdraw;
    this.list = list;
    this.setReminder = setReminder;
    this.groupReminder = groupReminder;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_coin_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinStateBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block on the first null lookup and carries that id to the exception
    // below.
    missingId: {
      id = R.id.title_state;
      TextView titleState = ViewBindings.findChildViewById(rootView, id);
      if (titleState == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      TranslateBgRadioGroup layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.rb_deposit;
      RadioButton rbDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rbDeposit == null) {
        break missingId;
      }

      id = R.id.rb_withdraw;
      RadioButton rbWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rbWithdraw == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.set_reminder;
      TextView setReminder = ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      id = R.id.group_reminder;
      // Looked up like any other view, so the Group must carry the id group_reminder somewhere
      // below the root.
      Group groupReminder = ViewBindings.findChildViewById(rootView, id);
      if (groupReminder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // all seven lookups succeed.
      return new DialogCoinStateBinding((ConstraintLayout) rootView, titleState, layoutTab, rbDeposit, rbWithdraw, list, setReminder, groupReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
