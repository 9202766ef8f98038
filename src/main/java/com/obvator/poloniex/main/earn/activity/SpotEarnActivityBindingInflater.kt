/*
 * Builds the binding for fragment_spot_earn_activity by inflating the layout, attaching it by hand
 * when asked, and then looking up each required child view in a fixed order. The lookups are
 * nested, so the first view that is missing ends the chain and falls through to a single throw at
 * the end. The root must be a PullToRefreshLayout.
 */
package com.obvator.poloniex.main.earn.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.ActivityDropdownButton
import com.velrivex.design.view.PullToRefreshLayout
import com.belbetor.spotearn.R
import com.belbetor.spotearn.databinding.FragmentSpotEarnActivityBinding

/**
 * JvmField exposes this as a plain static field, not through a getter.
 */
@JvmField
val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSpotEarnActivityBinding =
    object : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSpotEarnActivityBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): FragmentSpotEarnActivityBinding {
            // Inflation always passes false, so the return value is the inflated layout itself
            // rather than the parent; attaching is done separately below.
            val root = inflater.inflate(R.layout.fragment_spot_earn_activity, parent, false)
            if (attachToParent) {
                // When attachToParent is true, parent must be non-null, or the !! throws a
                // NullPointerException before any lookup runs.
                parent!!.addView(root)
            }
            // id holds the view that is looked up last, so it names the missing one on failure
            var id = R.id.coinFilterButton
            val coinFilterButton: ActivityDropdownButton? = ViewBindings.findChildViewById(root, id)
            if (coinFilterButton != null) {
                id = R.id.dividerFilter
                val dividerFilter: View? = ViewBindings.findChildViewById(root, id)
                if (dividerFilter != null) {
                    id = R.id.emptyContainer
                    val emptyContainer: ConstraintLayout? = ViewBindings.findChildViewById(root, id)
                    if (emptyContainer != null) {
                        id = R.id.filterContainer
                        // filterContainer is only checked for presence; its reference is not
                        // passed to the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(root, id) != null) {
                            id = R.id.interestRule_icon
                            val interestRuleIcon: ImageView? = ViewBindings.findChildViewById(root, id)
                            if (interestRuleIcon != null) {
                                id = R.id.interestTypeFilter_button
                                val interestTypeFilterButton: ActivityDropdownButton? =
                                    ViewBindings.findChildViewById(root, id)
                                if (interestTypeFilterButton != null) {
                                    id = R.id.productTypeFilter_button
                                    val productTypeFilterButton: ActivityDropdownButton? =
                                        ViewBindings.findChildViewById(root, id)
                                    if (productTypeFilterButton != null) {
                                        id = R.id.recycler
                                        val recycler: RecyclerView? = ViewBindings.findChildViewById(root, id)
                                        if (recycler != null) {
                                            // This is an unchecked cast, so a root of any other
                                            // type throws ClassCastException here, even though
                                            // every child view was found.
                                            val rootLayout = root as PullToRefreshLayout
                                            // The same root is passed as both the first and the
                                            // last argument.
                                            return FragmentSpotEarnActivityBinding(
                                                rootLayout,
                                                coinFilterButton,
                                                dividerFilter,
                                                emptyContainer,
                                                interestRuleIcon,
                                                interestTypeFilterButton,
                                                productTypeFilterButton,
                                                recycler,
                                                rootLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only after a lookup returns null. For example, if recycler is
            // absent, id still holds R.id.recycler, so the message names that resource.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
