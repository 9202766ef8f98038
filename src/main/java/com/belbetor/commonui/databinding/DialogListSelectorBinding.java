/*
 * Binds the dialog_list_selector layout: a ConstraintLayout root with a close ImageButton, a
 * RecyclerView list and a title TextView. The single inflate method inflates without a parent and
 * checks the three children in nested order, so it returns a binding only when all three exist.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.commonui.R;

public final class DialogListSelectorBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final ImageButton close;
  public final RecyclerView list;
  public final TextView title;

  public DialogListSelectorBinding(ConstraintLayout rootView, ImageButton close, RecyclerView list, TextView title) {
    super();
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.title = title;
  }

  public static DialogListSelectorBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_list_selector, null, false);
    // id is reassigned before each lookup, so when a check fails and control falls through to the
    // throw, the message names the missing view. For example, it names R.id.list when close exists
    // but list does not.
    int id = R.id.close;
    ImageButton close = (ImageButton)ViewBindings.findChildViewById(view, id);
    if(close != null) {
      id = R.id.list;
      RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if(list != null) {
        id = R.id.title;
        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
        if(title != null) {
          return new DialogListSelectorBinding(((ConstraintLayout)view), close, list, title);
        }
      }
    }

    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
