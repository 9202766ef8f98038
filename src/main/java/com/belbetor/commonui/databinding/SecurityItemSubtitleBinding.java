package com.belbetor.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SecurityItemSubtitleBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final TextView text;

  /**
   * Root is a LinearLayout with one text view; both references are stored unchanged.
   */
  public SecurityItemSubtitleBinding(LinearLayout rootView, TextView text) {
    super();
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
