/*
 * Hosts the futures coupon flow in a transparent, dialog-style activity with one fragment
 * container. It opens either a coupon list or, when newIntent is given a reward id, a place-order
 * fragment for that id. replaceFragment swaps fragments with slide animations and can put the
 * change on the back stack. The companion object keeps a static reference to the live activity,
 * set in onCreate and cleared in onDestroy.
 */
package com.obvator.poloniex.main.futures.trial

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityFutureCouponDialogBinding
import com.belbetor.common.BaseActivity
import com.belbetor.common.BaseEmptyViewModel
import com.belbetor.common.BaseFragment

class FutureCouponDialogActivity :
    BaseActivity<ActivityFutureCouponDialogBinding, BaseEmptyViewModel>(ActivityFutureCouponDialogBinding::inflate) {

    companion object {
        // Currently shown dialog activity, cleared in onDestroy
        var instance: FutureCouponDialogActivity? = null

        /**
         * The extra is put even when id is null, and onCreate then reads null and opens the coupon
         * list.
         */
        fun newIntent(context: Context, id: String? = null): Intent {
            return Intent(context, FutureCouponDialogActivity::class.java).apply {
                putExtra("select_reward_id", id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        // The previous screen stays visible behind this dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        // All three views share one listener class, and the integer tells it which view was
        // tapped.
        binding!!.ivClose.setOnClickListener(FutureCouponDialogClickListener(this, 0))
        binding!!.root.setOnClickListener(FutureCouponDialogClickListener(this, 1))
        binding!!.ivBack.setOnClickListener(FutureCouponDialogClickListener(this, 2))


        val selectRewardId = intent.getStringExtra("select_reward_id")
        if (selectRewardId == null) {
            // The first fragment is not added to the back stack, so pressing back never returns to
            // an empty container.
            replaceFragment(FutureAvailableCouponListFragment(), false)
        } else {
            replaceFragment(FutureCouponPlaceOrderFragment.newFragment(selectRewardId), false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    fun replaceFragment(fragment: BaseFragment<*, *>, needAddToBack: Boolean) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val enter = R.anim.design_nav_enter_anim
        val exit = R.anim.design_nav_exit_anim
        val popEnter = R.anim.slide_in_left
        val popExit = R.anim.slide_out_right
        // Enter and exit play on replace, while popEnter and popExit play only when a back-stack
        // entry is popped, so they matter only after a call with needAddToBack true.
        fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit)
        fragmentTransaction.replace(R.id.fl_content_container, fragment)
        if (needAddToBack) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
    }

}
