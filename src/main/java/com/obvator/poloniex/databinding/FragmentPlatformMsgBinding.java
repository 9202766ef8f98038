/*
 * Gives typed access to the fragment_platform_msg layout, whose root is a PullToRefreshLayout
 * holding a Button, a LoadMoreRecyclerView, a second RecyclerView and a LottieAnimationView.
 * inflate creates the tree and passes it to bind. bind resolves the four children by id in a fixed
 * order. It either returns a filled holder or throws, naming the first id it could not find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentPlatformMsgBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshLayout rootView;
  @NonNull
  public final Button btnLogin;
  @NonNull
  public final LoadMoreRecyclerView list;
  @NonNull
  public final RecyclerView listCategory;
  @NonNull
  public final LottieAnimationView lottie;
  /**
   * Private: only bind calls it, after checking that each view is non-null.
   */
  private FragmentPlatformMsgBinding(@NonNull PullToRefreshLayout rootView, @NonNull Button btnLogin, @NonNull LoadMoreRecyclerView list, @NonNull RecyclerView listCategory, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.list = list;
    this.listCategory = listCategory;
    this.lottie = lottie;
  }
  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatformMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatformMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root, not parent, which bind casts to
    // PullToRefreshLayout. When asked, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_platform_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatformMsgBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order btn_login, list, list_category, lottie. If both list and
    // lottie are absent, only list is reported, because the break happens at the first miss.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.list;
      LoadMoreRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_category;
      RecyclerView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The cast needs the root of the passed tree to be a PullToRefreshLayout; any other root
      // type raises ClassCastException here.
      return new FragmentPlatformMsgBinding((PullToRefreshLayout) rootView, btnLogin, list, listCategory, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
