/*
 * Holds final references to the twenty views of the withdrawal-share layout (the root plus
 * nineteen children) so callers can use them without looking each one up again. Either inflate
 * overload inflates the layout and passes its root to bind, or a caller can call bind on a view
 * that already holds this layout. bind resolves every child by id in a fixed order and creates the
 * object only when all nineteen are found. Otherwise it throws and names the first id that was
 * missing. All references are final, so they stay fixed at what bind found.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentShareWithdrawalInfoBinding implements ViewBinding {
    /**
     * Root of the layout, private and returned only through getRoot; bind casts the passed view to
     * LinearLayout, so a layout whose root is another type fails with ClassCastException before
     * any object is built.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvCoinName;

    @NonNull
    public final TextView tvChain;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final ImageView ivPg;

    /**
     * completeTime and tvCompleteTime are separate text views with separate ids, and bind requires
     * both to be present.
     */
    @NonNull
    public final TextView completeTime;

    @NonNull
    public final TextView tvCompleteTime;

    /**
     * Both progress containers are held at the same time, so the layout must contain the pending
     * one and the complete one together for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout clProgressPending;

    @NonNull
    public final ConstraintLayout clProgressComplete;

    @NonNull
    public final TextView tvShareId;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final FrameLayout flCopy;

    @NonNull
    public final FrameLayout flSave;

    @NonNull
    public final FrameLayout flMore;

    /**
     * Private, so the only way to get an instance is through bind, which passes a non-null view
     * for every argument. The parameter order must match the argument order in bind's final call,
     * because most parameters share a type and a swap would still compile.
     */
    private FragmentShareWithdrawalInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout bottom, @NonNull ConstraintLayout clShare, @NonNull TextView tvDate, @NonNull TextView tvCoinName, @NonNull TextView tvChain, @NonNull ImageView ivIcon, @NonNull TextView tvAmount, @NonNull ImageView ivPg, @NonNull TextView completeTime, @NonNull TextView tvCompleteTime, @NonNull ConstraintLayout clProgressPending, @NonNull ConstraintLayout clProgressComplete, @NonNull TextView tvShareId, @NonNull TextView tvAddress, @NonNull ImageView ivQr, @NonNull FrameLayout flCopy, @NonNull FrameLayout flSave, @NonNull FrameLayout flMore) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.bottom = bottom;
        this.clShare = clShare;
        this.tvDate = tvDate;
        this.tvCoinName = tvCoinName;
        this.tvChain = tvChain;
        this.ivIcon = ivIcon;
        this.tvAmount = tvAmount;
        this.ivPg = ivPg;
        this.completeTime = completeTime;
        this.tvCompleteTime = tvCompleteTime;
        this.clProgressPending = clProgressPending;
        this.clProgressComplete = clProgressComplete;
        this.tvShareId = tvShareId;
        this.tvAddress = tvAddress;
        this.ivQr = ivQr;
        this.flCopy = flCopy;
        this.flSave = flSave;
        this.flMore = flMore;
    }

    /**
     * Returns the same root view that bind received, so attaching or detaching it from a parent is
     * up to the caller.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container; the caller must add it to a parent later.
     */
    @NonNull
    public static FragmentShareWithdrawalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets matching layout params. The
     * inflater is always told not to attach, so it returns the layout root and not the parent, and
     * bind gets the right view. Attaching happens manually afterwards. If attachToParent is true,
     * parent must not be null, because addView is called on it.
     */
    @NonNull
    public static FragmentShareWithdrawalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_share_withdrawal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required child below rootView by id, one after another. The labeled block lets
     * any failed lookup jump past the constructor call straight to the error path, and at that
     * point id still holds the id that failed.
     */
    @NonNull
    public static FragmentShareWithdrawalInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before every lookup so that after a break it names the view that was
            // not found, which the error message uses.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.bottom;
            // The field type is taken from the assignment, so a view of a different class under
            // this id fails with ClassCastException here instead of returning null.
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.cl_share;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }

            id = R.id.tv_chain;
            TextView tvChain = ViewBindings.findChildViewById(rootView, id);
            if (tvChain == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.iv_pg;
            ImageView ivPg = ViewBindings.findChildViewById(rootView, id);
            if (ivPg == null) {
                break missingId;
            }

            id = R.id.complete_time;
            TextView completeTime = ViewBindings.findChildViewById(rootView, id);
            if (completeTime == null) {
                break missingId;
            }

            id = R.id.tv_complete_time;
            TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteTime == null) {
                break missingId;
            }

            id = R.id.cl_progress_pending;
            ConstraintLayout clProgressPending = ViewBindings.findChildViewById(rootView, id);
            if (clProgressPending == null) {
                break missingId;
            }

            id = R.id.cl_progress_complete;
            ConstraintLayout clProgressComplete = ViewBindings.findChildViewById(rootView, id);
            if (clProgressComplete == null) {
                break missingId;
            }

            id = R.id.tv_share_id;
            TextView tvShareId = ViewBindings.findChildViewById(rootView, id);
            if (tvShareId == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.fl_copy;
            FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
            if (flCopy == null) {
                break missingId;
            }

            id = R.id.fl_save;
            FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
            if (flSave == null) {
                break missingId;
            }

            id = R.id.fl_more;
            FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
            if (flMore == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned a view, so every constructor
            // argument is non-null.
            return new FragmentShareWithdrawalInfoBinding((LinearLayout) rootView, ivClose, bottom, clShare, tvDate, tvCoinName, tvChain, ivIcon, tvAmount, ivPg, completeTime, tvCompleteTime, clProgressPending, clProgressComplete, tvShareId, tvAddress, ivQr, flCopy, flSave, flMore);
        }
        // Example: if tv_chain is absent, the first five lookups succeed, the sixth breaks out
        // with id equal to R.id.tv_chain, and the message ends with that id's full resource name.
        // Only the first missing view is reported, even when later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
