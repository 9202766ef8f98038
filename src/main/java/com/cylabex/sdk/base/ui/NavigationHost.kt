package com.cylabex.sdk.base.ui

import com.cylabex.resources.widget.NavigationBar

/** A page with a navigation bar on top and a loading dialog of its own. */
interface NavigationHost {
    fun getNavigationBar(): NavigationBar?

    fun dismissLoadingDialog()
}
