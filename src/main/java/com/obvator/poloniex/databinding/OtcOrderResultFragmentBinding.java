/*
 * Binds the otc_order_result_fragment layout, a ConstraintLayout root with forty-seven required
 * child views. These include text fields, loading buttons, images, linear containers, a constraint
 * Group, a toolbar and a Lottie animation view. Either inflate overload creates the root without
 * attaching it and, when attachToParent is true, adds it to parent before calling bind. bind looks
 * the children up in alphabetical id order, and the first one missing ends the search with a
 * NullPointerException naming that id. Only when all are found is the private constructor called,
 * and each view is kept in a final field.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import com.velrivex.design.view.LoadingButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcOrderResultFragmentBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it through getRoot, which returns the
   * ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView amount;
  @NonNull
  public final LoadingButton btnAppeal;
  /**
   * Distinct from btnAppeal: both LoadingButtons are required, each under its own id.
   */
  @NonNull
  public final LoadingButton btnAppealFull;
  @NonNull
  public final LoadingButton btnAssets;
  /**
   * Typed as a plain TextView despite its btn prefix, unlike the LoadingButton fields around it.
   */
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
  /**
   * View-typed fields such as this one, divider2, merchantInfo, payColor and profilePicture accept
   * any view class, so their lookups fail only when the id is absent.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final View divider2;
  @NonNull
  public final TextView follow;
  /**
   * A constraint Group; changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupRealname;
  /**
   * Typed as ShapeableImageView, narrower than the other images, so the view under R.id.icon must
   * be of that class.
   */
  @NonNull
  public final ShapeableImageView icon;
  @NonNull
  public final ImageView imgHead;
  @NonNull
  public final ImageView ivAccountStatus;
  @NonNull
  public final ImageView ivBrabbit;
  @NonNull
  public final ImageView ivRight;
  @NonNull
  public final ImageView ivThumpUp;
  @NonNull
  public final ImageView ivVip;
  /**
   * Six LinearLayout fields sit together here; because they share a type, mixing them up in the
   * constructor call would still compile.
   */
  @NonNull
  public final LinearLayout layoutButton;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final LinearLayout llLevel;
  @NonNull
  public final LinearLayout llPay;
  @NonNull
  public final LinearLayout llPayWay;
  @NonNull
  public final LinearLayout llPayWayTitle;
  /**
   * Typed as LottieAnimationView, so a plain view under R.id.lottie fails the cast in bind.
   */
  @NonNull
  public final LottieAnimationView lottie;
  @NonNull
  public final View merchantInfo;
  @NonNull
  public final TextView message;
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
  public final View profilePicture;
  @NonNull
  public final TextView pw;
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
  /**
   * Typed as the androidx.appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView totalPrice;
  @NonNull
  public final TextView tvAssets;
  @NonNull
  public final TextView tvAssetsE;
  @NonNull
  public final TextView tvLevel;
  @NonNull
  public final TextView type;
  /**
   * Private, so instances come only from bind once every child is found. The parameters follow the
   * same alphabetical order as the fields and lookups. Adding a view therefore means inserting it
   * at the matching place in the fields, this constructor, bind and the final constructor call.
   */
  private OtcOrderResultFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount, @NonNull LoadingButton btnAppeal, @NonNull LoadingButton btnAppealFull, @NonNull LoadingButton btnAssets, @NonNull TextView btnChat, @NonNull LoadingButton btnConfirm, @NonNull TextView cancelFollow, @NonNull ImageView coin, @NonNull TextView date, @NonNull View divider, @NonNull View divider2, @NonNull TextView follow, @NonNull Group groupRealname, @NonNull ShapeableImageView icon, @NonNull ImageView imgHead, @NonNull ImageView ivAccountStatus, @NonNull ImageView ivBrabbit, @NonNull ImageView ivRight, @NonNull ImageView ivThumpUp, @NonNull ImageView ivVip, @NonNull LinearLayout layoutButton, @NonNull LinearLayout llBottom, @NonNull LinearLayout llLevel, @NonNull LinearLayout llPay, @NonNull LinearLayout llPayWay, @NonNull LinearLayout llPayWayTitle, @NonNull LottieAnimationView lottie, @NonNull View merchantInfo, @NonNull TextView message, @NonNull TextView nickname, @NonNull TextView order, @NonNull View payColor, @NonNull TextView payWay, @NonNull TextView price, @NonNull View profilePicture, @NonNull TextView pw, @NonNull TextView realname, @NonNull TextView shield, @NonNull TextView status, @NonNull TextView time, @NonNull ImageView togglePay, @NonNull Toolbar toolbar, @NonNull TextView totalPrice, @NonNull TextView tvAssets, @NonNull TextView tvAssetsE, @NonNull TextView tvLevel, @NonNull TextView type) {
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
    this.imgHead = imgHead;
    this.ivAccountStatus = ivAccountStatus;
    this.ivBrabbit = ivBrabbit;
    this.ivRight = ivRight;
    this.ivThumpUp = ivThumpUp;
    this.ivVip = ivVip;
    this.layoutButton = layoutButton;
    this.llBottom = llBottom;
    this.llLevel = llLevel;
    this.llPay = llPay;
    this.llPayWay = llPayWay;
    this.llPayWayTitle = llPayWayTitle;
    this.lottie = lottie;
    this.merchantInfo = merchantInfo;
    this.message = message;
    this.nickname = nickname;
    this.order = order;
    this.payColor = payColor;
    this.payWay = payWay;
    this.price = price;
    this.profilePicture = profilePicture;
    this.pw = pw;
    this.realname = realname;
    this.shield = shield;
    this.status = status;
    this.time = time;
    this.togglePay = togglePay;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.tvAssets = tvAssets;
    this.tvAssetsE = tvAssetsE;
    this.tvLevel = tvLevel;
    this.type = type;
  }
  /**
   * Returns the covariant ConstraintLayout type, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcOrderResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout parameters are not generated from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcOrderResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's ConstraintLayout rather than parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.otc_order_result_fragment, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a missing child throws after the root is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcOrderResultFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.amount;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under the same id throws ClassCastException rather than being
      // reported as missing.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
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

      id = R.id.group_realname;
      // Group is found like any other view because it extends View through ConstraintHelper.
      Group groupRealname = ViewBindings.findChildViewById(rootView, id);
      if (groupRealname == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_account_status;
      ImageView ivAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountStatus == null) {
        break missingId;
      }

      id = R.id.iv_brabbit;
      ImageView ivBrabbit = ViewBindings.findChildViewById(rootView, id);
      if (ivBrabbit == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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
      // ll_pay and ll_pay_way are separate ids and both must exist; a layout holding only one of
      // them stops the search at the other.
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_way;
      LinearLayout llPayWay = ViewBindings.findChildViewById(rootView, id);
      if (llPayWay == null) {
        break missingId;
      }

      id = R.id.ll_pay_way_title;
      LinearLayout llPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPayWayTitle == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.merchant_info;
      // Any view class is accepted here, so only a missing id stops the search.
      View merchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      id = R.id.pay_color;
      // pay_color is taken as a plain View, so its class in the layout can change without breaking
      // bind.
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

      id = R.id.profile_picture;
      View profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.pw;
      TextView pw = ViewBindings.findChildViewById(rootView, id);
      if (pw == null) {
        break missingId;
      }

      id = R.id.realname;
      TextView realname = ViewBindings.findChildViewById(rootView, id);
      if (realname == null) {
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

      id = R.id.toggle_pay;
      // toggle_pay is looked up after time and before toolbar, keeping the alphabetical order that
      // the constructor mirrors.
      ImageView togglePay = ViewBindings.findChildViewById(rootView, id);
      if (togglePay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // An android.widget.Toolbar under this id is a different class from the declared androidx
      // type, so it throws ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_assets_e;
      TextView tvAssetsE = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsE == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.type;
      // This is the last lookup; reaching the return below means all forty-seven ids were found
      // with matching types.
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Many neighbours share the TextView,
      // ImageView or LinearLayout type, so a swap would compile but bind the wrong views.
      return new OtcOrderResultFragmentBinding((ConstraintLayout) rootView, amount, btnAppeal, btnAppealFull, btnAssets, btnChat, btnConfirm, cancelFollow, coin, date, divider, divider2, follow, groupRealname, icon, imgHead, ivAccountStatus, ivBrabbit, ivRight, ivThumpUp, ivVip, layoutButton, llBottom, llLevel, llPay, llPayWay, llPayWayTitle, lottie, merchantInfo, message, nickname, order, payColor, payWay, price, profilePicture, pw, realname, shield, status, time, togglePay, toolbar, totalPrice, tvAssets, tvAssetsE, tvLevel, type);
    }
    // getResourceName gives package:type/entry, e.g. com.obvator.poloniex:id/type when only the
    // last lookup fails; an id unknown to the resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever child is missing, callers see the same exception type, and only the message
    // differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
