/*
 * Gives typed access to the dialog_future_free_position layout: its LinearLayout root, one
 * RecyclerView and three TextViews. Both inflate overloads end in bind, which looks up each child
 * by ID in a fixed order and either builds the binding or throws at the first ID it cannot find.
 * Every field is final and set once by the private constructor, so a binding never holds a null
 * view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogFutureFreePositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btPositive;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogFutureFreePositionBinding(@NonNull LinearLayout rootView, @NonNull TextView btPositive, @NonNull RecyclerView rv, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btPositive = btPositive;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFutureFreePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFutureFreePositionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent instead of
    // the new root, and bind would then search the wrong view. Attaching is done by hand below, so
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_future_free_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFutureFreePositionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the absent view. If rv is missing, id
    // is R.id.rv, tv_content and tv_title are never looked up, and the message names rv.
    missingId:
    {
      id = R.id.bt_positive;
      TextView btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new DialogFutureFreePositionBinding((LinearLayout) rootView, btPositive, rv, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
