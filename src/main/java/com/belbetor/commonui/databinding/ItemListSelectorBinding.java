package com.belbetor.commonui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One row of the list selector sheet (layout item_list_selector); the sheet's adapter looks up
 * its views.
 */
public final class ItemListSelectorBinding implements ViewBinding {

  public final ImageView icon;
  public final TextView text;
  public final ConstraintLayout rootView;

  public ItemListSelectorBinding(ImageView icon, TextView text, ConstraintLayout rootView) {
    this.icon = icon;
    this.text = text;
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
