/*
 * Binds the views of a fragment layout with a header view, a toolbar, nickname labels, a bottom
 * bar and two action labels. Either inflate path produces a detached or attached root and hands it
 * to bind. bind finds each id in order, throws NullPointerException naming the first one missing,
 * and casts the root to LinearLayout.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.obvator.poloniex.views.RankHeaderView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturesCtBecomeTrader1FragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is typed as the app's RankHeaderView, so the view under header_view must be that
   * class. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RankHeaderView headerView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed as View, so the nickname container may be any view class.
   */
  @NonNull
  public final View layoutNickname;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknamePlaceholder;

  /**
   * The parameter order (headerView second) differs from bind's lookup order (header_view last).
   * This matters only for which missing id gets reported.
   */
  private FuturesCtBecomeTrader1FragmentBinding(@NonNull LinearLayout rootView, @NonNull RankHeaderView headerView, @NonNull TextView btnNext, @NonNull TextView btnSubmit, @NonNull View layoutNickname, @NonNull LinearLayout llBottom, @NonNull Toolbar toolbar, @NonNull TextView tvNickname, @NonNull TextView tvNicknamePlaceholder) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.layoutNickname = layoutNickname;
    this.llBottom = llBottom;
    this.toolbar = toolbar;
    this.tvNickname = tvNickname;
    this.tvNicknamePlaceholder = tvNicknamePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtBecomeTrader1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtBecomeTrader1FragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the parent's layout params still apply. A non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.futures_ct_become_trader1_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtBecomeTrader1FragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the block, and id still holds that lookup's id, so only the earliest
    // missing view is reported.
    missingId:
    {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      View layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_placeholder;
      TextView tvNicknamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknamePlaceholder == null) {
        break missingId;
      }

      // header_view is checked last, so if both toolbar and header_view are missing, the message
      // names toolbar.
      id = R.id.header_view;
      RankHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FuturesCtBecomeTrader1FragmentBinding((LinearLayout) rootView, headerView, btnNext, btnSubmit, layoutNickname, llBottom, toolbar, tvNickname, tvNicknamePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
