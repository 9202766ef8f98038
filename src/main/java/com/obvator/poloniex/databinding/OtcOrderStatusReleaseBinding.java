/*
 * Binds the order release status layout, rooted in a LinearLayout, to nineteen typed child views:
 * a Toolbar, a ProgressBar, a Button, three ImageViews, two LinearLayouts, one plain View under
 * pay_color, and TextViews for time, type, nickname, prices, amount, order, pay way and two
 * actions. inflate builds the tree and calls bind. bind checks the ids one by one in field order
 * and returns a holder only when every one resolves; otherwise it throws, naming the first missing
 * id. The holder cannot change once built.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class OtcOrderStatusReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView time;
  @NonNull
  public final ImageView coin;
  @NonNull
  public final TextView type;
  @NonNull
  public final LinearLayout llLevel;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final ImageView ivVip;
  /**
   * The field and the id are spelled ivThumpUp and iv_thump_up; code referring to this view must
   * use that spelling.
   */
  @NonNull
  public final ImageView ivThumpUp;
  @NonNull
  public final TextView totalPrice;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextView order;
  /**
   * Plain View, so the lookup accepts any view class under id pay_color.
   */
  @NonNull
  public final View payColor;
  @NonNull
  public final TextView payWay;
  @NonNull
  public final LinearLayout llBottom;
  /**
   * btn_cancel and btn_chat are TextView and btn_next is Button, so a Button in the layout
   * satisfies the TextView fields, but not the reverse.
   */
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnChat;
  @NonNull
  public final Button btnNext;
  /**
   * The lookup casts to ProgressBar, so the layout must hold a ProgressBar or a subclass under
   * loading_view.
   */
  @NonNull
  public final ProgressBar loadingView;
  /**
   * Private; bind is the only caller and passes the nineteen children in declaration order.
   */
  private OtcOrderStatusReleaseBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView time, @NonNull ImageView coin, @NonNull TextView type, @NonNull LinearLayout llLevel, @NonNull TextView nickname, @NonNull ImageView ivVip, @NonNull ImageView ivThumpUp, @NonNull TextView totalPrice, @NonNull TextView price, @NonNull TextView amount, @NonNull TextView order, @NonNull View payColor, @NonNull TextView payWay, @NonNull LinearLayout llBottom, @NonNull TextView btnCancel, @NonNull TextView btnChat, @NonNull Button btnNext, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.time = time;
    this.coin = coin;
    this.type = type;
    this.llLevel = llLevel;
    this.nickname = nickname;
    this.ivVip = ivVip;
    this.ivThumpUp = ivThumpUp;
    this.totalPrice = totalPrice;
    this.price = price;
    this.amount = amount;
    this.order = order;
    this.payColor = payColor;
    this.payWay = payWay;
    this.llBottom = llBottom;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnNext = btnNext;
    this.loadingView = loadingView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcOrderStatusReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no parent and no layout params
    // from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcOrderStatusReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.otc_order_status_release, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcOrderStatusReleaseBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to the throw on null; id keeps the id of the last attempt so the
    // message can name it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // For example, if toolbar through iv_vip resolve but iv_thump_up does not, the break leaves
      // id on it, and the eleven later lookups are skipped.
      id = R.id.iv_thump_up;
      ImageView ivThumpUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumpUp == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.pay_color;
      View payColor = ViewBindings.findChildViewById(rootView, id);
      if (payColor == null) {
        break missingId;
      }

      id = R.id.pay_way;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      // This is the final lookup; reaching the return means all nineteen children are non-null.
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type shows up as
      // ClassCastException only after every child is found.
      return new OtcOrderStatusReleaseBinding((LinearLayout) rootView, toolbar, time, coin, type, llLevel, nickname, ivVip, ivThumpUp, totalPrice, price, amount, order, payColor, payWay, llBottom, btnCancel, btnChat, btnNext, loadingView);
    }
    // Maps the numeric id to a name of the form package:id/name, so the message ends, for example,
    // in id/iv_thump_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
