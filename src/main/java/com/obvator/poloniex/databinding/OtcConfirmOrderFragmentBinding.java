/*
 * Binds the order confirmation layout, rooted in a LinearLayout, to twenty typed child views:
 * TextViews for the order, price, quantity, countdown and merchant fields, two ImageViews, a
 * RankHeaderView, a Toolbar, a Button and a LinearLayout. The inflate overloads produce the view
 * tree and bind fills the holder. bind resolves ids in the order the constructor takes them, which
 * stops being alphabetical after price, and throws naming the first id it cannot find.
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
import com.obvator.poloniex.views.RankHeaderView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcConfirmOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView amount;
  /**
   * btn_cancel and btn_chat are typed TextView and btn_next is typed Button. Since Button extends
   * TextView, the first two accept a Button in the layout, but btn_next rejects a plain TextView.
   */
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
  public final ImageView coin;
  @NonNull
  public final TextView countdownMinutes;
  @NonNull
  public final TextView countdownSeconds;
  @NonNull
  public final TextView createTime;
  /**
   * The lookup casts to RankHeaderView, so the layout must use this class or a subclass under
   * merchant_avatar.
   */
  @NonNull
  public final RankHeaderView merchantAvatar;
  @NonNull
  public final TextView merchantName;
  @NonNull
  public final TextView orderNo;
  @NonNull
  public final TextView orderSide;
  @NonNull
  public final TextView quantity;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView totalPrice;
  /**
   * Parameter order follows bind's lookup order, including coin after price; the twenty arguments
   * are stored without checks.
   */
  private OtcConfirmOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull TextView btnCancel, @NonNull TextView btnChat, @NonNull Button btnNext, @NonNull ImageView ivVip, @NonNull LinearLayout llBottom, @NonNull TextView nickname, @NonNull TextView order, @NonNull TextView price, @NonNull ImageView coin, @NonNull TextView countdownMinutes, @NonNull TextView countdownSeconds, @NonNull TextView createTime, @NonNull RankHeaderView merchantAvatar, @NonNull TextView merchantName, @NonNull TextView orderNo, @NonNull TextView orderSide, @NonNull TextView quantity, @NonNull Toolbar toolbar, @NonNull TextView totalPrice) {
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
    this.coin = coin;
    this.countdownMinutes = countdownMinutes;
    this.countdownSeconds = countdownSeconds;
    this.createTime = createTime;
    this.merchantAvatar = merchantAvatar;
    this.merchantName = merchantName;
    this.orderNo = orderNo;
    this.orderSide = orderSide;
    this.quantity = quantity;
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
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcConfirmOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only drives layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.otc_confirm_order_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcConfirmOrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw cover all twenty lookups: any null breaks out with id set
    // to that lookup.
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

      // Lookup order departs from alphabetical here, with coin and the countdown fields after
      // price; so if both coin and btn_cancel were missing, btn_cancel is reported.
      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.countdown_minutes;
      TextView countdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = R.id.countdown_seconds;
      TextView countdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeconds == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.merchant_avatar;
      // The assignment casts to RankHeaderView; an id present on another class raises
      // ClassCastException rather than the missing-view exception.
      RankHeaderView merchantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (merchantAvatar == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_side;
      TextView orderSide = ViewBindings.findChildViewById(rootView, id);
      if (orderSide == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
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

      // The root is cast only after every lookup, so a root that is not a LinearLayout fails here.
      return new OtcConfirmOrderFragmentBinding((LinearLayout) rootView, amount, btnCancel, btnChat, btnNext, ivVip, llBottom, nickname, order, price, coin, countdownMinutes, countdownSeconds, createTime, merchantAvatar, merchantName, orderNo, orderSide, quantity, toolbar, totalPrice);
    }
    // Converts the failed id into a name such as package:id/countdown_seconds for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
