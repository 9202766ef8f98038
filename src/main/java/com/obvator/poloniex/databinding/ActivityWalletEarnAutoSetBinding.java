/*
 * Gives typed access to the views of the wallet earn auto-setting layout: three content texts, a
 * risk section, a start time label, four BasicSwitchView toggles, a switch title and two one-click
 * texts. inflate builds the view tree and passes it to bind, which resolves each child by ID and
 * throws on the first one missing. The root is stored twice, once as rootView and once as
 * layoutMain, so both names point to the same LinearLayout.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityWalletEarnAutoSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * close has the plain View type, so a view of any class with that ID passes bind; callers must
   * cast it to use anything beyond View methods.
   */
  @NonNull
  public final View close;
  @NonNull
  public final TextView content1;
  @NonNull
  public final TextView content2;
  @NonNull
  public final TextView content3;
  /**
   * bind does not look this up by ID; it receives the root itself, so layoutMain and getRoot() are
   * the same object.
   */
  @NonNull
  public final LinearLayout layoutMain;
  @NonNull
  public final LinearLayout layoutRisk;
  @NonNull
  public final TextView startTimeText;
  @NonNull
  public final BasicSwitchView switchAutoRedeem;
  @NonNull
  public final BasicSwitchView switchAutoSubscribe;
  @NonNull
  public final BasicSwitchView switchBuy;
  @NonNull
  public final BasicSwitchView switchRedemption;
  @NonNull
  public final TextView switchTitle;
  @NonNull
  public final TextView tvOneClickClose;
  @NonNull
  public final TextView tvOneClickOpen;
  /**
   * layoutMain takes the sixth argument, between content3 and layoutRisk, and bind fills that slot
   * with the root.
   */
  private ActivityWalletEarnAutoSetBinding(@NonNull LinearLayout rootView, @NonNull View close, @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3, @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutRisk, @NonNull TextView startTimeText, @NonNull BasicSwitchView switchAutoRedeem, @NonNull BasicSwitchView switchAutoSubscribe, @NonNull BasicSwitchView switchBuy, @NonNull BasicSwitchView switchRedemption, @NonNull TextView switchTitle, @NonNull TextView tvOneClickClose, @NonNull TextView tvOneClickOpen) {
    this.rootView = rootView;
    this.close = close;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.layoutMain = layoutMain;
    this.layoutRisk = layoutRisk;
    this.startTimeText = startTimeText;
    this.switchAutoRedeem = switchAutoRedeem;
    this.switchAutoSubscribe = switchAutoSubscribe;
    this.switchBuy = switchBuy;
    this.switchRedemption = switchRedemption;
    this.switchTitle = switchTitle;
    this.tvOneClickClose = tvOneClickClose;
    this.tvOneClickOpen = tvOneClickOpen;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletEarnAutoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletEarnAutoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; parent only supplies layout params, and
    // attaching happens through addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_earn_auto_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletEarnAutoSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      // layout_risk is looked up straight after content3 because the layoutMain slot between them
      // is filled from the root, not by a search.
      id = R.id.layout_risk;
      LinearLayout layoutRisk = ViewBindings.findChildViewById(rootView, id);
      if (layoutRisk == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.switch_auto_redeem;
      BasicSwitchView switchAutoRedeem = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoRedeem == null) {
        break missingId;
      }

      id = R.id.switch_auto_subscribe;
      BasicSwitchView switchAutoSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSubscribe == null) {
        break missingId;
      }

      id = R.id.switch_buy;
      BasicSwitchView switchBuy = ViewBindings.findChildViewById(rootView, id);
      if (switchBuy == null) {
        break missingId;
      }

      id = R.id.switch_redemption;
      BasicSwitchView switchRedemption = ViewBindings.findChildViewById(rootView, id);
      if (switchRedemption == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_click_close;
      TextView tvOneClickClose = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickClose == null) {
        break missingId;
      }

      id = R.id.tv_one_click_open;
      TextView tvOneClickOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickOpen == null) {
        break missingId;
      }

      // The root is passed twice, first as rootView and sixth as layoutMain, both cast to
      // LinearLayout; another root type throws ClassCastException at the first cast.
      return new ActivityWalletEarnAutoSetBinding((LinearLayout) rootView, close, content1, content2, content3, (LinearLayout) rootView, layoutRisk, startTimeText, switchAutoRedeem, switchAutoSubscribe, switchBuy, switchRedemption, switchTitle, tvOneClickClose, tvOneClickOpen);
    }
    // Example: a layout without switch_buy passes the first eight lookups, id then holds
    // R.id.switch_buy, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
