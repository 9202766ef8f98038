/*
 * Binds the views of fragment_country_selection under a LinearLayout root: a cancel text, a search
 * field with a clear icon, a list, two side bars and an included error layout. inflate always goes
 * through bind. bind resolves each child in turn and wraps the included error view in its own
 * nested binding. A missing view, here or inside the nested layout, stops binding with a
 * NullPointerException naming it.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.commonui.R;
import com.velrivex.design.view.WaveSideBar;

/**
 * Binding for fragment_country_selection.
 */
public final class FragmentCountrySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Exposed as a nested binding instead of a raw view, so its inner text view is reached as
   * errorContainer.viewRoot.
   */
  @NonNull
  public final LayoutCountryErrorBinding errorContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  /**
   * This WaveSideBar is a different class from the imported one held by viewSideBar. The two share
   * a simple name, so this one is written fully qualified, and both are required.
   */
  @NonNull
  public final com.obvator.poloniex.widget.WaveSideBar letterIndexBar;

  @NonNull
  public final RecyclerView viewCountryList;

  @NonNull
  public final WaveSideBar viewSideBar;

  private FragmentCountrySelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull LayoutCountryErrorBinding errorContainer, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull com.obvator.poloniex.widget.WaveSideBar letterIndexBar, @NonNull RecyclerView viewCountryList, @NonNull WaveSideBar viewSideBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorContainer = errorContainer;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.letterIndexBar = letterIndexBar;
    this.viewCountryList = viewCountryList;
    this.viewSideBar = viewSideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the fragment's own root rather than
    // parent, so bind never sees the parent.
    View root = inflater.inflate(R.layout.fragment_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      // The included layout is first found as a plain View. Its real type is settled by the nested
      // bind below.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind casts this view to FrameLayout and throws its own NullPointerException if
      // view_root is missing inside it. It runs before et_search is checked, so a fault in the
      // included layout is reported ahead of any later missing view.
      LayoutCountryErrorBinding binding_errorContainer = LayoutCountryErrorBinding.bind(errorContainer);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.letter_index_bar;
      com.obvator.poloniex.widget.WaveSideBar letterIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (letterIndexBar == null) {
        break missingId;
      }

      id = R.id.view_country_list;
      RecyclerView viewCountryList = ViewBindings.findChildViewById(rootView, id);
      if (viewCountryList == null) {
        break missingId;
      }

      id = R.id.view_side_bar;
      WaveSideBar viewSideBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSideBar == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every lookup and the nested bind have
      // succeeded.
      return new FragmentCountrySelectionBinding((LinearLayout) rootView, cancelButton, binding_errorContainer, etSearch, ivClear, letterIndexBar, viewCountryList, viewSideBar);
    }
    // id still holds the ID of the failed lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
