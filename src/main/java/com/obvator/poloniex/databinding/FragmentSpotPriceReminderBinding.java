package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Binding for the price reminder layout with a ConstraintLayout root; every lookup below must
 * succeed or inflate throws.
 */
public final class FragmentSpotPriceReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btCreateReminder;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView tvInputFiat;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvReminderFrequency;

  @NonNull
  public final TextView tvTicketInfo;

  /**
   * Four TextView parameters in a row share a type, so their order here must match the call in
   * inflate or the fields get crossed.
   */
  public FragmentSpotPriceReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCreateReminder, @NonNull EditText etPrice, @NonNull TextView tvInputFiat,
      @NonNull TextView tvInputTips, @NonNull TextView tvReminderFrequency,
      @NonNull TextView tvTicketInfo) {
    this.rootView = rootView;
    this.btCreateReminder = btCreateReminder;
    this.etPrice = etPrice;
    this.tvInputFiat = tvInputFiat;
    this.tvInputTips = tvInputTips;
    this.tvReminderFrequency = tvReminderFrequency;
    this.tvTicketInfo = tvTicketInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotPriceReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; parent.addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spot_price_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id tracks the current lookup, so the thrown message names the first absent view in this
    // order.
    missingId: {
      id = R.id.bt_create_reminder;
      Button btCreateReminder = ViewBindings.findChildViewById(root, id);
      if (btCreateReminder == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(root, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_input_fiat;
      TextView tvInputFiat = ViewBindings.findChildViewById(root, id);
      if (tvInputFiat == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(root, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_reminder_frequency;
      TextView tvReminderFrequency = ViewBindings.findChildViewById(root, id);
      if (tvReminderFrequency == null) {
        break missingId;
      }

      id = R.id.tv_reminder_frequency_title;
      TextView tvReminderFrequencyTitle = ViewBindings.findChildViewById(root, id);
      if (tvReminderFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_info;
      TextView tvTicketInfo = ViewBindings.findChildViewById(root, id);
      if (tvTicketInfo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentSpotPriceReminderBinding((ConstraintLayout) root, btCreateReminder,
          etPrice, tvInputFiat, tvInputTips, tvReminderFrequency, tvTicketInfo);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
