/*
 * Binds the item_strategy_bot_list layout to an icon image and five TextViews: name, tag, price
 * range, grid count and btnStop. The inflate overloads create the tree and forward it to bind.
 * bind verifies all six children in a fixed order before the private constructor stores them, so
 * every field on a returned instance is non-null.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemStrategyBotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTagMultiple;
  @NonNull
  public final TextView tvPriceRange;
  @NonNull
  public final TextView tvGridNum;
  /**
   * btnStop is declared as a TextView, so only TextView and View members are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnStop;
  private ItemStrategyBotListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvTagMultiple, @NonNull TextView tvPriceRange, @NonNull TextView tvGridNum, @NonNull TextView btnStop) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvTagMultiple = tvTagMultiple;
    this.tvPriceRange = tvPriceRange;
    this.tvGridNum = tvGridNum;
    this.btnStop = btnStop;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrategyBotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrategyBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the ConstraintLayout root as the value passed to bind. The
    // parent only provides layout params, and a requested attachment goes through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_strategy_bot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrategyBotListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. If tv_price_range is the first missing view, the
    // block exits with id equal to R.id.tv_price_range and the later lookups are skipped.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_multiple;
      TextView tvTagMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMultiple == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_grid_num;
      TextView tvGridNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGridNum == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // This line is reached only with all six views found; a layout root other than a
      // ConstraintLayout fails on this cast.
      return new ItemStrategyBotListBinding((ConstraintLayout) rootView, ivIcon, tvName, tvTagMultiple, tvPriceRange, tvGridNum, btnStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
