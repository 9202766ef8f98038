package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class DialogTradeTypeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  /**
   * Only root and line are kept. The tabLayout and viewPager2 arguments are not stored.
   */
  public DialogTradeTypeInfoBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.root = root;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
