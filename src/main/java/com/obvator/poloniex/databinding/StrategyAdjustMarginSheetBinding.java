/*
 * Binds the layout R.layout.strategy_adjust_margin_sheet to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up fifteen children by id below that root and hands
 * them, with the root cast to LinearLayout, to the private constructor. Because bind is the only
 * way to create an instance, every field is set once to a non-null view. If any child is absent,
 * bind throws a NullPointerException naming the first id it failed to find, and no partial binding
 * is returned.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.DesignSeekBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class StrategyAdjustMarginSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLatestPrice;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTagBuySell;
  @NonNull
  public final TextView tvTagMultiple;
  @NonNull
  public final RadioGroup rgTab;
  @NonNull
  public final EditText etMargin;
  @NonNull
  public final TextView tvErrorMessage;
  @NonNull
  public final TextView tvAvailable;
  /**
   * DesignSeekBar comes from the design view library. The view found under seek_amount must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DesignSeekBar seekAmount;
  @NonNull
  public final TextView tvCurrentLiqPrice;
  @NonNull
  public final TextView tvAfterLiqPrice;
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView tvAvailableTitle;

  @NonNull
  public final TextView tvEstLiqPriceTitle;
  /**
   * Arguments are positional and many share the type TextView. If two are swapped here or at the
   * call in bind, the code still compiles but the fields cross silently. tvLatestPrice comes
   * second here although bind looks it up last.
   */
  private StrategyAdjustMarginSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLatestPrice, @NonNull ImageView closeButton, @NonNull TextView tvName, @NonNull TextView tvTagBuySell, @NonNull TextView tvTagMultiple, @NonNull RadioGroup rgTab, @NonNull EditText etMargin, @NonNull TextView tvErrorMessage, @NonNull TextView tvAvailable, @NonNull DesignSeekBar seekAmount, @NonNull TextView tvCurrentLiqPrice, @NonNull TextView tvAfterLiqPrice, @NonNull Button positiveButton, @NonNull TextView tvAvailableTitle, @NonNull TextView tvEstLiqPriceTitle) {
    this.rootView = rootView;
    this.tvLatestPrice = tvLatestPrice;
    this.closeButton = closeButton;
    this.tvName = tvName;
    this.tvTagBuySell = tvTagBuySell;
    this.tvTagMultiple = tvTagMultiple;
    this.rgTab = rgTab;
    this.etMargin = etMargin;
    this.tvErrorMessage = tvErrorMessage;
    this.tvAvailable = tvAvailable;
    this.seekAmount = seekAmount;
    this.tvCurrentLiqPrice = tvCurrentLiqPrice;
    this.tvAfterLiqPrice = tvAfterLiqPrice;
    this.positiveButton = positiveButton;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvEstLiqPriceTitle = tvEstLiqPriceTitle;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyAdjustMarginSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyAdjustMarginSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, the inflater would return the parent rather than
    // the sheet root, and bind would search the wrong view. The parent, when given, is used only
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.strategy_adjust_margin_sheet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it. The one-argument
    // overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyAdjustMarginSheetBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched. When the block is left early,
    // id still names the view that was missing.
    int id;
    // Each break jumps past the return to the error path below. A successful run leaves the block
    // only through the return.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. If rootView is not a ViewGroup, every
      // lookup comes back null, so this first one fails.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_buy_sell;
      TextView tvTagBuySell = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBuySell == null) {
        break missingId;
      }

      id = R.id.tv_tag_multiple;
      TextView tvTagMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMultiple == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.et_margin;
      EditText etMargin = ViewBindings.findChildViewById(rootView, id);
      if (etMargin == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.seek_amount;
      DesignSeekBar seekAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekAmount == null) {
        break missingId;
      }

      id = R.id.tv_current_liq_price;
      TextView tvCurrentLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_after_liq_price;
      TextView tvAfterLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterLiqPrice == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_price_title;
      TextView tvEstLiqPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_latest_price;
      TextView tvLatestPrice = ViewBindings.findChildViewById(rootView, id);
      // tv_latest_price is searched last although its field is declared first. A missing
      // tv_latest_price is reported only after every other id has been found.
      if (tvLatestPrice == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after all the lookups have succeeded.
      return new StrategyAdjustMarginSheetBinding((LinearLayout) rootView, tvLatestPrice, closeButton, tvName, tvTagBuySell, tvTagMultiple, rgTab, etMargin, tvErrorMessage, tvAvailable, seekAmount, tvCurrentLiqPrice, tvAfterLiqPrice, positiveButton, tvAvailableTitle, tvEstLiqPriceTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. For example, if
    // R.id.tv_name were missing, the exception message would read "Missing required view with ID:
    // " followed by that name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
