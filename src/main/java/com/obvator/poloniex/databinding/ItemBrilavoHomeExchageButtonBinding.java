/*
 * Binds the item_brilavo_home_exchage_button layout, whose root is itself a Button. inflate
 * creates it, attaches it to parent only on request, and passes it to bind, which casts it without
 * looking up any children.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBrilavoHomeExchageButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public ItemBrilavoHomeExchageButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemBrilavoHomeExchageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_brilavo_home_exchage_button, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Throws ClassCastException if the given root is not a Button. There is no id check that could
   * fail.
   */
  @NonNull
  public static ItemBrilavoHomeExchageButtonBinding bind(@NonNull View rootView) {
    return new ItemBrilavoHomeExchageButtonBinding((Button) rootView);
  }
}
