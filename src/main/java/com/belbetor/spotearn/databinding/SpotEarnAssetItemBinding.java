/*
 * Binds R.layout.spot_earn_asset_item, whose root is a ConstraintLayout, to twelve public final
 * views, from the icon and asset name through the cummulativeTitle and cummulativeText views to
 * the redemption views. inflate builds the tree and delegates to bind. bind looks up the twelve
 * ids in a fixed order and calls the private constructor only when every one is found, so the
 * fields are never null. Any absent id throws an exception carrying that id's resource name.
 */
package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.spotearn.R;

public final class SpotEarnAssetItemBinding implements ViewBinding {
    /**
     * Private; it is reached through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView assetName;

    @NonNull
    public final TextView productTag;

    @NonNull
    public final TextView tvTagNewUser;

    @NonNull
    public final TextView productDays;

    @NonNull
    public final TextView interestEstText;

    @NonNull
    public final TextView amountTitle;

    @NonNull
    public final TextView quantityText;

    /**
     * The id R.id.cummulative_title keeps this spelling, so the layout must use the same spelling
     * or the lookup in bind no longer compiles; the same holds for cummulative_text.
     */
    @NonNull
    public final TextView cummulativeTitle;

    @NonNull
    public final TextView cummulativeText;

    /**
     * Bound separately from redemptionDateText; the lookups do not check whether one view contains
     * the other.
     */
    @NonNull
    public final LinearLayout redemptionLayout;

    @NonNull
    public final TextView redemptionDateText;

    /**
     * Private so that bind is the only way to build an instance; it stores the twelve views and
     * the root unchanged.
     */
    private SpotEarnAssetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView assetName, @NonNull TextView productTag, @NonNull TextView tvTagNewUser, @NonNull TextView productDays, @NonNull TextView interestEstText, @NonNull TextView amountTitle, @NonNull TextView quantityText, @NonNull TextView cummulativeTitle, @NonNull TextView cummulativeText, @NonNull LinearLayout redemptionLayout, @NonNull TextView redemptionDateText) {
        this.rootView = rootView;
        this.icon = icon;
        this.assetName = assetName;
        this.productTag = productTag;
        this.tvTagNewUser = tvTagNewUser;
        this.productDays = productDays;
        this.interestEstText = interestEstText;
        this.amountTitle = amountTitle;
        this.quantityText = quantityText;
        this.cummulativeTitle = cummulativeTitle;
        this.cummulativeText = cummulativeText;
        this.redemptionLayout = redemptionLayout;
        this.redemptionDateText = redemptionDateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotEarnAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root starts without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpotEarnAssetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attaching happens below with addView, which
        // fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.spot_earn_asset_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree whose root is a ConstraintLayout and which contains all
     * twelve ids with views of the declared types.
     */
    @NonNull
    public static SpotEarnAssetItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id set to that lookup's id, and a full
        // match returns from inside.
        missingId:
        {
            // The order is fixed; for example, if both product_tag and redemption_layout are
            // missing, the error names product_tag because it is checked first.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.asset_name;
            TextView assetName = ViewBindings.findChildViewById(rootView, id);
            if (assetName == null) {
                break missingId;
            }

            id = R.id.product_tag;
            TextView productTag = ViewBindings.findChildViewById(rootView, id);
            if (productTag == null) {
                break missingId;
            }

            // tv_tag_new_user is required like every other id here, so a layout without this view
            // cannot be bound at all.
            id = R.id.tv_tag_new_user;
            TextView tvTagNewUser = ViewBindings.findChildViewById(rootView, id);
            if (tvTagNewUser == null) {
                break missingId;
            }

            id = R.id.product_days;
            TextView productDays = ViewBindings.findChildViewById(rootView, id);
            if (productDays == null) {
                break missingId;
            }

            id = R.id.interest_est_text;
            TextView interestEstText = ViewBindings.findChildViewById(rootView, id);
            if (interestEstText == null) {
                break missingId;
            }

            id = R.id.amount_title;
            TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
            if (amountTitle == null) {
                break missingId;
            }

            id = R.id.quantity_text;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            // This check and the next use the cummulative spelling on both the field and the id.
            id = R.id.cummulative_title;
            TextView cummulativeTitle = ViewBindings.findChildViewById(rootView, id);
            if (cummulativeTitle == null) {
                break missingId;
            }

            id = R.id.cummulative_text;
            TextView cummulativeText = ViewBindings.findChildViewById(rootView, id);
            if (cummulativeText == null) {
                break missingId;
            }

            id = R.id.redemption_layout;
            LinearLayout redemptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (redemptionLayout == null) {
                break missingId;
            }

            id = R.id.redemption_date_text;
            TextView redemptionDateText = ViewBindings.findChildViewById(rootView, id);
            if (redemptionDateText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs last, so a layout with a different root type fails
            // here with ClassCastException after all its children matched.
            return new SpotEarnAssetItemBinding((ConstraintLayout) rootView, icon, assetName, productTag, tvTagNewUser, productDays, interestEstText, amountTitle, quantityText, cummulativeTitle, cummulativeText, redemptionLayout, redemptionDateText);
        }
        // Turns the failed id into its full resource name, for example one ending in
        // id/redemption_date_text, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
