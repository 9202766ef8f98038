/*
 * Binds a ConstraintLayout tip dialog made of a close ImageButton, a confirm Button and six text
 * views. Callers use inflate, which may place the view in a parent, and bind, which resolves every
 * child in a fixed order before calling the private constructor. Because the constructor is
 * private, bind is the only way to get an instance, so each field is non-null once created. The
 * root is private and reached through getRoot, which already returns the ConstraintLayout type.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class DialogFuturesClosedPnlTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageButton close;
  @NonNull
  public final TextView text;
  @NonNull
  public final TextView tvPnl;
  @NonNull
  public final TextView tvFundingFee;
  @NonNull
  public final TextView tvTransactionFee;
  @NonNull
  public final TextView tvSuper;
  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView tvSuperLabel;
  private DialogFuturesClosedPnlTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close, @NonNull TextView text, @NonNull TextView tvPnl, @NonNull TextView tvFundingFee, @NonNull TextView tvTransactionFee, @NonNull TextView tvSuper, @NonNull Button confirm, @NonNull TextView tvSuperLabel) {
    this.rootView = rootView;
    this.close = close;
    this.text = text;
    this.tvPnl = tvPnl;
    this.tvFundingFee = tvFundingFee;
    this.tvTransactionFee = tvTransactionFee;
    this.tvSuper = tvSuper;
    this.confirm = confirm;
    this.tvSuperLabel = tvSuperLabel;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuturesClosedPnlTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuturesClosedPnlTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout params. addView
    // below does the attaching, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_futures_closed_pnl_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuturesClosedPnlTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that failed, and later
    // lookups are skipped. For example, with tv_funding_fee absent, close, text and tv_pnl are
    // found, id becomes R.id.tv_funding_fee, and the exception message carries that resource name.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_funding_fee;
      TextView tvFundingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFee == null) {
        break missingId;
      }

      id = R.id.tv_transaction_fee;
      TextView tvTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_super_label;
      TextView tvSuperLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLabel == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The cast to ConstraintLayout throws
      // ClassCastException if the inflated root has another type.
      return new DialogFuturesClosedPnlTipBinding((ConstraintLayout) rootView, close, text, tvPnl, tvFundingFee, tvTransactionFee, tvSuper, confirm, tvSuperLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
