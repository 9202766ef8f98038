/*
 * Binds fragment_passkey_enable: a loading button, a skip text, a checkbox and a login tip text
 * under a LinearLayout root. inflate creates the layout and hands its root to bind. bind finds
 * each child in turn and throws, naming the first missing ID, so no binding exists with a missing
 * view.
 */
package com.belbetor.passkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.passkey.R;
import com.velrivex.design.view.LoadingButton;

public final class FragmentPasskeyEnableBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The button is typed as LoadingButton, so bind fails if the view with this ID is a plain
     * button.
     */
    public final LoadingButton btnEnable;
    public final TextView tvSkip;
    public final CheckBox checkAsk;
    public final TextView tvLoginTip;

    private FragmentPasskeyEnableBinding(LinearLayout rootView, LoadingButton btnEnable, TextView tvSkip, CheckBox checkAsk, TextView tvLoginTip) {
        this.rootView = rootView;
        this.btnEnable = btnEnable;
        this.tvSkip = tvSkip;
        this.checkAsk = checkAsk;
        this.tvLoginTip = tvLoginTip;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPasskeyEnableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPasskeyEnableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the fragment root. addView below attaches
        // it only on request, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_passkey_enable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPasskeyEnableBinding bind(View rootView) {
        int id;
        // Four lookups run in this order. For example, if btnEnable and tvSkip are found but
        // checkAsk is not, the block exits with id equal to R.id.checkAsk.
        missingId: {
            id = R.id.btnEnable;
            LoadingButton btnEnable = ViewBindings.findChildViewById(rootView, id);
            if (btnEnable == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }
            id = R.id.checkAsk;
            CheckBox checkAsk = ViewBindings.findChildViewById(rootView, id);
            if (checkAsk == null) {
                break missingId;
            }
            id = R.id.tvLoginTip;
            TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip == null) {
                break missingId;
            }
            // Construction happens only after every lookup succeeds, and it casts the root to
            // LinearLayout.
            return new FragmentPasskeyEnableBinding((LinearLayout) rootView, btnEnable, tvSkip, checkAsk, tvLoginTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
