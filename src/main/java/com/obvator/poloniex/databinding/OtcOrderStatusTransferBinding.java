/*
 * Binds the transfer-stage order status layout: the cancel and chat texts, the next button, the
 * payment row with its colour swatch and method text, the status, step and time texts, a coin
 * image, the toolbar and the bottom section. The inflate overloads create the view tree and pass
 * its root to bind. bind resolves all twelve children by ID and builds an immutable binding.
 * getRoot exposes the top LinearLayout. A layout that lacks any one of these IDs makes bind throw
 * instead of returning.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcOrderStatusTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnChat;
  @NonNull
  public final Button btnNext;
  @NonNull
  public final LinearLayout llPay;
  @NonNull
  public final View payColor;
  @NonNull
  public final TextView payWay;
  @NonNull
  public final TextView status;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvStep1;
  @NonNull
  public final TextView time;
  @NonNull
  public final ImageView coin;
  @NonNull
  public final LinearLayout llBottom;
  /**
   * Private, so the only way to get an instance is through bind, after each of the twelve lookups
   * has returned non-null.
   */
  private OtcOrderStatusTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnChat, @NonNull Button btnNext, @NonNull LinearLayout llPay, @NonNull View payColor, @NonNull TextView payWay, @NonNull TextView status, @NonNull Toolbar toolbar, @NonNull TextView tvStep1, @NonNull TextView time, @NonNull ImageView coin, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnNext = btnNext;
    this.llPay = llPay;
    this.payColor = payColor;
    this.payWay = payWay;
    this.status = status;
    this.toolbar = toolbar;
    this.tvStep1 = tvStep1;
    this.time = time;
    this.coin = coin;
    this.llBottom = llBottom;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcOrderStatusTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcOrderStatusTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The addView call below does the attaching only when it is asked
    // for.
    View root = inflater.inflate(R.layout.otc_order_status_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcOrderStatusTransferBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value survives the break and can be reported.
    int id;
    // The lookups run in field order and stop at the first null. For example, if the first eleven
    // views are found but ll_bottom is absent, id holds R.id.ll_bottom when control leaves the
    // block.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.pay_color;
      // Looked up as a plain View, so any widget type carrying the pay_color ID satisfies this
      // step.
      View payColor = ViewBindings.findChildViewById(rootView, id);
      if (payColor == null) {
        break missingId;
      }

      id = R.id.pay_way;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a root of another type fails here with
      // ClassCastException after all lookups have passed.
      return new OtcOrderStatusTransferBinding((LinearLayout) rootView, btnCancel, btnChat, btnNext, llPay, payColor, payWay, status, toolbar, tvStep1, time, coin, llBottom);
    }
    // Converts the failing numeric ID to its resource name, so the NullPointerException text
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
