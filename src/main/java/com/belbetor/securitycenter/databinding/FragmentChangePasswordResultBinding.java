/*
 * View binding for the change-password result layout. inflate builds the view tree, attaches it to
 * the parent only when asked, and passes the root to bind. bind needs a single child, the action
 * button, and throws a NullPointerException naming its id when it is absent.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.securitycenter.R;

public final class FragmentChangePasswordResultBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public FragmentChangePasswordResultBinding(ConstraintLayout rootView,
      Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentChangePasswordResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so the inflated root is returned; attaching to the
    // parent is done separately.
    View root = inflater.inflate(R.layout.fragment_change_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or attached root alike, since lookups are done from the root
    // downward.
    return bind(root);
  }

  public static FragmentChangePasswordResultBinding bind(View rootView) {
    int id = R.id.action_button;
    // The only required child; any other views in the layout are not bound.
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout, so another root type throws ClassCastException.
    return new FragmentChangePasswordResultBinding((ConstraintLayout) rootView, actionButton);
  }
}
