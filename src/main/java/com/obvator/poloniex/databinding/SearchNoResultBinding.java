package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the LinearLayout root; there is no factory to inflate it.
 */
public final class SearchNoResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SearchNoResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
