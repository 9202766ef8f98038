/*
 * Binds the strategy bot detail screen: three text buttons, two plain views, five image views, a
 * TabLayout, five text views and a ViewPager2, all under a public LinearLayout root. inflate
 * inflates the layout and passes the root to bind. bind looks up the seventeen children by id in
 * alphabetical order of their names and builds the object only when all of them exist. The first
 * missing id ends binding with a NullPointerException naming that id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentStrategyBotDetailBinding implements ViewBinding {
  /**
   * Public and final, so callers can use rootView directly or through getRoot; both return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three buttons are typed as TextView, so the layout may use any TextView subclass under
   * these ids.
   */
  @NonNull
  public final TextView btnAdjust;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnStop;

  /**
   * closeType and closeTypeText are typed as plain View, so the layout may use any view class
   * under these ids. Callers get only View methods unless they cast.
   */
  @NonNull
  public final View closeType;

  @NonNull
  public final View closeTypeText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTagBuySell;

  @NonNull
  public final TextView tvTagMultiple;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and called only from bind with views that have all been found. The argument order
   * must match that call exactly, because several parameters share the TextView or ImageView type.
   */
  private FragmentStrategyBotDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdjust, @NonNull TextView btnCopy, @NonNull TextView btnStop, @NonNull View closeType, @NonNull View closeTypeText, @NonNull ImageView icon, @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull ImageView ivRight, @NonNull ImageView ivState, @NonNull TabLayout tab, @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvTagBuySell, @NonNull TextView tvTagMultiple, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAdjust = btnAdjust;
    this.btnCopy = btnCopy;
    this.btnStop = btnStop;
    this.closeType = closeType;
    this.closeTypeText = closeTypeText;
    this.icon = icon;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.ivState = ivState;
    this.tab = tab;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTagBuySell = tvTagBuySell;
    this.tvTagMultiple = tvTagMultiple;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root bind received; this class neither attaches nor detaches it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller adds
   * it.
   */
  @NonNull
  public static FragmentStrategyBotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the view it returns is the layout root that bind expects.
   * Attaching is done manually afterwards, and parent must not be null when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentStrategyBotDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_strategy_bot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups inside a labeled block. Any null result breaks out with id naming the failed
   * view, and the constructor call is skipped.
   */
  @NonNull
  public static FragmentStrategyBotDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btn_adjust;
      TextView btnAdjust = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // The lookup is generic, so here it returns a plain View without a narrowing cast, and any
      // view class passes.
      id = R.id.close_type;
      View closeType = ViewBindings.findChildViewById(rootView, id);
      if (closeType == null) {
        break missingId;
      }

      id = R.id.close_type_text;
      View closeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (closeTypeText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // The TabLayout and the ViewPager2 are only found here; nothing in this class links them.
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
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

      // Last lookup, so the pager is reported missing only when all sixteen earlier views were
      // found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException
      // after all lookups have passed.
      return new FragmentStrategyBotDetailBinding((LinearLayout) rootView, btnAdjust, btnCopy, btnStop, closeType, closeTypeText, icon, ivBack, ivIcon, ivRight, ivState, tab, tvDuration, tvName, tvState, tvTagBuySell, tvTagMultiple, viewPager);
    }
    // Example: if btn_copy is absent, btn_adjust is found, the second lookup breaks with id equal
    // to R.id.btn_copy, and the message ends with that resource name; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
