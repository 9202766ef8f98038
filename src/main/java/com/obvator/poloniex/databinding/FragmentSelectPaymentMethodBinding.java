/*
 * Gives typed access to the fragment_select_payment_method layout: a LinearLayout root holding an
 * EditText, two ImageViews, a nested LinearLayout, a RecyclerView and two TextViews. The inflate
 * overloads create the view tree and pass it to bind. bind resolves the seven children by id in
 * declaration order and returns a holder only if every one is found. A missing view raises an
 * exception naming its id.
 */
package com.obvator.poloniex.databinding;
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
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentSelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText etSearch;
  @NonNull
  public final ImageView ivClearIcon;
  @NonNull
  public final ImageView ivError;
  @NonNull
  public final LinearLayout llErrorContainer;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvHint;
  /**
   * Private; bind is the only caller and checks each argument for null first.
   */
  private FragmentSelectPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivClearIcon, @NonNull ImageView ivError, @NonNull LinearLayout llErrorContainer, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearIcon = ivClearIcon;
    this.ivError = ivError;
    this.llErrorContainer = llErrorContainer;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root, not parent, which bind needs
    // for its LinearLayout cast. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking, so the break leaves id naming the first miss. For
    // example, if iv_error and tv_hint are both absent, only R.id.iv_error is reported, since the
    // search stops there.
    missingId: {
      id = R.id.et_search;
      // The generic lookup result is assigned to EditText, so a view of another class with this id
      // throws ClassCastException before the null check.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_icon;
      ImageView ivClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearIcon == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new FragmentSelectPaymentMethodBinding((LinearLayout) rootView, etSearch, ivClearIcon, ivError, llErrorContainer, recyclerView, tvCancel, tvHint);
    }
    // Maps the failing int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
