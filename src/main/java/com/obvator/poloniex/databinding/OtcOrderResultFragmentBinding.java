package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.LoadingButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

/**
 * View binding for R.layout.otc_order_result_fragment, a ConstraintLayout screen. Field names are
 * the layout ids in camel case.
 */
public final class OtcOrderResultFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LoadingButton btnAppeal;

  @NonNull
  public final LoadingButton btnAppealFull;

  @NonNull
  public final LoadingButton btnAssets;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final TextView cancelFollow;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView follow;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupRealname;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView ivThumpUp;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPayWayTitle;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView order;

  @NonNull
  public final View payColor;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView realname;

  @NonNull
  public final TextView shield;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView togglePay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView type;

  /**
   * Arguments follow the alphabetical field order after rootView. Many share a type (TextView,
   * LoadingButton, LinearLayout), so a swap compiles silently and binds the wrong view.
   */
  public OtcOrderResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull LoadingButton btnAppeal,
      @NonNull LoadingButton btnAppealFull, @NonNull LoadingButton btnAssets,
      @NonNull TextView btnChat, @NonNull LoadingButton btnConfirm,
      @NonNull TextView cancelFollow, @NonNull ImageView coin, @NonNull TextView date,
      @NonNull View divider, @NonNull View divider2, @NonNull TextView follow,
      @NonNull androidx.constraintlayout.widget.Group groupRealname, @NonNull ShapeableImageView icon,
      @NonNull ImageView ivThumpUp, @NonNull ImageView ivVip, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llLevel, @NonNull LinearLayout llPay,
      @NonNull LinearLayout llPayWayTitle, @NonNull TextView nickname, @NonNull TextView order,
      @NonNull View payColor, @NonNull TextView payWay, @NonNull TextView price,
      @NonNull TextView realname, @NonNull TextView shield, @NonNull TextView status,
      @NonNull TextView time, @NonNull ImageView togglePay, @NonNull Toolbar toolbar,
      @NonNull TextView totalPrice, @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnAppeal = btnAppeal;
    this.btnAppealFull = btnAppealFull;
    this.btnAssets = btnAssets;
    this.btnChat = btnChat;
    this.btnConfirm = btnConfirm;
    this.cancelFollow = cancelFollow;
    this.coin = coin;
    this.date = date;
    this.divider = divider;
    this.divider2 = divider2;
    this.follow = follow;
    this.groupRealname = groupRealname;
    this.icon = icon;
    this.ivThumpUp = ivThumpUp;
    this.ivVip = ivVip;
    this.layoutButton = layoutButton;
    this.llBottom = llBottom;
    this.llLevel = llLevel;
    this.llPay = llPay;
    this.llPayWayTitle = llPayWayTitle;
    this.nickname = nickname;
    this.order = order;
    this.payColor = payColor;
    this.payWay = payWay;
    this.price = price;
    this.realname = realname;
    this.shield = shield;
    this.status = status;
    this.time = time;
    this.togglePay = togglePay;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every id looked up here is required. The first one missing stops inflation with a
   * NullPointerException naming it. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static OtcOrderResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view; attaching is done
    // just below.
    View rootView = inflater.inflate(R.layout.otc_order_result_fragment, parent, false);
    // The root is added before any lookup, so a failed lookup leaves it attached to parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each result is cast to the declared type. A view of another class with this id throws
      // ClassCastException, not the missing-view error.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // amount_title is required but not kept as a field, so removing it from the layout still
      // fails inflation. The same holds for ll_top, nickname_title, order_title, price_title,
      // realname_title, time_title, total_price_title and tv_trusted.
      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.btn_appeal;
      LoadingButton btnAppeal = ViewBindings.findChildViewById(rootView, id);
      if (btnAppeal == null) {
        break missingId;
      }

      id = R.id.btn_appeal_full;
      LoadingButton btnAppealFull = ViewBindings.findChildViewById(rootView, id);
      if (btnAppealFull == null) {
        break missingId;
      }

      id = R.id.btn_assets;
      LoadingButton btnAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnAssets == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel_follow;
      TextView cancelFollow = ViewBindings.findChildViewById(rootView, id);
      if (cancelFollow == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      // A ConstraintLayout Group is itself a View, so the same child lookup finds it.
      id = R.id.group_realname;
      androidx.constraintlayout.widget.Group groupRealname = ViewBindings.findChildViewById(rootView, id);
      if (groupRealname == null) {
        break missingId;
      }

      // icon must be a Material ShapeableImageView; a plain ImageView with this id fails the cast.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_thump_up;
      ImageView ivThumpUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumpUp == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_way_title;
      LinearLayout llPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPayWayTitle == null) {
        break missingId;
      }

      // ll_top is checked for presence only and must still be a ConstraintLayout to match this
      // variable's type.
      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_title;
      TextView nicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitle == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.realname;
      TextView realname = ViewBindings.findChildViewById(rootView, id);
      if (realname == null) {
        break missingId;
      }

      id = R.id.realname_title;
      TextView realnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (realnameTitle == null) {
        break missingId;
      }

      id = R.id.shield;
      TextView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.toggle_pay;
      ImageView togglePay = ViewBindings.findChildViewById(rootView, id);
      if (togglePay == null) {
        break missingId;
      }

      // toolbar must be the appcompat Toolbar, not android.widget.Toolbar, to pass the cast.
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

      id = R.id.total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_trusted;
      TextView tvTrusted = ViewBindings.findChildViewById(rootView, id);
      if (tvTrusted == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. The nine presence-only views are
      // not passed on.
      return new OtcOrderResultFragmentBinding((ConstraintLayout) rootView, amount, btnAppeal,
          btnAppealFull, btnAssets, btnChat, btnConfirm, cancelFollow, coin, date, divider,
          divider2, follow, groupRealname, icon, ivThumpUp, ivVip, layoutButton, llBottom, llLevel,
          llPay, llPayWayTitle, nickname, order, payColor, payWay, price, realname, shield, status,
          time, togglePay, toolbar, totalPrice, type);
    }
    // id still holds the last id tried, which is the missing one, e.g.
    // com.obvator.poloniex:id/amount if the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
