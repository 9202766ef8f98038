/*
 * Builds a binding over a LinearLayoutCompat holding a close ImageButton, a title, a RecyclerView
 * and a state text view. inflate inflates with no parent and passes the result to bind, which
 * resolves the children in order and calls the constructor. The constructor parameters btnClose
 * and withdrawNetworkList map to the fields closeButton and viewList.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Root is a LinearLayoutCompat. The title given to the constructor is not stored.
 */
public final class DialogSelectWithdrawNetworkBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView viewList;

  @NonNull
  public final TextView tvShowState;

  public DialogSelectWithdrawNetworkBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageButton btnClose, @NonNull TextView tvTitle,
      @NonNull RecyclerView withdrawNetworkList, @NonNull TextView tvShowState) {
    this.root = root;
    this.closeButton = btnClose;
    this.viewList = withdrawNetworkList;
    this.tvShowState = tvShowState;
  }

  @NonNull
  public static DialogSelectWithdrawNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means LayoutInflater drops the root's layout_* attributes and the view comes back
    // unattached.
    return bind(inflater.inflate(R.layout.dialog_select_withdraw_network, null, false));
  }

  @NonNull
  public static DialogSelectWithdrawNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. So the first view not found, in the order close_button, tv_title,
    // view_list, tv_show_state, is the one named in the exception.
    missingId:
    {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // tv_title must exist: if it is absent, bind breaks out and throws as it does for any other
      // missing view.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_list;
      RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      id = R.id.tv_show_state;
      TextView tvShowState = ViewBindings.findChildViewById(rootView, id);
      if (tvShowState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new DialogSelectWithdrawNetworkBinding((LinearLayoutCompat) rootView, closeButton,
          tvTitle, viewList, tvShowState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
