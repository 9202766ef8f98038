package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogSymbolListPopupBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout container;

  public DialogSymbolListPopupBinding(@NonNull CardView root, @NonNull EditText etSearch,
      @NonNull LinearLayout layoutSearchResult, @NonNull RecyclerView rvSymbolList) {
    this.root = root;
    // container holds the layoutSearchResult argument. etSearch and rvSymbolList are not stored on
    // the binding.
    this.container = layoutSearchResult;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
