/*
 * Binds strategy_filter_sheet: two buttons, a close button, three RecyclerViews and two TextViews
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind. bind finds the
 * eight children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class StrategyFilterSheetBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The three lists are handed over as bare RecyclerViews. This class sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView listDuration;

  @NonNull
  public final RecyclerView listRoi;

  @NonNull
  public final RecyclerView listTrend;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvMarket;

  /**
   * Private, so every instance comes from bind with all eight children found.
   */
  private StrategyFilterSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull ImageButton closeButton, @NonNull RecyclerView listDuration, @NonNull RecyclerView listRoi, @NonNull RecyclerView listTrend, @NonNull TextView titleText, @NonNull TextView tvMarket) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.closeButton = closeButton;
    this.listDuration = listDuration;
    this.listRoi = listRoi;
    this.listTrend = listTrend;
    this.titleText = titleText;
    this.tvMarket = tvMarket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. attachToParent must be false then, because the other branch
    // dereferences parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyFilterSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so root is the sheet's own top view. Attaching to parent, when asked,
    // happens in the next step.
    View root = inflater.inflate(R.layout.strategy_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyFilterSheetBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a break leaves it pointing at the missing view.
    int id;
    missingId:
    {
      id = R.id.btn_confirm;
      // The result is cast to Button at this assignment. A view with this id of another class
      // throws ClassCastException rather than breaking out.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list_duration;
      RecyclerView listDuration = ViewBindings.findChildViewById(rootView, id);
      if (listDuration == null) {
        break missingId;
      }

      id = R.id.list_roi;
      RecyclerView listRoi = ViewBindings.findChildViewById(rootView, id);
      if (listRoi == null) {
        break missingId;
      }

      id = R.id.list_trend;
      RecyclerView listTrend = ViewBindings.findChildViewById(rootView, id);
      if (listTrend == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast requires the sheet's top view
      // to be a ConstraintLayout.
      return new StrategyFilterSheetBinding((ConstraintLayout) rootView, btnConfirm, btnReset, closeButton, listDuration, listRoi, listTrend, titleText, tvMarket);
    }
    // Example: if list_roi is absent, btn_confirm through list_duration have been found, id holds
    // R.id.list_roi, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
