/*
 * Binds the coin state layout: a toolbar, a search input, two switches, a time label, a
 * pull-to-refresh container with a list, and an empty-state text. bind looks up eight ids in order
 * and builds the binding only when all are present; otherwise it throws for the first missing id.
 * The inflate overloads just create the view tree and call bind.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.view.inputs.CleanableInputWidget;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentCoinStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final CleanableInputWidget search;
  /**
   * cbAbnormalNetwork and cbHideDisable share the BasicSwitchView type and are distinguished only
   * by their ids, cb_abnormal_network and cb_hide_disable.
   */
  @NonNull
  public final BasicSwitchView cbAbnormalNetwork;
  @NonNull
  public final BasicSwitchView cbHideDisable;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final PullToRefreshLayout pull;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final TextView tvEmpty;
  private FragmentCoinStateBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull CleanableInputWidget search, @NonNull BasicSwitchView cbAbnormalNetwork, @NonNull BasicSwitchView cbHideDisable, @NonNull TextView tvTime, @NonNull PullToRefreshLayout pull, @NonNull RecyclerView list, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.search = search;
    this.cbAbnormalNetwork = cbAbnormalNetwork;
    this.cbHideDisable = cbHideDisable;
    this.tvTime = tvTime;
    this.pull = pull;
    this.list = list;
    this.tvEmpty = tvEmpty;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coin_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinStateBinding bind(@NonNull View rootView) {
    int id;
    // Example: if toolbar and search exist but cb_abnormal_network does not, the break leaves id
    // as R.id.cb_abnormal_network and the five later lookups never run.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search;
      // findChildViewById returns null when no descendant of the root has this id, which routes
      // control to the throw.
      CleanableInputWidget search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.cb_abnormal_network;
      BasicSwitchView cbAbnormalNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cbAbnormalNetwork == null) {
        break missingId;
      }

      id = R.id.cb_hide_disable;
      BasicSwitchView cbHideDisable = ViewBindings.findChildViewById(rootView, id);
      if (cbHideDisable == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshLayout pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast fails with ClassCastException.
      return new FragmentCoinStateBinding((LinearLayout) rootView, toolbar, search, cbAbnormalNetwork, cbHideDisable, tvTime, pull, list, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the missing view's resource name, ending in id/cb_abnormal_network in the
    // case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
