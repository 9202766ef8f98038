/*
 * Binds the four children of the fragment_htx_bind_other_account layout, a back icon and three
 * text views, to a LinearLayout root. Either inflate overload creates the tree and calls bind,
 * which finds each child by id in turn and builds the binding only when all four are present. The
 * first missing id stops the search and is reported in a NullPointerException.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for fragment_htx_bind_other_account.
 */
public final class FragmentHtxBindOtherAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvBindOther;

  private FragmentHtxBindOtherAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvAccount, @NonNull TextView tvConfirm, @NonNull TextView tvBindOther) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAccount = tvAccount;
    this.tvConfirm = tvConfirm;
    this.tvBindOther = tvBindOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtxBindOtherAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtxBindOtherAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is left to addView so attachToParent true
    // works only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_htx_bind_other_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtxBindOtherAccountBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks past the return; id holds the id that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when the three views before it are all present.
      id = R.id.tv_bind_other;
      TextView tvBindOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOther == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentHtxBindOtherAccountBinding((LinearLayout) rootView, ivBack, tvAccount, tvConfirm, tvBindOther);
    }
    // Converts the failed numeric id into its resource name, such as one ending in id/tv_account,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
