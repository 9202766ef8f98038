/*
 * Gives typed access to the views of the web_view_controller layout: a title bar with back, close
 * and share buttons and a title text, a pull-to-refresh wrapper around the web view, and a
 * full-screen container. Callers obtain an instance from either inflate overload or from bind on
 * an existing root. bind finds each of the eight views in declaration order and stops at the first
 * absent one, throwing a NullPointerException with its resource name. A returned binding therefore
 * has every field set to a found view.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.velrivex.design.view.LollipopFixedWebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.velrivex.design.view.PullToRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WebViewControllerBinding implements ViewBinding {
  /**
   * The root FrameLayout is kept private and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout layoutTitle;
  @NonNull
  public final ImageView btnBack;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ImageView btnShare;
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final LollipopFixedWebView webView;
  @NonNull
  public final FrameLayout fullScreenContainer;
  private WebViewControllerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutTitle, @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull ImageView btnShare, @NonNull PullToRefreshLayout pullToRefresh, @NonNull LollipopFixedWebView webView, @NonNull FrameLayout fullScreenContainer) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.btnShare = btnShare;
    this.pullToRefresh = pullToRefresh;
    this.webView = webView;
    this.fullScreenContainer = fullScreenContainer;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. attachToParent decides whether
    // addView adds the root afterwards, and bind always binds the inflated root itself.
    View root = inflater.inflate(R.layout.web_view_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, and a null result breaks out of the block. The code
    // after the block reads that ID, so, for example, a missing btn_close leads to an exception
    // naming btn_close, and the five later views are not searched.
    missingId: {
      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // The web view is looked up by ID among the root's descendants like the other children, not
      // found through pullToRefresh.
      id = R.id.web_view;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point. The cast requires a FrameLayout root and throws
      // ClassCastException otherwise.
      return new WebViewControllerBinding((FrameLayout) rootView, layoutTitle, btnBack, btnClose, tvTitle, btnShare, pullToRefresh, webView, fullScreenContainer);
    }
    // This point is reached only by a break. id then names the first view not found, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
