/*
 * Binds the item_brilavo_home_airdrop_calendar_title layout. inflate creates the tree unattached,
 * optionally adds it to parent, and passes it to bind. bind requires two text children by id and
 * either builds the binding or throws naming the first absent one. Keeping bind separate lets an
 * already inflated view be wrapped without inflating again.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the airdrop calendar title row: its title and the rewards line.
 */
public final class ItemBrilavoHomeAirdropCalendarTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAirdropsEffect;

  public ItemBrilavoHomeAirdropCalendarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvAirdropsEffect) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAirdropsEffect = tvAirdropsEffect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrilavoHomeAirdropCalendarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag stops the inflater from attaching. The explicit addView below does that
    // instead, so both paths end in the same bind call.
    View rootView = inflater.inflate(R.layout.item_brilavo_home_airdrop_calendar_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this branch runs only when attachToParent is true and calls
      // addView on it.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ItemBrilavoHomeAirdropCalendarTitleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. tv_title is checked first, so it is the one reported when both are absent.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_airdrops_effect;
      TextView tvAirdropsEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvAirdropsEffect == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children were found.
      return new ItemBrilavoHomeAirdropCalendarTitleBinding((ConstraintLayout) rootView, tvTitle, tvAirdropsEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
