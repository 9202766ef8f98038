package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding that holds only its FrameLayout root, which getRoot returns.
 */
public final class NtsOrderListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NtsOrderListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ProgressBar tag) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
