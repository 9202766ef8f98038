/*
 * Binds one inflated layout by resolving each child view it needs by resource id and holding the
 * results in final fields, so callers reach them without repeated lookups. Callers either go
 * through inflate, which builds the view tree from the layout resource and then hands it to bind,
 * or call bind on a tree they already have. bind looks up the children in a fixed order and either
 * returns a fully populated instance or throws, so no instance ever holds a null view. After that
 * the object only hands back references and keeps no other state.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Instances come only from bind, because the constructor is private, and every public field points
 * into the same view tree that getRoot returns.
 */
public final class FragmentSelectWithdrawlTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressBook;

  @NonNull
  public final ConstraintLayout clAddressBook;

  @NonNull
  public final ConstraintLayout clChainWithdrawl;

  @NonNull
  public final ConstraintLayout clInnerTransfer;

  @NonNull
  public final TextView free;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final TextView onChain;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView savedAddressBooks;

  @NonNull
  public final ConstraintLayout tip;

  @NonNull
  public final TextView transfer;

  @NonNull
  public final TextView tvTitle;

  private FragmentSelectWithdrawlTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressBook, @NonNull ConstraintLayout clAddressBook,
      @NonNull ConstraintLayout clChainWithdrawl, @NonNull ConstraintLayout clInnerTransfer,
      @NonNull TextView free, @NonNull ImageView ivBook, @NonNull ImageView ivChain,
      @NonNull ImageView ivFinish, @NonNull ImageView ivHistory, @NonNull ImageView ivIcon,
      @NonNull ImageView ivTransfer, @NonNull TextView onChain, @NonNull TextView receiver,
      @NonNull TextView savedAddressBooks, @NonNull ConstraintLayout tip,
      @NonNull TextView transfer, @NonNull TextView tvTitle) {
    // References are stored as given without checks; the non-null guarantee rests on bind having
    // tested each lookup first.
    this.rootView = rootView;
    this.addressBook = addressBook;
    this.clAddressBook = clAddressBook;
    this.clChainWithdrawl = clChainWithdrawl;
    this.clInnerTransfer = clInnerTransfer;
    this.free = free;
    this.ivBook = ivBook;
    this.ivChain = ivChain;
    this.ivFinish = ivFinish;
    this.ivHistory = ivHistory;
    this.ivIcon = ivIcon;
    this.ivTransfer = ivTransfer;
    this.onChain = onChain;
    this.receiver = receiver;
    this.savedAddressBooks = savedAddressBooks;
    this.tip = tip;
    this.transfer = transfer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWithdrawlTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout parameters here, and the explicit
    // addView below does any attaching; with attachToParent true, parent must be non-null because
    // it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_select_withdrawl_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown while the
    // root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWithdrawlTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for failures: each failed lookup breaks out with id still
    // holding that resource, skipping the return, so the throw below is reached only for a missing
    // view. Lookups stop at the first absent id, so only one is reported even if several are
    // missing.
    missingId: {
      id = R.id.address_book;
      // The generic result is assigned to the declared type unchecked, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      TextView addressBook = ViewBindings.findChildViewById(rootView, id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.cl_address_book;
      ConstraintLayout clAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (clAddressBook == null) {
        break missingId;
      }

      id = R.id.cl_chain_withdrawl;
      ConstraintLayout clChainWithdrawl = ViewBindings.findChildViewById(rootView, id);
      if (clChainWithdrawl == null) {
        break missingId;
      }

      id = R.id.cl_inner_transfer;
      ConstraintLayout clInnerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clInnerTransfer == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.on_chain;
      TextView onChain = ViewBindings.findChildViewById(rootView, id);
      if (onChain == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.saved_address_books;
      TextView savedAddressBooks = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressBooks == null) {
        break missingId;
      }

      id = R.id.tip;
      ConstraintLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.transfer;
      TextView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new FragmentSelectWithdrawlTypeBinding((ConstraintLayout) rootView, addressBook,
          clAddressBook, clChainWithdrawl, clInnerTransfer, free, ivBook, ivChain, ivFinish,
          ivHistory, ivIcon, ivTransfer, onChain, receiver, savedAddressBooks, tip, transfer,
          tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // tv_title is reported by that readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
