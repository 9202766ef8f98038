/*
 * Binds item_analysis_order_data, a LinearLayout row with four TextViews and two plain Views, to
 * typed fields. inflate builds the view tree and passes the root to bind. bind finds the six
 * children in a fixed order and gives them to the private constructor. If any child is absent, it
 * throws a NullPointerException naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemAnalysisOrderDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOrderType;

    /**
     * Typed as a plain View, so any view class with this id in the layout satisfies the lookup.
     */
    @NonNull
    public final View pointInflow;

    @NonNull
    public final TextView tvInflow;

    /**
     * Also a plain View, so only View methods are available through it.
     */
    @NonNull
    public final View pointOutflow;

    @NonNull
    public final TextView tvOutflow;

    @NonNull
    public final TextView tvNetflow;

    /**
     * Private, so instances come only from bind once every child has been found.
     */
    private ItemAnalysisOrderDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderType, @NonNull View pointInflow, @NonNull TextView tvInflow, @NonNull View pointOutflow, @NonNull TextView tvOutflow, @NonNull TextView tvNetflow) {
        this.rootView = rootView;
        this.tvOrderType = tvOrderType;
        this.pointInflow = pointInflow;
        this.tvInflow = tvInflow;
        this.pointOutflow = pointOutflow;
        this.tvOutflow = tvOutflow;
        this.tvNetflow = tvNetflow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnalysisOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnalysisOrderDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the row root rather than the parent.
        // parent may be null unless attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_analysis_order_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnalysisOrderDataBinding bind(@NonNull View rootView) {
        // Keeps the last id searched, so the code after the block can report it.
        int id;
        missingId:
        {
            id = R.id.tv_order_type;
            // Order is tv_order_type, point_inflow, tv_inflow, point_outflow, tv_outflow,
            // tv_netflow. Example: if point_outflow is missing, the first three pass, id becomes
            // R.id.point_outflow, and the remaining two are never looked up.
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.point_inflow;
            View pointInflow = ViewBindings.findChildViewById(rootView, id);
            if (pointInflow == null) {
                break missingId;
            }

            id = R.id.tv_inflow;
            TextView tvInflow = ViewBindings.findChildViewById(rootView, id);
            if (tvInflow == null) {
                break missingId;
            }

            id = R.id.point_outflow;
            View pointOutflow = ViewBindings.findChildViewById(rootView, id);
            if (pointOutflow == null) {
                break missingId;
            }

            id = R.id.tv_outflow;
            TextView tvOutflow = ViewBindings.findChildViewById(rootView, id);
            if (tvOutflow == null) {
                break missingId;
            }

            id = R.id.tv_netflow;
            TextView tvNetflow = ViewBindings.findChildViewById(rootView, id);
            if (tvNetflow == null) {
                break missingId;
            }

            // All six lookups succeeded. The root must be a LinearLayout for this cast.
            return new ItemAnalysisOrderDataBinding((LinearLayout) rootView, tvOrderType, pointInflow, tvInflow, pointOutflow, tvOutflow, tvNetflow);
        }
        // Converts the missing id into its resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
