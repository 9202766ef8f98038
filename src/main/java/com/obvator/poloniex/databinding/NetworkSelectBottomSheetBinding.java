/*
 * Binds the network_select_bottom_sheet layout. inflate builds the view tree without attaching it
 * and hands its root to bind. bind finds the icon, content and rv children and wraps them,
 * together with the LinearLayoutCompat root, in one binding. The lookups run in a fixed order, and
 * the first id not found stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class NetworkSelectBottomSheetBinding implements ViewBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat content;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat root;

  /**
   * The close icon.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * The network list.
   */
  @NonNull
  public final RecyclerView viewList;

  /**
   * The argument order differs from the field order: the second view, found under R.id.icon,
   * becomes ivClose, and the last, found under R.id.rv, becomes viewList.
   */
  public NetworkSelectBottomSheetBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat root,
      @NonNull ImageView icon, @NonNull androidx.appcompat.widget.LinearLayoutCompat content,
      @NonNull RecyclerView rv) {
    this.root = root;
    this.content = content;
    this.ivClose = icon;
    this.viewList = rv;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NetworkSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root rather than parent; parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.network_select_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkSelectBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.content;
      androidx.appcompat.widget.LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayoutCompat, even when all
      // three children were found.
      return new NetworkSelectBottomSheetBinding(
          (androidx.appcompat.widget.LinearLayoutCompat) rootView, icon, content, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
