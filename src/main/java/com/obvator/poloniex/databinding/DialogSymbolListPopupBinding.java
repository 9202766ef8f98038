/*
 * Binds a CardView popup that contains a search EditText, a LinearLayout and a RecyclerView symbol
 * list. The inflate overloads create the view and pass it to bind. bind checks each child in turn
 * and throws as soon as one is missing, rather than collecting the failure through a labeled
 * block.
 */
package com.obvator.poloniex.databinding;

import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogSymbolListPopupBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView symbolList;

  public DialogSymbolListPopupBinding(@NonNull CardView root, @NonNull EditText etSearch,
      @NonNull LinearLayout layoutSearchResult, @NonNull RecyclerView rvSymbolList) {
    this.root = root;
    // container holds the layoutSearchResult argument, which is also the no-result layout.
    this.container = layoutSearchResult;
    this.etSearch = etSearch;
    this.llNoResult = layoutSearchResult;
    this.symbolList = rvSymbolList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogSymbolListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSymbolListPopupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only. The view is added after inflation if attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_symbol_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSymbolListPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reused for each lookup, so every throw names the id it just searched for. The order
    // et_search, ll_no_result, symbol_list decides which view is reported when several are absent.
    id = R.id.et_search;
    EditText etSearch = ViewBindings.findChildViewById(rootView, id);
    if (etSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.ll_no_result;
    // The view with id ll_no_result is read into a variable named layoutSearchResult and passed on
    // as that constructor argument.
    LinearLayout layoutSearchResult = ViewBindings.findChildViewById(rootView, id);
    if (layoutSearchResult == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.symbol_list;
    RecyclerView rvSymbolList = ViewBindings.findChildViewById(rootView, id);
    if (rvSymbolList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a CardView.
    return new DialogSymbolListPopupBinding((CardView) rootView, etSearch, layoutSearchResult, rvSymbolList);
  }
}
