/*
 * Gives typed access to twenty-nine child views of the buy screen layout, plus its LinearLayout
 * root, among them an EditText, a LoadingButton, a ShapeableImageView, a TabLayout and many
 * TextViews. inflate creates the view tree and passes its root to bind. bind searches for each id
 * in a fixed order and either returns a fully populated holder or throws, naming the first absent
 * id. Three of the children, confirm_button, manual_pay and merchant_info, are held as plain View,
 * so any view class with those ids is accepted; the rest must match their declared class.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velrivex.design.view.LoadingButton;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcBuyFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView agreement;
  @NonNull
  public final TextView amountAllBtn;
  @NonNull
  public final EditText amountInput;
  @NonNull
  public final TextView amountUnit;
  @NonNull
  public final TextView available;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView balance;
  /**
   * Like every typed field, this one requires the layout to hold a LoadingButton, or a subclass of
   * it, under id buy.
   */
  @NonNull
  public final LoadingButton buy;
  @NonNull
  public final ShapeableImageView coinIcon;
  /**
   * Typed as View, so code using it gets only the View API; click listeners and visibility work
   * without a cast, anything more needs one.
   */
  @NonNull
  public final View confirmButton;
  @NonNull
  public final TextView cryptoName;
  @NonNull
  public final TextView currencyName;
  @NonNull
  public final TextView fiatName;
  @NonNull
  public final TextView fiatUnit;
  @NonNull
  public final ImageButton ibBack;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final View manualPay;
  @NonNull
  public final View merchantInfo;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final ImageView nicknameArrow;
  @NonNull
  public final TextView pairName;
  @NonNull
  public final TextView payAmount;
  @NonNull
  public final TextView payName;
  @NonNull
  public final TextView payWay;
  @NonNull
  public final TextView priceUnit;
  @NonNull
  public final TextView quoteUnit;
  @NonNull
  public final TextView receiveAccount;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView time;
  /**
   * Takes thirty positional arguments, mostly TextViews, so a swapped pair would still compile;
   * bind passes them in the same order in which the fields are declared.
   */
  private OtcBuyFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement, @NonNull TextView amountAllBtn, @NonNull EditText amountInput, @NonNull TextView amountUnit, @NonNull TextView available, @NonNull ImageView avatar, @NonNull TextView balance, @NonNull LoadingButton buy, @NonNull ShapeableImageView coinIcon, @NonNull View confirmButton, @NonNull TextView cryptoName, @NonNull TextView currencyName, @NonNull TextView fiatName, @NonNull TextView fiatUnit, @NonNull ImageButton ibBack, @NonNull LinearLayout llBottom, @NonNull View manualPay, @NonNull View merchantInfo, @NonNull TextView nickname, @NonNull ImageView nicknameArrow, @NonNull TextView pairName, @NonNull TextView payAmount, @NonNull TextView payName, @NonNull TextView payWay, @NonNull TextView priceUnit, @NonNull TextView quoteUnit, @NonNull TextView receiveAccount, @NonNull TabLayout tabLayout, @NonNull TextView time) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.amountAllBtn = amountAllBtn;
    this.amountInput = amountInput;
    this.amountUnit = amountUnit;
    this.available = available;
    this.avatar = avatar;
    this.balance = balance;
    this.buy = buy;
    this.coinIcon = coinIcon;
    this.confirmButton = confirmButton;
    this.cryptoName = cryptoName;
    this.currencyName = currencyName;
    this.fiatName = fiatName;
    this.fiatUnit = fiatUnit;
    this.ibBack = ibBack;
    this.llBottom = llBottom;
    this.manualPay = manualPay;
    this.merchantInfo = merchantInfo;
    this.nickname = nickname;
    this.nicknameArrow = nicknameArrow;
    this.pairName = pairName;
    this.payAmount = payAmount;
    this.payName = payName;
    this.payWay = payWay;
    this.priceUnit = priceUnit;
    this.quoteUnit = quoteUnit;
    this.receiveAccount = receiveAccount;
    this.tabLayout = tabLayout;
    this.time = time;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcBuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.otc_buy_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, which the
      // annotation on parent permits.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcBuyFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can report it.
    int id;
    // Breaking out of this block is the only way to reach the throw; the return inside it leaves
    // the method once all twenty-nine lookups succeed.
    missingId: {
      id = R.id.agreement;
      // Each lookup searches the views under rootView by id and yields null when none matches,
      // which sends control to the throw below.
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.amount_all_btn;
      TextView amountAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (amountAllBtn == null) {
        break missingId;
      }

      id = R.id.amount_input;
      // The result is cast to EditText on assignment; a view with this id of a different class
      // throws ClassCastException instead of the missing-id exception.
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_unit;
      TextView amountUnit = ViewBindings.findChildViewById(rootView, id);
      if (amountUnit == null) {
        break missingId;
      }

      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.buy;
      LoadingButton buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      // Cast to ShapeableImageView, so a plain ImageView under coin_icon fails with
      // ClassCastException even though avatar accepts one.
      ShapeableImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      // As a plain View, this lookup fails only when the id is absent, never because of the view
      // class.
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.crypto_name;
      TextView cryptoName = ViewBindings.findChildViewById(rootView, id);
      if (cryptoName == null) {
        break missingId;
      }

      id = R.id.currency_name;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.fiat_name;
      TextView fiatName = ViewBindings.findChildViewById(rootView, id);
      if (fiatName == null) {
        break missingId;
      }

      id = R.id.fiat_unit;
      TextView fiatUnit = ViewBindings.findChildViewById(rootView, id);
      if (fiatUnit == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // ll_bottom, tab_layout, nickname and time are the same R.id constants used by other
      // bindings, but the search is confined to this rootView, so views in other trees are never
      // returned.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.manual_pay;
      View manualPay = ViewBindings.findChildViewById(rootView, id);
      if (manualPay == null) {
        break missingId;
      }

      id = R.id.merchant_info;
      View merchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_arrow;
      ImageView nicknameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameArrow == null) {
        break missingId;
      }

      id = R.id.pair_name;
      TextView pairName = ViewBindings.findChildViewById(rootView, id);
      if (pairName == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.pay_name;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.pay_way;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.quote_unit;
      TextView quoteUnit = ViewBindings.findChildViewById(rootView, id);
      if (quoteUnit == null) {
        break missingId;
      }

      id = R.id.receive_account;
      TextView receiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (receiveAccount == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is the last lookup. Reaching it means twenty-eight children were already found; if
      // time is missing, the message ends in id/time.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another type passes all lookups
      // and then fails with ClassCastException.
      return new OtcBuyFragmentBinding((LinearLayout) rootView, agreement, amountAllBtn, amountInput, amountUnit, available, avatar, balance, buy, coinIcon, confirmButton, cryptoName, currencyName, fiatName, fiatUnit, ibBack, llBottom, manualPay, merchantInfo, nickname, nicknameArrow, pairName, payAmount, payName, payWay, priceUnit, quoteUnit, receiveAccount, tabLayout, time);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName yields
    // a name such as package:id/pay_way.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is the only failure signal for a missing view; callers never get a
    // partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
