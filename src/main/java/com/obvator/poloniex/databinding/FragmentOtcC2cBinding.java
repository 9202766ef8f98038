/*
 * Holds typed references for the fragment_otc_c2c layout: a LinearLayout root and fifteen
 * children, among them three ConstraintLayout containers, a TabLayout, two EditTexts, a RadioGroup
 * and a ViewPager2. inflate builds the tree from the layout resource and hands its root to bind.
 * bind resolves the fifteen IDs in declaration order and either passes them all to the private
 * constructor or throws for the first one absent. The class keeps no state beyond these final
 * references and sets no listeners or adapters.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.EditText;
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

public final class FragmentOtcC2cBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clCurrencySwitchContainer;
  @NonNull
  public final ConstraintLayout clInvalidFaitContainer;
  @NonNull
  public final ConstraintLayout clTopContainer;
  /**
   * Material TabLayout. The view under currency_tablayout must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout currencyTablayout;
  @NonNull
  public final EditText etAmount;
  @NonNull
  public final EditText etSearch;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivFilter;
  @NonNull
  public final ImageView ivFilterPoint;
  @NonNull
  public final ImageView ivMore;
  /**
   * Only the group is bound; any buttons inside it get no fields of their own here.
   */
  @NonNull
  public final RadioGroup rgSide;
  @NonNull
  public final TextView tvFait;
  @NonNull
  public final TextView tvFilter;
  @NonNull
  public final TextView tvSearchHint;
  /**
   * Bound as found; this class sets no adapter on the pager.
   */
  @NonNull
  public final ViewPager2 viewpagerContent;
  /**
   * Private constructor, called only from bind once all sixteen views, the root included, are in
   * hand.
   */
  private FragmentOtcC2cBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCurrencySwitchContainer, @NonNull ConstraintLayout clInvalidFaitContainer, @NonNull ConstraintLayout clTopContainer, @NonNull TabLayout currencyTablayout, @NonNull EditText etAmount, @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivFilterPoint, @NonNull ImageView ivMore, @NonNull RadioGroup rgSide, @NonNull TextView tvFait, @NonNull TextView tvFilter, @NonNull TextView tvSearchHint, @NonNull ViewPager2 viewpagerContent) {
    this.rootView = rootView;
    this.clCurrencySwitchContainer = clCurrencySwitchContainer;
    this.clInvalidFaitContainer = clInvalidFaitContainer;
    this.clTopContainer = clTopContainer;
    this.currencyTablayout = currencyTablayout;
    this.etAmount = etAmount;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivFilterPoint = ivFilterPoint;
    this.ivMore = ivMore;
    this.rgSide = rgSide;
    this.tvFait = tvFait;
    this.tvFilter = tvFilter;
    this.tvSearchHint = tvSearchHint;
    this.viewpagerContent = viewpagerContent;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcC2cBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcC2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching. If inflate attached the view, it would return
    // parent, and bind would look for the IDs in the wrong view.
    View root = inflater.inflate(R.layout.fragment_otc_c2c, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException; callers passing true must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcC2cBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either with the return at its end or with a break at the first null lookup.
    // id is set before every lookup, so at a break it names the view that failed.
    missingId: {
      id = R.id.cl_currency_switch_container;
      ConstraintLayout clCurrencySwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCurrencySwitchContainer == null) {
        break missingId;
      }

      id = R.id.cl_invalid_fait_container;
      ConstraintLayout clInvalidFaitContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInvalidFaitContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.currency_tablayout;
      TabLayout currencyTablayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyTablayout == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter_point;
      ImageView ivFilterPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterPoint == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rg_side;
      RadioGroup rgSide = ViewBindings.findChildViewById(rootView, id);
      if (rgSide == null) {
        break missingId;
      }

      id = R.id.tv_fait;
      TextView tvFait = ViewBindings.findChildViewById(rootView, id);
      if (tvFait == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // Last check. If everything before it exists but viewpager_content does not, id is
      // R.id.viewpager_content when the block exits.
      id = R.id.viewpager_content;
      ViewPager2 viewpagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentOtcC2cBinding((LinearLayout) rootView, clCurrencySwitchContainer, clInvalidFaitContainer, clTopContainer, currencyTablayout, etAmount, etSearch, ivBack, ivFilter, ivFilterPoint, ivMore, rgSide, tvFait, tvFilter, tvSearchHint, viewpagerContent);
    }
    // The message is built from the ID's resource name, so it reads like
    // package:id/viewpager_content rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
