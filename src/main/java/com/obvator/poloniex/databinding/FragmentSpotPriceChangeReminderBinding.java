/*
 * Binds the fragment_spot_price_change_reminder layout: a ConstraintLayout root holding a create
 * button, a percentage input, rise and fall buttons, radio groups for direction and time, and
 * several text views. inflate builds the tree, then looks up fifteen children by id in a fixed
 * order and stops at the first one missing, throwing NullPointerException with that id's resource
 * name. Ten of the children, together with the root, are passed to the constructor and become
 * public fields. Every lookup must succeed, including those for views that get no field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.TranslateBgRadioGroup;
import com.obvator.poloniex.R;

public final class FragmentSpotPriceChangeReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btCreateReminder;

  @NonNull
  public final EditText etPriceChange;

  @NonNull
  public final RadioButton rbFall;

  @NonNull
  public final RadioButton rbRise;

  @NonNull
  public final TranslateBgRadioGroup rgDirectionType;

  @NonNull
  public final TranslateBgRadioGroup rgTime;

  @NonNull
  public final RadioGroup timeType;

  @NonNull
  public final TextView tvPercentSymbol;

  @NonNull
  public final TextView tvReminderFrequency;

  @NonNull
  public final TextView tvTicketInfo;

  /**
   * Takes eleven views in field order: root, button, input, rbFall and rbRise, the two
   * TranslateBgRadioGroups, timeType as a plain RadioGroup, and three text views.
   */
  public FragmentSpotPriceChangeReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCreateReminder, @NonNull EditText etPriceChange,
      @NonNull RadioButton rbFall, @NonNull RadioButton rbRise,
      @NonNull TranslateBgRadioGroup rgDirectionType, @NonNull TranslateBgRadioGroup rgTime,
      @NonNull RadioGroup timeType, @NonNull TextView tvPercentSymbol, @NonNull TextView tvReminderFrequency,
      @NonNull TextView tvTicketInfo) {
    this.rootView = rootView;
    this.btCreateReminder = btCreateReminder;
    this.etPriceChange = etPriceChange;
    this.rbFall = rbFall;
    this.rbRise = rbRise;
    this.rgDirectionType = rgDirectionType;
    this.rgTime = rgTime;
    this.timeType = timeType;
    this.tvPercentSymbol = tvPercentSymbol;
    this.tvReminderFrequency = tvReminderFrequency;
    this.tvTicketInfo = tvTicketInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotPriceChangeReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached by the explicit addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spot_price_change_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is set before each lookup, so whichever lookup breaks out leaves id naming the missing
    // view for the message below.
    missingId: {
      id = R.id.bt_create_reminder;
      Button btCreateReminder = ViewBindings.findChildViewById(root, id);
      if (btCreateReminder == null) {
        break missingId;
      }

      id = R.id.et_price_change;
      EditText etPriceChange = ViewBindings.findChildViewById(root, id);
      if (etPriceChange == null) {
        break missingId;
      }

      // rb_1_hour, rb_24_hour, rb_amplitude, rb_current_day and tv_reminder_frequency_title are
      // required to exist even though the binding keeps no field for them, so removing any of them
      // from the layout makes inflate throw.
      id = R.id.rb_1_hour;
      RadioButton rb1Hour = ViewBindings.findChildViewById(root, id);
      if (rb1Hour == null) {
        break missingId;
      }

      id = R.id.rb_24_hour;
      RadioButton rb24Hour = ViewBindings.findChildViewById(root, id);
      if (rb24Hour == null) {
        break missingId;
      }

      id = R.id.rb_amplitude;
      RadioButton rbAmplitude = ViewBindings.findChildViewById(root, id);
      if (rbAmplitude == null) {
        break missingId;
      }

      id = R.id.rb_current_day;
      RadioButton rbCurrentDay = ViewBindings.findChildViewById(root, id);
      if (rbCurrentDay == null) {
        break missingId;
      }

      id = R.id.rb_fall;
      RadioButton rbFall = ViewBindings.findChildViewById(root, id);
      if (rbFall == null) {
        break missingId;
      }

      id = R.id.rb_rise;
      RadioButton rbRise = ViewBindings.findChildViewById(root, id);
      if (rbRise == null) {
        break missingId;
      }

      id = R.id.rg_direction_type;
      TranslateBgRadioGroup rgDirectionType = ViewBindings.findChildViewById(root, id);
      if (rgDirectionType == null) {
        break missingId;
      }

      id = R.id.rg_time;
      TranslateBgRadioGroup rgTime = ViewBindings.findChildViewById(root, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.time_type;
      RadioGroup timeType = ViewBindings.findChildViewById(root, id);
      if (timeType == null) {
        break missingId;
      }

      id = R.id.tv_percent_symbol;
      TextView tvPercentSymbol = ViewBindings.findChildViewById(root, id);
      if (tvPercentSymbol == null) {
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

      // The root must be a ConstraintLayout or the cast throws ClassCastException; the arguments
      // must keep the constructor's order because several of them share a type.
      return new FragmentSpotPriceChangeReminderBinding((ConstraintLayout) root, btCreateReminder,
          etPriceChange, rbFall, rbRise, rgDirectionType, rgTime, timeType, tvPercentSymbol,
          tvReminderFrequency, tvTicketInfo);
    }
    // getResourceName yields the full resource name, so a missing rg_time produces a message
    // ending in id/rg_time.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
