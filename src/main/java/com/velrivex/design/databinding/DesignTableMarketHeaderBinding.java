/*
 * Collects the twelve views of the design_table_market_header layout into final fields: text views
 * labelled pair, volume, price and change24h, three ascending and descending arrow image pairs,
 * and a divider View, all under a LinearLayout root. Both inflate overloads build the tree
 * detached, optionally add it to a parent, and pass the root to bind. bind walks the eleven ids in
 * a fixed order and stops at the first missing one, so a binding exists only when every field can
 * be set.
 */
package com.velrivex.design.databinding;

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
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignTableMarketHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pairText;

  @NonNull
  public final ImageView pairVolumeAscArrow;

  @NonNull
  public final ImageView pairVolumeDescArrow;

  @NonNull
  public final View volumeDivider;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView priceAscArrow;

  @NonNull
  public final ImageView priceDescArrow;

  @NonNull
  public final TextView change24hText;

  @NonNull
  public final ImageView change24hAscArrow;

  @NonNull
  public final ImageView change24hDescArrow;

  private DesignTableMarketHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView pairText, @NonNull ImageView pairVolumeAscArrow, @NonNull ImageView pairVolumeDescArrow, @NonNull View volumeDivider, @NonNull TextView volumeText, @NonNull TextView priceText, @NonNull ImageView priceAscArrow, @NonNull ImageView priceDescArrow, @NonNull TextView change24hText, @NonNull ImageView change24hAscArrow, @NonNull ImageView change24hDescArrow) {
    this.rootView = rootView;
    this.pairText = pairText;
    this.pairVolumeAscArrow = pairVolumeAscArrow;
    this.pairVolumeDescArrow = pairVolumeDescArrow;
    this.volumeDivider = volumeDivider;
    this.volumeText = volumeText;
    this.priceText = priceText;
    this.priceAscArrow = priceAscArrow;
    this.priceDescArrow = priceDescArrow;
    this.change24hText = change24hText;
    this.change24hAscArrow = change24hAscArrow;
    this.change24hDescArrow = change24hDescArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTableMarketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated from the root's XML attributes; the
    // header gets them only when added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTableMarketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the LinearLayout root as
    // the view handed to bind; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.design_table_market_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTableMarketHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step stores its id before searching, so the labelled block can break out with the
      // failing id in hand; lookups after a failure are never run.
      id = R.id.pair_text;
      TextView pairText = ViewBindings.findChildViewById(rootView, id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.pair_volume_asc_arrow;
      ImageView pairVolumeAscArrow = ViewBindings.findChildViewById(rootView, id);
      if (pairVolumeAscArrow == null) {
        break missingId;
      }

      id = R.id.pair_volume_desc_arrow;
      ImageView pairVolumeDescArrow = ViewBindings.findChildViewById(rootView, id);
      if (pairVolumeDescArrow == null) {
        break missingId;
      }

      // volumeDivider is taken as a plain View, so any view class with this id is accepted, unlike
      // the text and arrow fields, where a wrong class throws ClassCastException at assignment.
      id = R.id.volume_divider;
      View volumeDivider = ViewBindings.findChildViewById(rootView, id);
      if (volumeDivider == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_asc_arrow;
      ImageView priceAscArrow = ViewBindings.findChildViewById(rootView, id);
      if (priceAscArrow == null) {
        break missingId;
      }

      id = R.id.price_desc_arrow;
      ImageView priceDescArrow = ViewBindings.findChildViewById(rootView, id);
      if (priceDescArrow == null) {
        break missingId;
      }

      // Example: if change24h_text is missing, the seven lookups before it succeed, the break
      // leaves R.id.change24h_text in id, and the exception names that resource while the two
      // change24h arrows are never looked up.
      id = R.id.change24h_text;
      TextView change24hText = ViewBindings.findChildViewById(rootView, id);
      if (change24hText == null) {
        break missingId;
      }

      id = R.id.change24h_asc_arrow;
      ImageView change24hAscArrow = ViewBindings.findChildViewById(rootView, id);
      if (change24hAscArrow == null) {
        break missingId;
      }

      id = R.id.change24h_desc_arrow;
      ImageView change24hDescArrow = ViewBindings.findChildViewById(rootView, id);
      if (change24hDescArrow == null) {
        break missingId;
      }

      // Reached only once all eleven lookups found a view; the cast throws ClassCastException if
      // the layout's root element is not a LinearLayout.
      return new DesignTableMarketHeaderBinding((LinearLayout) rootView, pairText, pairVolumeAscArrow, pairVolumeDescArrow, volumeDivider, volumeText, priceText, priceAscArrow, priceDescArrow, change24hText, change24hAscArrow, change24hDescArrow);
    }
    // getResourceName expands the recorded id into its package:type/entry form, so the message
    // points at the exact view entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
