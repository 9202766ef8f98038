/*
 * Binds the fragment_payment_metod_detail layout to five typed child views and its LinearLayout
 * root. The inflate overloads produce the tree and call bind. bind walks the IDs in order and
 * throws a NullPointerException naming the first one missing, so a returned instance has every
 * field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentPaymentMetodDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btDelete;
  @NonNull
  public final TextView btEdit;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvTitle;
  /**
   * Only bind invokes this, after confirming each of the five views exists.
   */
  private FragmentPaymentMetodDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete, @NonNull TextView btEdit, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btEdit = btEdit;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMetodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMetodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // explicitly, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_payment_metod_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMetodDetailBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control breaks out of this block with id naming the missing view,
    // skipping the constructor.
    missingId: {
      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      TextView btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the cast requires the layout's root element to
      // be a LinearLayout.
      return new FragmentPaymentMetodDetailBinding((LinearLayout) rootView, btDelete, btEdit, ivBack, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
