/*
 * Maps an integer action id to one step of the copy-trading follower center and runs it on the
 * given fragment's members when the object is invoked. Several branches build a new
 * FollowerCenterAction with another id and pass it on as a callback. Id 0 hands id 6 to
 * openRalvoVo, id 1 hands id 5 to openContract, and id 10 can hand id 4 to a tips dialog. The
 * other ids only navigate.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin

class FollowerCenterAction(
    private val fragment: FuturesCTFollowerCenterFragment,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        fragment.run {
            when (actionId) {
                // become trader
                10 -> {
                    // The cast assumes the fragment's view model is a FuturesCTFollowerCenterVM.
                    // Any other type throws ClassCastException here and in every other branch that
                    // casts.
                    val viewModel = viewModel as FuturesCTFollowerCenterVM
                    val myIdentity = viewModel.state.value.myIdentity
                    // An identity of -1 goes straight to login. Otherwise nothing happens unless
                    // checkWhiteListLimit returns true. With futures disabled the margin dialog is
                    // shown, and when futures are enabled any identity other than 0 or 1 does
                    // nothing.
                    if (myIdentity == -1) {
                        launchLogin(LoginLauncher.Native(activity))
                    } else if (checkWhiteListLimit()) {
                        if (viewModel.futuresEnabled) {
                            if (myIdentity == 0) {
                                showRalvoVoDialog()
                            } else if (myIdentity == 1) {
                                // If identity 1 still has entries in myTraders, a tips dialog
                                // appears whose action is id 4, which opens follower detail on tab
                                // 0. If myTraders is empty, the become-trader screen opens.
                                if (viewModel.myTraders.isNotEmpty()) {
                                    CommonTipsDialog(
                                        requireContext(),
                                        null,
                                        requireContext().getString(R.string.close_position_before_become_trader),
                                        requireContext().getString(R.string.view_position),
                                        true,
                                        FollowerCenterAction(this, 4)
                                    ).show()
                                } else {
                                    CommonController.openFragment?.invoke(FuturesCTBecomeTraderFragment())
                                }
                            }
                        } else {
                            showMarginDialog()
                        }
                    }
                }
                // open copy trading
                0 -> {
                    (viewModel as FuturesCTFollowerCenterVM).openRalvoVo(
                        fragment.defaultOnError,
                        FollowerCenterAction(fragment, 6)
                    )
                }
                //next step
                5 -> {
                    showRalvoVoDialog()
                }
                //open success
                6 -> {
                    // This branch is the success callback that id 0 passes to openRalvoVo, so the
                    // center reloads its data after the toast.
                    PoloToast.showResource(
                        requireContext(),
                        R.string.generic_success,
                        iconId = R.drawable.design_ic_toast_success
                    )
                    (viewModel as FuturesCTFollowerCenterVM).loadData()
                }
                //contract
                1 -> {
                    (viewModel as FuturesCTFollowerCenterVM).openContract(FollowerCenterAction(fragment, 5))
                }
                // Ids 2 and 11 behave the same, as do ids 4 and 8.
                2 -> {
                    openTraderCenter(null, true, null)
                }
                // current followers tab
                3 -> {
                    openTraderCenter(null, true, TabDataType.CurrentFollowers())
                }
                //copy trading detail
                4 -> {
                    openFollowerDetail(0)
                }
                7 -> activity?.onBackPressed()
                //copy trading detail
                8 -> {
                    openFollowerDetail(0)
                }
                // my traders tab
                9 -> {
                    openFollowerDetail(4)
                }
                11 -> {
                    openTraderCenter(null, true, null)
                }
                // current trader positions tab
                else -> {
                    // Every id not matched above, for example 12, ends here and opens the current
                    // trader positions tab.
                    openTraderCenter(null, true, TabDataType.CurrentTraderPositions(null))
                }
            }
        }
    }
}
