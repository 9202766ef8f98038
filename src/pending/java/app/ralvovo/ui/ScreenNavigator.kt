/*
 * Routes navigation requests for a CommonController, and caseId decides how the argument is read.
 * It can be a RouterScreen handed to the navigator, a RouterTransaction pushed onto it, or a
 * fragment placed in the shared fragment container. The fragment branches do nothing when
 * findFragmentManager returns null, share the same enter, exit and pop animations, and name the
 * back-stack entry with the BaseFragment tag when there is one. The argument must match its
 * branch's type, or the cast throws.
 */
package app.ralvovo.ui

import androidx.fragment.app.Fragment
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment

class ScreenNavigator(
    val controller: CommonController, val caseId: Int
) : Function1<Any?, Unit>{

    override fun invoke(p1: Any?) {
        when(caseId){
            0 -> {
                // A RouterScreen reaches handleRouterScreen only when no KYC certification is
                // active and no KYC screen is currently held by the fragment manager.
                val routerScreen = p1 as RouterScreen
                // 检查 KYC 认证是否正在进行
                if (!CommonController.isKycCertificationActive()) {
                    // 检查 FragmentManager 中是否已经有 KYC Fragment 在显示
                    val fragmentManager = controller.findFragmentManager()

                    if (fragmentManager != null) {
                        // 获取所有 Fragment 并检查是否有 KYC Fragment
                        val activeFragments = fragmentManager.fragments
                        if (activeFragments != null && activeFragments.isNotEmpty()) {
                            for (fragment in activeFragments) {
                                val fragmentName = fragment.javaClass.simpleName
                                // Matching uses the simple class name, so only these seven exact
                                // names block navigation. Finding one, such as a
                                // KycStatusFragment, returns before handleRouterScreen runs.
                                if (fragmentName in setOf(
                                    "KycVerifyFragment",
                                    "KycStatusFragment",
                                    "KycCertificationThirdFragment",
                                    "KycCertificationResultFragment",
                                    "KycCertificationFirstFragment",
                                    "KycCertificationSecondFragment",
                                    "KycCertificationMethodFragment"
                                )) {
                                    return
                                }
                            }
                        }
                    }
                    controller.navigator.handleRouterScreen(routerScreen)
                }
            }
            1 -> {
                val transaction = p1 as RouterTransaction
                // Conductor transactions go through the navigator, not through the fragment
                // manager.
                controller.navigator.pushTransaction(transaction)
            }
            2 -> {
                val fragment = p1 as Fragment
                val fragmentManager = controller.findFragmentManager()
                if (fragmentManager != null) {
                    val transaction = fragmentManager.beginTransaction()
                    // 设置动画（依次为：进入动画、退出动画、弹入动画、弹出动画）
                    transaction.setCustomAnimations(com.velrivex.design.R.anim.design_nav_enter_anim, com.velrivex.design.R.anim.design_nav_exit_anim, R.anim.slide_in_left, R.anim.slide_out_right)
                    // Replace removes the fragment currently in the container, unlike the add used
                    // in the last branch.
                    transaction.replace(R.id.fragment_common_container, fragment)
                    transaction.addToBackStack(
                        if (fragment is BaseFragment) (fragment as BaseFragment).fragmentTag else null
                    )
                    transaction.commit()
                }
            }
            3 -> {
                val fragment = p1 as Fragment
                var isFirstFragment = false
                // The pop happens whenever a current fragment exists, so the new fragment takes
                // the top entry's place instead of stacking on top of it.
                if (controller.currentFragment != null) {
                    // For example, if the current fragment is HomeFragment and firstFragment is
                    // "HomeFragment", opening ProfileFragment sets firstFragment to
                    // "ProfileFragment", and that name later labels the new back-stack entry.
                    if (controller.currentFragment!!.javaClass.simpleName == controller.firstFragment) {
                        isFirstFragment = true
                        controller.firstFragment = fragment.javaClass.simpleName
                    }
                    controller.findFragmentManager()?.popBackStack()
                }
                val fragmentManager = controller.findFragmentManager()
                if (fragmentManager != null) {
                    val transaction = fragmentManager.beginTransaction()
                    // 设置动画（依次为：进入动画、退出动画、弹入动画、弹出动画）
                    transaction.setCustomAnimations(com.velrivex.design.R.anim.design_nav_enter_anim, com.velrivex.design.R.anim.design_nav_exit_anim, R.anim.slide_in_left, R.anim.slide_out_right)
                    transaction.replace(R.id.fragment_common_container, fragment)

                    if (isFirstFragment) {
                        // This uses the simple class name just stored, so the entry name and
                        // firstFragment stay equal.
                        transaction.addToBackStack(controller.firstFragment)
                    } else {
                        transaction.addToBackStack(if (fragment is BaseFragment) (fragment as BaseFragment).fragmentTag else null)
                    }

                    transaction.commit()
                }
            }
            else -> {
                val cmFragment = p1 as Fragment
                val fragmentManager = controller.findFragmentManager()

                if (fragmentManager != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(
                        com.velrivex.design.R.anim.design_nav_enter_anim,  // 进入动画
                        com.velrivex.design.R.anim.design_nav_exit_anim,   // 退出动画
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    // Add keeps the fragments already in the container, so popping this entry
                    // removes only cmFragment and leaves the previous screen in place.
                    fragmentTransaction.add(R.id.fragment_common_container, cmFragment)
                    fragmentTransaction.addToBackStack(
                        if (cmFragment is BaseFragment) (cmFragment as BaseFragment).fragmentTag else null
                    )

                    fragmentTransaction.commit()
                }
            }
        }
    }
}
