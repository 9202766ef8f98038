/*
 * Binds the fragment_wallet_future layout: a LinearLayout root and fifteen descendants held in
 * final public fields. Those descendants include a SearchView, a PoloEmptyView, a
 * ConstraintLayout, a Lottie animation view and a ViewPager2. Construction follows one path:
 * inflate reads the layout, bind resolves every id in a fixed order, and only a complete set of
 * views reaches the private constructor. A missing view stops the process with a
 * NullPointerException naming that id, so no partly filled binding can exist. Field names mirror
 * the id names, for example clApr from R.id.cl_apr.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.velrivex.design.view.PoloEmptyView;
import com.velrivex.design.view.SearchView;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWalletFutureBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SearchView a;
  @NonNull
  public final RecyclerView b;
  @NonNull
  public final View c;
  @NonNull
  public final ConstraintLayout clApr;
  @NonNull
  public final PoloEmptyView e;
  @NonNull
  public final ImageView ivEye;
  @NonNull
  public final View j;
  @NonNull
  public final View k;
  @NonNull
  public final LottieAnimationView l;
  @NonNull
  public final View n;
  @NonNull
  public final TextView p;
  @NonNull
  public final View t;
  @NonNull
  public final TextView tvApr;
  @NonNull
  public final TextView tvAssets;
  @NonNull
  public final ViewPager2 u;
  /**
   * Sixteen parameters are stored one to one. Five share the plain View type and three the
   * TextView type, so the argument order in bind must follow this order exactly; a swap within
   * those groups compiles without complaint.
   */
  private FragmentWalletFutureBinding(@NonNull LinearLayout rootView, @NonNull SearchView a, @NonNull RecyclerView b, @NonNull View c, @NonNull ConstraintLayout clApr, @NonNull PoloEmptyView e, @NonNull ImageView ivEye, @NonNull View j, @NonNull View k, @NonNull LottieAnimationView l, @NonNull View n, @NonNull TextView p, @NonNull View t, @NonNull TextView tvApr, @NonNull TextView tvAssets, @NonNull ViewPager2 u) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.clApr = clApr;
    this.e = e;
    this.ivEye = ivEye;
    this.j = j;
    this.k = k;
    this.l = l;
    this.n = n;
    this.p = p;
    this.t = t;
    this.tvApr = tvApr;
    this.tvAssets = tvAssets;
    this.u = u;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received; there is no new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentWalletFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater returns the layout root itself. When
    // attaching is requested, addView does it.
    View root = inflater.inflate(R.layout.fragment_wallet_future, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletFutureBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup below breaks out of this block to the error path, skipping the return.
    missingId: {
      id = R.id.a;
      SearchView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so the value left in id always identifies the
      // lookup that failed.
      id = R.id.cl_apr;
      ConstraintLayout clApr = ViewBindings.findChildViewById(rootView, id);
      if (clApr == null) {
        break missingId;
      }

      id = R.id.e;
      PoloEmptyView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The lookups do not depend on one another. Their order only decides which id is named when
      // more than one is absent.
      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      LottieAnimationView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.t;
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      TextView tvApr = ViewBindings.findChildViewById(rootView, id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.u;
      ViewPager2 u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      // The root's type is not checked until this point. A root that is not a LinearLayout passes
      // every child lookup and then throws ClassCastException here.
      return new FragmentWalletFutureBinding((LinearLayout) rootView, a, b, c, clApr, e, ivEye, j, k, l, n, p, t, tvApr, tvAssets, u);
    }
    // Example: if iv_eye is the first missing id, the five lookups before it succeed and the sixth
    // breaks with id equal to R.id.iv_eye. The message then reads "Missing required view with ID:
    // " followed by <package>:id/iv_eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
