/*
 * Gives typed access to the fragment_merchant_list layout: an error area with an image and a hint
 * text, a LoadMoreRecyclerView list and a PullToRefreshLayout, all under a LinearLayout root.
 * Callers obtain a binding from either inflate overload or from bind on an existing root. bind
 * looks up the five children in the same order as the fields, which is alphabetical by name here,
 * and throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentMerchantListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivError;
  /**
   * A LinearLayout child typed the same as the root; it is found by id, so it is never confused
   * with the root itself.
   */
  @NonNull
  public final LinearLayout llErrorContainer;
  /**
   * The list uses LoadMoreRecyclerView, so the view at merchant_list must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView merchantList;
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final TextView tvErrorHint;
  private FragmentMerchantListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivError, @NonNull LinearLayout llErrorContainer, @NonNull LoadMoreRecyclerView merchantList, @NonNull PullToRefreshLayout pullToRefresh, @NonNull TextView tvErrorHint) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.llErrorContainer = llErrorContainer;
    this.merchantList = merchantList;
    this.pullToRefresh = pullToRefresh;
    this.tvErrorHint = tvErrorHint;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; addView attaches afterwards, so true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_merchant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup can break out of this block; id then names the view that was not found.
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.merchant_list;
      LoadMoreRecyclerView merchantList = ViewBindings.findChildViewById(rootView, id);
      if (merchantList == null) {
        break missingId;
      }

      // Checked after merchant_list, so when both are absent the list id is the one reported.
      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentMerchantListBinding((LinearLayout) rootView, ivError, llErrorContainer, merchantList, pullToRefresh, tvErrorHint);
    }
    // Example: if only tv_error_hint is absent, the first four lookups succeed and the message
    // ends with id/tv_error_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
