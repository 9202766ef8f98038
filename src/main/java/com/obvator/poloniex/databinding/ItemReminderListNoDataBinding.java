/*
 * Binds the item_reminder_list_no_data layout: a button, an image and a hint text under a
 * ConstraintLayout root. inflate creates the tree unattached and checks the three ids in order. It
 * returns the binding, or throws naming the first one not found.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemReminderListNoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btCreate;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvHint;

  /**
   * Takes rootView first, then the children in the same order as the lookups.
   */
  public ItemReminderListNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCreate, @NonNull ImageView ivNoData, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btCreate = btCreate;
    this.ivNoData = ivNoData;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root stays detached. parent, if given, only supplies layout parameters.
   */
  @NonNull
  public static ItemReminderListNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_reminder_list_no_data, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // bt_create is checked first, so a layout missing both it and tv_hint reports bt_create.
      id = R.id.bt_create;
      Button btCreate = ViewBindings.findChildViewById(rootView, id);
      if (btCreate == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups pass.
      return new ItemReminderListNoDataBinding((ConstraintLayout) rootView, btCreate, ivNoData,
          tvHint);
    }
    // The failed id is turned into its resource name so the message is readable. The
    // NullPointerException below then reaches the caller of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
