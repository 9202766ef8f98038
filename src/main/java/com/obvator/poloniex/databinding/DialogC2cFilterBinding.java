/*
 * Binds the C2C filter layout and exposes fourteen required child views on a LinearLayout root.
 * They are typed as buttons, an edit text, text views, two lists, an error container and two
 * SpotTradeFormWidget instances. inflate inflates the layout and defers to bind, which checks each
 * id in the order the fields are declared. bind either builds the holder or throws a
 * NullPointerException naming the first missing id, so no field of a constructed binding is null.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogC2cFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btFilter;
  @NonNull
  public final Button btReset;
  /**
   * checked, color and id are typed only as View, so a caller who needs more than the View API
   * must cast them.
   */
  @NonNull
  public final View checked;
  @NonNull
  public final View color;
  @NonNull
  public final EditText etSearch;
  /**
   * This instance field named id is separate from the int local of the same name in bind, and the
   * static method never touches it.
   */
  @NonNull
  public final View id;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final LinearLayout llErrorContainer;
  /**
   * The result of findChildViewById is cast to the declared type at assignment. A different view
   * class under merchant_type or pay_method therefore throws ClassCastException instead of
   * yielding null.
   */
  @NonNull
  public final SpotTradeFormWidget merchantType;
  @NonNull
  public final TextView name;
  @NonNull
  public final SpotTradeFormWidget payMethod;
  @NonNull
  public final RecyclerView recyclerViewAd;
  @NonNull
  public final RecyclerView recyclerViewPayMethod;
  @NonNull
  public final TextView tvSelectPayMethod;
  private DialogC2cFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btFilter, @NonNull Button btReset, @NonNull View checked, @NonNull View color, @NonNull EditText etSearch, @NonNull View id, @NonNull ImageView ivClose, @NonNull LinearLayout llErrorContainer, @NonNull SpotTradeFormWidget merchantType, @NonNull TextView name, @NonNull SpotTradeFormWidget payMethod, @NonNull RecyclerView recyclerViewAd, @NonNull RecyclerView recyclerViewPayMethod, @NonNull TextView tvSelectPayMethod) {
    this.rootView = rootView;
    this.btFilter = btFilter;
    this.btReset = btReset;
    this.checked = checked;
    this.color = color;
    this.etSearch = etSearch;
    this.id = id;
    this.ivClose = ivClose;
    this.llErrorContainer = llErrorContainer;
    this.merchantType = merchantType;
    this.name = name;
    this.payMethod = payMethod;
    this.recyclerViewAd = recyclerViewAd;
    this.recyclerViewPayMethod = recyclerViewPayMethod;
    this.tvSelectPayMethod = tvSelectPayMethod;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogC2cFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogC2cFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned for bind, and parent, when given,
    // only supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.dialog_c2c_filter, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogC2cFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bt_filter;
      Button btFilter = ViewBindings.findChildViewById(rootView, id);
      if (btFilter == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.checked;
      View checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because id is already the int local in this method. It is passed to the
      // constructor's id parameter.
      View id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.merchant_type;
      SpotTradeFormWidget merchantType = ViewBindings.findChildViewById(rootView, id);
      if (merchantType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_method;
      SpotTradeFormWidget payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.recycler_view_ad;
      RecyclerView recyclerViewAd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAd == null) {
        break missingId;
      }

      id = R.id.recycler_view_pay_method;
      RecyclerView recyclerViewPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_select_pay_method;
      TextView tvSelectPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPayMethod == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // so a swapped pair would still compile.
      return new DialogC2cFilterBinding((LinearLayout) rootView, btFilter, btReset, checked, color, etSearch, id_, ivClose, llErrorContainer, merchantType, name, payMethod, recyclerViewAd, recyclerViewPayMethod, tvSelectPayMethod);
    }
    // For example, if recycler_view_ad is missing, every earlier lookup succeeded and the block
    // broke with id set to that id, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
