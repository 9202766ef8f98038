/*
 * Binds the dialog_switch_future_margin_mode layout: a LinearLayout root with ten named children,
 * namely several TextViews, a RadioGroup, two RadioButtons and a plain View. The constructor is
 * private, so instances come only from inflate or bind. inflate creates the tree and hands it to
 * bind, which checks every child in a fixed order and builds the binding only when all ten exist.
 * The RadioGroup and the two RadioButtons are held as separate fields, so a selection can be read
 * from the group or from each button.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogSwitchFutureMarginModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTopHint;
  @NonNull
  public final RadioGroup rgSwitchMarginMode;
  @NonNull
  public final RadioButton rbCrossMargin;
  @NonNull
  public final RadioButton rbIsolatedMargin;
  @NonNull
  public final TextView tvCrossMarginModeExplain;
  @NonNull
  public final TextView tvIsolatedMarginModeExplain;
  @NonNull
  public final TextView posModeTitle;
  /**
   * Typed as plain View, so any kind of view that carries the border_line id satisfies the lookup.
   */
  @NonNull
  public final View borderLine;
  @NonNull
  public final TextView riskLimitTv;
  @NonNull
  public final TextView tvExplainSwitch;
  private DialogSwitchFutureMarginModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTopHint, @NonNull RadioGroup rgSwitchMarginMode, @NonNull RadioButton rbCrossMargin, @NonNull RadioButton rbIsolatedMargin, @NonNull TextView tvCrossMarginModeExplain, @NonNull TextView tvIsolatedMarginModeExplain, @NonNull TextView posModeTitle, @NonNull View borderLine, @NonNull TextView riskLimitTv, @NonNull TextView tvExplainSwitch) {
    this.rootView = rootView;
    this.tvTopHint = tvTopHint;
    this.rgSwitchMarginMode = rgSwitchMarginMode;
    this.rbCrossMargin = rbCrossMargin;
    this.rbIsolatedMargin = rbIsolatedMargin;
    this.tvCrossMarginModeExplain = tvCrossMarginModeExplain;
    this.tvIsolatedMarginModeExplain = tvIsolatedMarginModeExplain;
    this.posModeTitle = posModeTitle;
    this.borderLine = borderLine;
    this.riskLimitTv = riskLimitTv;
    this.tvExplainSwitch = tvExplainSwitch;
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
  public static DialogSwitchFutureMarginModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params for the root. Attaching is
    // done by addView, so the return value is the root, not the parent.
    View root = inflater.inflate(R.layout.dialog_switch_future_margin_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchFutureMarginModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, and a null result breaks out with that id, so the
    // exception names the first absent view. For example, if rb_cross_margin is missing, the
    // message names it even when later ids such as border_line are also missing, because those are
    // never searched.
    missingId: {
      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      id = R.id.rg_switch_margin_mode;
      RadioGroup rgSwitchMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitchMarginMode == null) {
        break missingId;
      }

      // findChildViewById relies on findViewById on the children, which searches nested
      // descendants. The buttons are therefore found wherever they sit below the root.
      id = R.id.rb_cross_margin;
      RadioButton rbCrossMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbCrossMargin == null) {
        break missingId;
      }

      id = R.id.rb_isolated_margin;
      RadioButton rbIsolatedMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbIsolatedMargin == null) {
        break missingId;
      }

      id = R.id.tv_cross_margin_mode_explain;
      TextView tvCrossMarginModeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossMarginModeExplain == null) {
        break missingId;
      }

      id = R.id.tv_isolated_margin_mode_explain;
      TextView tvIsolatedMarginModeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvIsolatedMarginModeExplain == null) {
        break missingId;
      }

      id = R.id.pos_mode_title;
      TextView posModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (posModeTitle == null) {
        break missingId;
      }

      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.risk_limit_tv;
      TextView riskLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (riskLimitTv == null) {
        break missingId;
      }

      id = R.id.tv_explain_switch;
      TextView tvExplainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainSwitch == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the bound view to be a
      // LinearLayout.
      return new DialogSwitchFutureMarginModeBinding((LinearLayout) rootView, tvTopHint, rgSwitchMarginMode, rbCrossMargin, rbIsolatedMargin, tvCrossMarginModeExplain, tvIsolatedMarginModeExplain, posModeTitle, borderLine, riskLimitTv, tvExplainSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
