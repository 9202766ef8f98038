/*
 * Binds the dialog_adjust_margin_leverage layout, a LinearLayout root with seventeen required
 * children: an EditText, a DesignSeekBar, three ImageViews, one plain View and eleven TextViews.
 * Callers go through inflate or bind. bind looks each child up by ID in a fixed order and either
 * hands them all to the private constructor or throws a NullPointerException naming the first one
 * missing. The binding only holds references; nothing in this class links the seek bar, the text
 * field and the progress labels to each other.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.DesignSeekBar;

public final class DialogAdjustMarginLeverageBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers may read the root directly.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final EditText etLeverage;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Held as a plain View, so a caller needing a specific widget type must cast it.
   */
  @NonNull
  public final View liqPrice;

  /**
   * If the view with ID seekbar is not a DesignSeekBar, the assignment in bind throws
   * ClassCastException. findChildViewById returns a generic type inferred from its target, so a
   * wrong type does not come back as null.
   */
  @NonNull
  public final DesignSeekBar seekbar;

  @NonNull
  public final TextView tvCurrentInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLiqPrice;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvProgress3;

  @NonNull
  public final TextView tvProgress4;

  @NonNull
  public final TextView tvProgress5;

  @NonNull
  public final TextView tvProgress6;

  @NonNull
  public final TextView tvRiskControl;

  /**
   * The order of these parameters must match the argument list in bind exactly. Many share the
   * TextView type, so swapping, say, tvProgress2 and tvProgress3 would compile and silently bind
   * the wrong labels.
   */
  private DialogAdjustMarginLeverageBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull EditText etLeverage, @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull ImageView ivReduce, @NonNull View liqPrice, @NonNull DesignSeekBar seekbar, @NonNull TextView tvCurrentInfo, @NonNull TextView tvHint, @NonNull TextView tvLiqPrice, @NonNull TextView tvProgress1, @NonNull TextView tvProgress2, @NonNull TextView tvProgress3, @NonNull TextView tvProgress4, @NonNull TextView tvProgress5, @NonNull TextView tvProgress6, @NonNull TextView tvRiskControl) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etLeverage = etLeverage;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivReduce = ivReduce;
    this.liqPrice = liqPrice;
    this.seekbar = seekbar;
    this.tvCurrentInfo = tvCurrentInfo;
    this.tvHint = tvHint;
    this.tvLiqPrice = tvLiqPrice;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvProgress3 = tvProgress3;
    this.tvProgress4 = tvProgress4;
    this.tvProgress5 = tvProgress5;
    this.tvProgress6 = tvProgress6;
    this.tvRiskControl = tvRiskControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustMarginLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped, since LayoutInflater needs a
    // container to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustMarginLeverageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so bind receives the dialog's own root. Attaching then happens by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_adjust_margin_leverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustMarginLeverageBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the failure message names the exact missing view.
    int id;
    missingId:
    {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_leverage;
      // A view under et_leverage that is not an EditText fails here with ClassCastException rather
      // than taking the null branch.
      EditText etLeverage = ViewBindings.findChildViewById(rootView, id);
      if (etLeverage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.liq_price;
      View liqPrice = ViewBindings.findChildViewById(rootView, id);
      if (liqPrice == null) {
        break missingId;
      }

      id = R.id.seekbar;
      DesignSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_current_info;
      TextView tvCurrentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      // The six progress labels are looked up one by one in ascending order. A layout missing
      // tv_progress4 reports that ID even if tv_progress5 is also absent.
      id = R.id.tv_progress1;
      TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_progress3;
      TextView tvProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress3 == null) {
        break missingId;
      }

      id = R.id.tv_progress4;
      TextView tvProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress4 == null) {
        break missingId;
      }

      id = R.id.tv_progress5;
      TextView tvProgress5 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress5 == null) {
        break missingId;
      }

      id = R.id.tv_progress6;
      TextView tvProgress6 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress6 == null) {
        break missingId;
      }

      id = R.id.tv_risk_control;
      TextView tvRiskControl = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskControl == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast also requires a LinearLayout
      // root.
      return new DialogAdjustMarginLeverageBinding((LinearLayout) rootView, btConfirm, etLeverage, ivAdd, ivClose, ivReduce, liqPrice, seekbar, tvCurrentInfo, tvHint, tvLiqPrice, tvProgress1, tvProgress2, tvProgress3, tvProgress4, tvProgress5, tvProgress6, tvRiskControl);
    }
    // Turns the stored ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
