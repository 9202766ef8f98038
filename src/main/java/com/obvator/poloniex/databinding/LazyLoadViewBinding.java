/*
 * Inflates the lazy load view layout, a FrameLayout root holding a ViewStub, and keeps both views.
 * The two-argument inflate does the inflation and the stub lookup and never attaches. The
 * three-argument overload calls it first and attaches afterwards, so a missing stub throws before
 * the parent is touched.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/** The view binding for the R.layout.lazy_load_view resource. */
public final class LazyLoadViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * This is the stub as found right after inflation; inflating it later replaces it in the
   * hierarchy with its target layout.
   */
  @NonNull
  public final ViewStub viewStub;

  public LazyLoadViewBinding(@NonNull final FrameLayout root, @NonNull final ViewStub viewStub) {
    this.root = root;
    this.viewStub = viewStub;
  }

  @NonNull
  public static LazyLoadViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The parent only supplies layout params here; the tree stays detached.
    final View rootView = inflater.inflate(R.layout.lazy_load_view, parent, false);
    final ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.view_stub);
    // A missing stub aborts with the resource name of R.id.view_stub.
    if (viewStub == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.view_stub);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LazyLoadViewBinding((FrameLayout) rootView, viewStub);
  }

  @NonNull
  public static LazyLoadViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final LazyLoadViewBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(binding.root);
    }
    return binding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
