/*
 * Fills NavigationBar's bound view fields by looking each one up by id in the inflated source view
 * and checking its type, then clears them again on unbind. The ButterKnife.bind call in
 * NavigationBar creates it, and unbind may run once.
 */
package com.cylabex.resources.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylabex.sdk.res.R;

public class NavigationBar_ViewBinding implements Unbinder {
  private NavigationBar target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or the view has another
   * type, so a layout lacking any of these nine views fails at bind time instead of later.
   */
  @UiThread
  public NavigationBar_ViewBinding(NavigationBar target, View source) {
    this.target = target;

    target.mTvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_navigation_title, "field 'mTvNavigationTitle'", TextView.class);
    target.mIvNavigationLeft = Utils.findRequiredViewAsType(source, R.id.m_iv_navigation_back, "field 'mIvNavigationLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.mLeftText, "field 'tvLeft'", TextView.class);
    target.viewStup = Utils.findRequiredViewAsType(source, R.id.view_stup, "field 'viewStup'", ViewStub.class);
    target.mTvNavigationRightText = Utils.findRequiredViewAsType(source, R.id.m_tv_navigation_right_text, "field 'mTvNavigationRightText'", TextView.class);
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_right_one, "field 'mIvOne'", ImageView.class);
    target.mivTwo = Utils.findRequiredViewAsType(source, R.id.iv_right_two, "field 'mivTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_right_three, "field 'mIvThree'", ImageView.class);
    target.mIvNavigationLeftBg = Utils.findRequiredViewAsType(source, R.id.m_iv_navigation_bg, "field 'mIvNavigationLeftBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationBar target = this.target;
    // The first unbind clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the bar's getters return null, and its setters can no longer reach these views.
    target.mTvNavigationTitle = null;
    target.mIvNavigationLeft = null;
    target.tvLeft = null;
    target.viewStup = null;
    target.mTvNavigationRightText = null;
    target.mIvOne = null;
    target.mivTwo = null;
    target.mIvThree = null;
    target.mIvNavigationLeftBg = null;
  }
}
