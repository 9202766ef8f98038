/*
 * Binds the layout_me_item layout: a LinearLayout root holding a TextView content and an ImageView
 * icon. inflate creates the tree, adds it to parent if asked, and calls bind, which finds both
 * children and builds the binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class LayoutMeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView content;

  /**
   * Parameter order is icon, root, textView, with root second, unlike the other bindings here.
   */
  public LayoutMeItemBinding(@NonNull ImageView icon, @NonNull LinearLayout root,
      @NonNull TextView textView) {
    this.root = root;
    this.icon = icon;
    this.content = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_me_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // content is looked up before icon, so it is the one reported when both are absent.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new LayoutMeItemBinding(icon, (LinearLayout) rootView, content);
    }
    // Reached only via break, with id naming whichever of content or icon was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
