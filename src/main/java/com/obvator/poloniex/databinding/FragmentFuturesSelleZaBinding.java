/*
 * Binds the fragment_futures_selle_za layout: finish and tip icons, a transfer label, two
 * ConstraintLayout sections with an arrow icon, a view stored as plain View, and a TabLayout
 * paired with a ViewPager2. inflate builds the tree and passes the root to bind. bind resolves
 * nine required children by ID and throws on the first one absent, so an instance never carries a
 * null field. The private root is reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentFuturesSelleZaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivFinish;
  @NonNull
  public final ImageView ivTip;
  @NonNull
  public final TextView tvTransfer;
  @NonNull
  public final ConstraintLayout clTopGift;
  @NonNull
  public final ImageView ivArrowDown;
  @NonNull
  public final ConstraintLayout clDetail;
  /**
   * Kept as a plain View, so callers cast it to use anything beyond View methods; bind accepts any
   * view class under this ID.
   */
  @NonNull
  public final View profit;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final ViewPager2 viewPager2;
  /**
   * Private; only a bind call in which every lookup succeeded creates an instance.
   */
  private FragmentFuturesSelleZaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish, @NonNull ImageView ivTip, @NonNull TextView tvTransfer, @NonNull ConstraintLayout clTopGift, @NonNull ImageView ivArrowDown, @NonNull ConstraintLayout clDetail, @NonNull View profit, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivTip = ivTip;
    this.tvTransfer = tvTransfer;
    this.clTopGift = clTopGift;
    this.ivArrowDown = ivArrowDown;
    this.clDetail = clDetail;
    this.profit = profit;
    this.tabs = tabs;
    this.viewPager2 = viewPager2;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuturesSelleZaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root starts out detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturesSelleZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only influences layout params, and attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_futures_selle_za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuturesSelleZaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so a break leaves id naming the first missing view in this
    // order.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.cl_top_gift;
      // The cast to ConstraintLayout fails with ClassCastException if the layout uses another
      // class under this ID, before the null check runs.
      ConstraintLayout clTopGift = ViewBindings.findChildViewById(rootView, id);
      if (clTopGift == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.profit;
      View profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // Checked after tabs; linking the two is not done here and is up to the caller.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentFuturesSelleZaBinding((LinearLayout) rootView, ivFinish, ivTip, tvTransfer, clTopGift, ivArrowDown, clDetail, profit, tabs, viewPager2);
    }
    // getResourceName gives the full resource name of the first missing ID for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
