package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogSwitchFutureMarginModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btPositive;

  @NonNull
  public final CheckBox rbCrossMargin;

  @NonNull
  public final CheckBox rbIsolatedMargin;

  @NonNull
  public final CheckBox rgSwitchMarginMode;

  @NonNull
  public final TextView tvCrossMarginModeExplain;

  @NonNull
  public final TextView tvExplainSwitch;

  @NonNull
  public final TextView tvIsolatedMarginModeExplain;

  @NonNull
  public final TextView tvTopHint;

  private DialogSwitchFutureMarginModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btPositive, @NonNull CheckBox rbCrossMargin, @NonNull CheckBox rbIsolatedMargin, @NonNull CheckBox rgSwitchMarginMode, @NonNull TextView tvCrossMarginModeExplain, @NonNull TextView tvExplainSwitch, @NonNull TextView tvIsolatedMarginModeExplain, @NonNull TextView tvTopHint) {
    this.rootView = rootView;
    this.btPositive = btPositive;
    this.rbCrossMargin = rbCrossMargin;
    this.rbIsolatedMargin = rbIsolatedMargin;
    this.rgSwitchMarginMode = rgSwitchMarginMode;
    this.tvCrossMarginModeExplain = tvCrossMarginModeExplain;
    this.tvExplainSwitch = tvExplainSwitch;
    this.tvIsolatedMarginModeExplain = tvIsolatedMarginModeExplain;
    this.tvTopHint = tvTopHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchFutureMarginModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchFutureMarginModeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_switch_future_margin_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchFutureMarginModeBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bt_positive;
      TextView btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.rb_cross_margin;
      CheckBox rbCrossMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbCrossMargin == null) {
        break missingId;
      }

      id = R.id.rb_isolated_margin;
      CheckBox rbIsolatedMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbIsolatedMargin == null) {
        break missingId;
      }

      id = R.id.rg_switch_margin_mode;
      CheckBox rgSwitchMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitchMarginMode == null) {
        break missingId;
      }

      id = R.id.tv_cross_margin_mode_explain;
      TextView tvCrossMarginModeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossMarginModeExplain == null) {
        break missingId;
      }

      id = R.id.tv_explain_switch;
      TextView tvExplainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainSwitch == null) {
        break missingId;
      }

      id = R.id.tv_isolated_margin_mode_explain;
      TextView tvIsolatedMarginModeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvIsolatedMarginModeExplain == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      return new DialogSwitchFutureMarginModeBinding((LinearLayout) rootView, btPositive, rbCrossMargin, rbIsolatedMargin, rgSwitchMarginMode, tvCrossMarginModeExplain, tvExplainSwitch, tvIsolatedMarginModeExplain, tvTopHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
