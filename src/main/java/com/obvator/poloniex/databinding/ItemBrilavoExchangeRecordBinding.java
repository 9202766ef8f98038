/*
 * Binds one exchange-record row: a date, a state, a points block, a single-currency block and two
 * containers used when several currencies are shown. Inflating goes through bind, which looks up
 * the twelve child ids one after another. It constructs the binding only if every lookup succeeds,
 * and otherwise throws with the resource name of the first id it could not find. All references
 * are final, so a binding stays tied to the one view tree it was created from.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.View;

public final class ItemBrilavoExchangeRecordBinding implements ViewBinding {
    /**
     * The row's top-level view, typed LinearLayout because bind casts the passed root to it.
     * getRoot returns this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final ImageView ivPointsIcon;

    @NonNull
    public final TextView tvPointsName;

    @NonNull
    public final TextView tvPointsNum;

    /**
     * Needs the ConstraintLayout import. This is the only child of that type in the row.
     */
    @NonNull
    public final ConstraintLayout clSingleCurrencyContainer;

    @NonNull
    public final ImageView ivCurrencyIcon;

    @NonNull
    public final TextView tvCurrencyName;

    @NonNull
    public final TextView tvCurrencyNum;

    /**
     * Typed LinearLayout, like the numbers container below, so callers can add or remove child
     * views in it directly.
     */
    @NonNull
    public final LinearLayout llMoreCurrencyIconContainer;

    @NonNull
    public final LinearLayout llMoreCurrencyNumsContainer;

    @NonNull
    public final TextView tvMoreCurrencyNum;

    /**
     * Private: instances come only from bind, after all twelve views have been located.
     */
    private ItemBrilavoExchangeRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvState, @NonNull ImageView ivPointsIcon, @NonNull TextView tvPointsName, @NonNull TextView tvPointsNum, @NonNull ConstraintLayout clSingleCurrencyContainer, @NonNull ImageView ivCurrencyIcon, @NonNull TextView tvCurrencyName, @NonNull TextView tvCurrencyNum, @NonNull LinearLayout llMoreCurrencyIconContainer, @NonNull LinearLayout llMoreCurrencyNumsContainer, @NonNull TextView tvMoreCurrencyNum) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvState = tvState;
        this.ivPointsIcon = ivPointsIcon;
        this.tvPointsName = tvPointsName;
        this.tvPointsNum = tvPointsNum;
        this.clSingleCurrencyContainer = clSingleCurrencyContainer;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.tvCurrencyName = tvCurrencyName;
        this.tvCurrencyNum = tvCurrencyNum;
        this.llMoreCurrencyIconContainer = llMoreCurrencyIconContainer;
        this.llMoreCurrencyNumsContainer = llMoreCurrencyNumsContainer;
        this.tvMoreCurrencyNum = tvMoreCurrencyNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets LayoutInflater create layout params suited to
        // that parent without attaching the view. This keeps the returned view equal to the layout
        // root and not to the parent.
        View root = inflater.inflate(R.layout.item_brilavo_exchange_record, parent, false);
        // Attaching here makes the parent required. The one-argument inflate passes null with
        // false, so it never reaches this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoExchangeRecordBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the id that failed.
        missingId:
        {
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.iv_points_icon;
            ImageView ivPointsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsIcon == null) {
                break missingId;
            }

            id = R.id.tv_points_name;
            TextView tvPointsName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsName == null) {
                break missingId;
            }

            id = R.id.tv_points_num;
            TextView tvPointsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPointsNum == null) {
                break missingId;
            }

            // findChildViewById is generic, so the type comes from this assignment. A view with
            // this id that is not a ConstraintLayout fails with ClassCastException here instead of
            // reaching the missing-id message.
            id = R.id.cl_single_currency_container;
            ConstraintLayout clSingleCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
            if (clSingleCurrencyContainer == null) {
                break missingId;
            }

            id = R.id.iv_currency_icon;
            ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.tv_currency_name;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            id = R.id.tv_currency_num;
            TextView tvCurrencyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyNum == null) {
                break missingId;
            }

            id = R.id.ll_more_currency_icon_container;
            LinearLayout llMoreCurrencyIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMoreCurrencyIconContainer == null) {
                break missingId;
            }

            id = R.id.ll_more_currency_nums_container;
            LinearLayout llMoreCurrencyNumsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMoreCurrencyNumsContainer == null) {
                break missingId;
            }

            id = R.id.tv_more_currency_num;
            TextView tvMoreCurrencyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreCurrencyNum == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned non-null. The root cast throws
            // ClassCastException for a root that is not a LinearLayout.
            return new ItemBrilavoExchangeRecordBinding((LinearLayout) rootView, tvDate, tvState, ivPointsIcon, tvPointsName, tvPointsNum, clSingleCurrencyContainer, ivCurrencyIcon, tvCurrencyName, tvCurrencyNum, llMoreCurrencyIconContainer, llMoreCurrencyNumsContainer, tvMoreCurrencyNum);
        }
        // Example: if every view through tv_currency_num exists but
        // ll_more_currency_icon_container does not, id equals that container's id. The message
        // then ends with a name of the form package:id/ll_more_currency_icon_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
