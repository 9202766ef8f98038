package com.cylabex.sdk.base.ui

import androidx.fragment.app.Fragment
import com.cylabex.sdk.function.looper.KuCoinLooper

/** A page of a pager; tells the polling looper when it is shown or hidden. */
abstract class BasePageFragment : Fragment() {

    fun isVisibleToUser(): Boolean = isResumed && userVisibleHint && !isHidden

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        KuCoinLooper.INSTANCE.onFragmentShowOrHide(this, isVisibleToUser())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        KuCoinLooper.INSTANCE.onFragmentShowOrHide(this, isVisibleToUser())
    }
}
