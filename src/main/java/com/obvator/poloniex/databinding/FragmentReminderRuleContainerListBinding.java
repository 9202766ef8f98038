/*
 * Gives typed access to the fragment_reminder_rule_container_list layout: a LinearLayout root
 * holding an ImageView, a TextView, a TabLayout and a ViewPager2. inflate creates the tree and
 * passes it to bind. bind finds the four children by id and either returns a holder or throws,
 * naming the first one absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentReminderRuleContainerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvManage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private; only bind calls it, with views already checked non-null.
     */
    private FragmentReminderRuleContainerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvManage, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvManage = tvManage;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderRuleContainerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderRuleContainerListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of parent; attaching,
        // when wanted, happens next through addView.
        View root = inflater.inflate(R.layout.fragment_reminder_rule_container_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderRuleContainerListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so breaking out leaves the failing id in it. If only
        // viewpager is missing, the three earlier lookups succeed and id ends as R.id.viewpager.
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            TextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentReminderRuleContainerListBinding((LinearLayout) rootView, ivBack, tvManage, tabLayout, viewpager);
        }
        // The int id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
