/*
 * Binds the layout_list layout, a ConstraintLayout root containing a RecyclerView with id list.
 * Its one inflate method inflates with no parent, looks up the list, and throws a
 * NullPointerException naming the id if the list is absent.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.commonui.R;

public final class LayoutListBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final RecyclerView list;

  public LayoutListBinding(ConstraintLayout rootView, RecyclerView list) {
    super();
    this.rootView = rootView;
    this.list = list;
  }

  public static LayoutListBinding inflate(LayoutInflater inflater) {
    // With no parent passed, the result is never attached here; callers add getRoot to a container
    // themselves.
    View view = inflater.inflate(R.layout.layout_list, null, false);
    int id = R.id.list;
    RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
    if(list == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    return new LayoutListBinding(((ConstraintLayout)view), list);
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
