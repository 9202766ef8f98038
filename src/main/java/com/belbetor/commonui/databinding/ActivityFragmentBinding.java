/*
 * Wraps the FragmentContainerView that forms the whole activity_fragment layout. A single inflate
 * method builds the binding directly, with no separate bind step.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.belbetor.commonui.R;

public final class ActivityFragmentBinding implements ViewBinding {

  public final FragmentContainerView rootView;

  public ActivityFragmentBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  public static ActivityFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so attachToParent true needs a
    // non-null parent or addView throws.
    View view = inflater.inflate(R.layout.activity_fragment, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    if(view == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityFragmentBinding(((FragmentContainerView)view));
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
