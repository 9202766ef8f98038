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

public final class OtcConfirmOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnChat;
  @NonNull
  public final Button btnNext;
  @NonNull
  public final ImageView ivVip;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final TextView order;
  @NonNull
  public final TextView price;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView totalPrice;
  private OtcConfirmOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull TextView btnCancel, @NonNull TextView btnChat, @NonNull Button btnNext, @NonNull ImageView ivVip, @NonNull LinearLayout llBottom, @NonNull TextView nickname, @NonNull TextView order, @NonNull TextView price, @NonNull Toolbar toolbar, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnNext = btnNext;
    this.ivVip = ivVip;
    this.llBottom = llBottom;
    this.nickname = nickname;
    this.order = order;
    this.price = price;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcConfirmOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcConfirmOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otc_confirm_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcConfirmOrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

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

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new OtcConfirmOrderFragmentBinding((LinearLayout) rootView, amount, btnCancel, btnChat, btnNext, ivVip, llBottom, nickname, order, price, toolbar, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
