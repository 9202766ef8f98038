/*
 * Defers loading until the first resume while not hidden, calling loadLazily once per view
 * lifecycle; onDestroyView resets loaded, so a recreated view loads again.
 */
package com.belbetor.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseLazyLoadFragment<VB : ViewBinding, VM: BaseViewModel<*>>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB, VM>(inflate),
    ILazyLoad {

    var loaded = false

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    /**
     * Empty default, so lazy subclasses need not override observeData.
     */
    override fun observeData() {

    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            if (!isHidden) {
                loadLazily()
                loaded = true
            }
        }
    }
}
