/*
 * Uses reflection to replace the layout manager of the pager's inner RecyclerView with a
 * ProxyLayoutManager that wraps the existing LinearLayoutManager. The fields are set one after
 * another, so if a later field is missing, the earlier changes stay in place and the exception is
 * only logged.
 */
package com.belbetor.commonui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import timber.log.Timber

// Swaps the pager's layout manager for a proxy, including the references held by its private helpers
fun ViewPager2.installProxyLayoutManager() {
    try {
        val recyclerView = getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // origin must be a non-null LinearLayoutManager; the !! and the casts throw exceptions
        // that the catch blocks do not handle.
        val origin = recyclerView.layoutManager as LinearLayoutManager?
        val proxy = ProxyLayoutManager(context, origin!!)
        recyclerView.layoutManager = proxy

        val managerField = RecyclerView.LayoutManager::class.java.getDeclaredField("mRecyclerView")
        managerField.isAccessible = true
        // Setting a new layout manager clears the old one's RecyclerView reference, so origin's
        // mRecyclerView is restored by hand.
        managerField.set(origin, recyclerView)

        val rcvLayoutManagerField = ViewPager2::class.java.getDeclaredField("mLayoutManager")
        rcvLayoutManagerField.isAccessible = true
        // ViewPager2 and its transformer and scroll-event adapters each hold their own layout
        // manager reference, and all three are pointed at the proxy.
        rcvLayoutManagerField.set(this, proxy)

        val pageTransformerAdapterField =
            ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
        pageTransformerAdapterField.isAccessible = true
        val pageTransformerAdapter: Any = pageTransformerAdapterField.get(this)
        val ptaLayoutManagerField =
            pageTransformerAdapter.javaClass.getDeclaredField("mLayoutManager")
        ptaLayoutManagerField.isAccessible = true
        ptaLayoutManagerField.set(pageTransformerAdapter, proxy)

        val scrollEventAdapterField =
            ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
        scrollEventAdapterField.isAccessible = true
        val scrollEventAdapter: Any = scrollEventAdapterField.get(this)
        val seaLayoutManagerField =
            scrollEventAdapter.javaClass.getDeclaredField("mLayoutManager")
        seaLayoutManagerField.isAccessible = true
        seaLayoutManagerField.set(scrollEventAdapter, proxy)

    } catch (exception: NoSuchFieldException) {
        Timber.d(exception.toString())
    } catch (exception: IllegalAccessException) {
        Timber.d(exception.toString())
    }
}
