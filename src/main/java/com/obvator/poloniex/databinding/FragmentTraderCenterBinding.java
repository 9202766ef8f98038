/*
 * Binds the fragment_trader_center layout and exposes twenty-six views under a public LinearLayout
 * root as final fields. Among them are a TextView named btnCopy, title, avatar, nickname,
 * follower-count and profit TextViews, and several views held under one-letter names. inflate
 * builds the tree and passes it to bind, which checks each ID in the same order the fields are
 * declared and stops at the first absent one. Only when all twenty-six are found does the private
 * constructor store them, so no field of a returned binding is null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import android.widget.FrameLayout;
import eightbitlab.com.blurview.BlurView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;

public final class FragmentTraderCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so bind accepts any TextView subclass at btn_copy, a Button included.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final View l;

  @NonNull
  public final TextView m;

  @NonNull
  public final View o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * title and tvAvatar through tvShareProfitRate are all TextViews; bind requires each ID but sets
   * no text.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvAvatarSecondary;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvShareProfitRate;

  @NonNull
  public final ViewPager2 u;

  @NonNull
  public final View a;

  @NonNull
  public final BlurView b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final FrameLayout i;

  @NonNull
  public final TabLayout k;

  /**
   * Parameter order mirrors bind's lookup order; the assignments below run in a different order,
   * which does not matter because each stores a distinct final field.
   */
  private FragmentTraderCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy, @NonNull View l, @NonNull TextView m, @NonNull View o, @NonNull TextView p, @NonNull TextView q, @NonNull TextView r, @NonNull TextView s, @NonNull TextView t, @NonNull TextView title, @NonNull TextView tvAvatar, @NonNull TextView tvAvatarSecondary, @NonNull TextView tvFollowerCount, @NonNull TextView tvNickname, @NonNull TextView tvProfit, @NonNull TextView tvProfitRate, @NonNull TextView tvShareProfitRate, @NonNull ViewPager2 u, @NonNull View a, @NonNull BlurView b, @NonNull View c, @NonNull View d, @NonNull View g, @NonNull View h, @NonNull FrameLayout i, @NonNull TabLayout k) {
    this.rootView = rootView;
    this.k = k;
    this.i = i;
    this.h = h;
    this.g = g;
    this.d = d;
    this.c = c;
    this.b = b;
    this.a = a;
    this.btnCopy = btnCopy;
    this.l = l;
    this.m = m;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.title = title;
    this.tvAvatar = tvAvatar;
    this.tvAvatarSecondary = tvAvatarSecondary;
    this.tvFollowerCount = tvFollowerCount;
    this.tvNickname = tvNickname;
    this.tvProfit = tvProfit;
    this.tvProfitRate = tvProfitRate;
    this.tvShareProfitRate = tvShareProfitRate;
    this.u = u;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast and stored; after the one-argument inflate, this is
    // the view the caller must attach.
    return rootView;
  }

  @NonNull
  public static FragmentTraderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraderCenterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; insertion happens through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trader_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraderCenterBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twenty-six lookups, so after any break it holds the ID
    // that returned null.
    int id;
    // The label missingId and the String missingId below share a name without conflict, since Java
    // keeps labels and variables in separate namespaces.
    missingId:
    {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // From here the IDs have one-letter resource names, and the failure message shows them as
      // such, e.g. package:id/l.
      id = R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // title is looked up after the one-letter run, so a layout missing both t and title reports
      // t.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_secondary;
      TextView tvAvatarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarSecondary == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_share_profit_rate;
      TextView tvShareProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProfitRate == null) {
        break missingId;
      }

      // Checks return to one-letter IDs after the named TextViews; the order follows the field
      // declarations, not the alphabet.
      id = R.id.u;
      ViewPager2 u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.a;
      View a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      BlurView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      FrameLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.k;
      TabLayout k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // Every lookup succeeded, but the cast still requires the root to be a LinearLayout;
      // otherwise ClassCastException is thrown after all twenty-six searches.
      return new FragmentTraderCenterBinding((LinearLayout) rootView, btnCopy, l, m, o, p, q, r, s, t, title, tvAvatar, tvAvatarSecondary, tvFollowerCount, tvNickname, tvProfit, tvProfitRate, tvShareProfitRate, u, a, b, c, d, g, h, i, k);
    }
    // For example, if tv_nickname and k are both absent, the thirteen earlier checks pass,
    // tv_nickname breaks first and k is never searched, so only package:id/tv_nickname is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
