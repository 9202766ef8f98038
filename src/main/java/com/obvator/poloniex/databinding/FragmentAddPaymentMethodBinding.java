/*
 * Holds typed references to the eleven child views of the fragment_add_payment_method layout:
 * cancel and save buttons, two ConstraintLayout containers, an error image and its container, a
 * pull-to-refresh view, a RecyclerView and three text views. inflate creates the layout and
 * delegates to bind. bind resolves each ID in a fixed order and builds the instance only once all
 * of them are present. Since every field is final and non-null, callers can use any of them right
 * after inflate or bind returns, with no null checks.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btCancel;
  @NonNull
  public final Button btSave;
  @NonNull
  public final ConstraintLayout clButtonContainer;
  @NonNull
  public final ConstraintLayout clTopContainer;
  @NonNull
  public final ImageView ivError;
  @NonNull
  public final LinearLayout llErrorContainer;
  /**
   * A descendant found by ID, not the root; the root of this layout is a LinearLayout.
   */
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvAdd;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final TextView tvTitle;
  private FragmentAddPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel, @NonNull Button btSave, @NonNull ConstraintLayout clButtonContainer, @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivError, @NonNull LinearLayout llErrorContainer, @NonNull PullToRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView tvAdd, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.clButtonContainer = clButtonContainer;
    this.clTopContainer = clTopContainer;
    this.ivError = ivError;
    this.llErrorContainer = llErrorContainer;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching.
    // addView below attaches only when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves the missing ID in id. The search
    // order, from bt_cancel to tv_title, decides which name is reported when several are missing.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_button_container;
      ConstraintLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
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

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point, so every constructor argument is
      // non-null.
      return new FragmentAddPaymentMethodBinding((LinearLayout) rootView, btCancel, btSave, clButtonContainer, clTopContainer, ivError, llErrorContainer, pullToRefresh, recyclerView, tvAdd, tvHint, tvTitle);
    }
    // getResourceName gives the readable name for the stored ID. A missing iv_error, for example,
    // is reported by that entry name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
