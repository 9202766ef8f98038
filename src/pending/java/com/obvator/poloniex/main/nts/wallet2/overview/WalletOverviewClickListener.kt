/*
 * Routes each click on the wallet overview screen to one behaviour chosen by the `action` index
 * given at construction. The behaviours include wallet-manager selection, navigation through the
 * fragment's navigationManager, popups kept on the fragment so they are reused, HTX authorization,
 * and closing the banner. Most branches reach into the fragment's state and cast its viewModel to
 * WalletOverviewNewViewModel. For this reason the listener must only fire while that fragment is
 * attached.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.content.pm.PackageManager
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.resolveKycIntercept
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WalletOverviewClickListener(private val fragment: WalletOverviewFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (fragment.viewModel as WalletOverviewNewViewModel).checkWithdrawHtxBizState()
            }

            1 -> {
                // Leaves without doing anything if the fragment is detached, its activity is
                // finishing, or the anchor view is off-window, because showing a popup then would
                // fail.
                if (!fragment.isAdded || (fragment.activity?.isFinishing == true) || !view.isAttachedToWindow) return
                // The popup is built once with the fragment's items and stored on the fragment.
                // Later clicks reuse it, so changes to `items` after creation are not picked up
                // here.
                if (fragment.currencyPopWindow == null) {
                    fragment.currencyPopWindow = CurrencyPopWindow(
                        fragment.requireContext(), fragment.items
                    ) { action, c ->
                        if (action == 1) {
                            // Paired currencies open the spot market route and others open
                            // fast-trade; both routes use the currency's string form and a USDT
                            // quote.
                            if (c?.isPaired == true) {
                                navigateToUri(
                                    Uri.parse(
                                        "trade/spot/$c-USDT"
                                    ),
                                    fragment.navigationManager
                                ).subscribe()
                            } else {
                                navigateToUri(
                                    Uri.parse(
                                        "fast-trade/$c-USDT"
                                    ),
                                    fragment.navigationManager
                                ).subscribe()
                            }
                        }
                    }
                    // Sizing runs only at creation, and the stored popup keeps that size.
                    fragment.currencyPopWindow?.setWidthPx(ViewUtils.dpToPixels(72f))
                    fragment.currencyPopWindow?.setHeightWrapContent()
                }
                // The -10dp and 8dp offsets shift the dropdown left and down from the anchor.
                fragment.currencyPopWindow?.showAsDropDown(
                    view, ViewUtils.dpToPixels(-10f), ViewUtils.dpToPixels(8f)
                )
            }

            // Actions 2 to 5 map directly to wallet-manager selections 1 to 4.
            2 -> {
                (fragment.viewModel as WalletOverviewNewViewModel).walletManager.select(1)
            }

            3 -> {
                (fragment.viewModel as WalletOverviewNewViewModel).walletManager.select(2)
            }

            4 -> {
                (fragment.viewModel as WalletOverviewNewViewModel).walletManager.select(3)
            }

            5 -> {
                (fragment.viewModel as WalletOverviewNewViewModel).walletManager.select(4)
            }

            // The value toggled in is the inverse of the fragment's current shouldReload flag.
            6 -> {
                (fragment.viewModel as WalletOverviewNewViewModel).walletManager.toggle(!fragment.shouldReload)
            }

            7 -> {
                // Deposit and withdraw go through the KYC interception, while transfer navigates
                // directly without it.
                resolveKycIntercept(
                    fragment.navigationManager,
                    Uri.parse("wallet/deposit"),
                    fragment.requireContext(),
                    fragment.customerManager
                ).subscribe()
            }

            8 -> {
                resolveKycIntercept(
                    fragment.navigationManager,
                    Uri.parse("wallet/withdraw"),
                    fragment.requireContext(),
                    fragment.customerManager
                ).subscribe()
            }

            9 -> {
                navigateToUri(
                    uri = Uri.parse("wallet/transfer"),
                    navigationManager = fragment.navigationManager
                ).subscribe()
            }

            10 -> {
                // The buy-coin dialog is created lazily once and then re-shown on later clicks.
                if (fragment.buyCoinDialog == null) {
                    fragment.buyCoinDialog = BuyCoinDialog(fragment.requireContext(), fragment.navigationManager, fragment.customerManager)
                }
                fragment.buyCoinDialog?.show()
            }

            11 -> {
                val uiState =
                    (fragment.viewModel as WalletOverviewNewViewModel).state.value as WalletOverviewNewViewModel.UiState
                // Only a kycLevel string of exactly "3" passes. Any other value, including null,
                // shows an error toast instead.
                if (uiState.kycLevel != "3") {
                    PoloToast.showResource(fragment.requireContext(), R.string.retry_with_kyc_complete, drawable = R.drawable.design_ic_toast_error)
                    return
                }

                val authUrl = uiState.htxAppAuthUrl
                // A null or empty auth URL falls back to the banner URL.
                if (authUrl.isNullOrEmpty()) {
                    fragment.openBannerUrl()
                    return
                }

                // The auth link is only opened when a recent enough HTX app is installed
                try {
                    val packageManager = fragment.requireContext().packageManager
                    // API 33 and later need the PackageInfoFlags overload, and older versions use
                    // the int-flag one.
                    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo("pro.huobi", PackageManager.PackageInfoFlags.of(0))
                    } else {
                        packageManager.getPackageInfo("pro.huobi", 0)
                    }
                    // longVersionCode exists only from API 28; before that the int versionCode is
                    // used.
                    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode.toLong()
                    } else {
                        packageInfo.versionCode.toLong()
                    }
                    // An installed version of 112799 falls back to the banner, while 112800 or
                    // higher continues on to open authUrl.
                    if (versionCode < 112800L) {
                        fragment.openBannerUrl()
                        return
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    fragment.openBannerUrl()
                    return
                }

                // Any failure to start the VIEW intent, such as no activity handling the URL, also
                // falls back to the banner.
                try {
                    fragment.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse(authUrl))
                    )
                } catch (_: Exception) {
                    fragment.openBannerUrl()
                }
            }

            else -> {
                (fragment.binding as FragmentWalletOverviewBinding).clBanner.visibility = View.GONE
                // Auto-scroll is stopped along with hiding the banner so scrolling does not keep
                // running on a hidden view.
                fragment.stopAutoScroll()
                // The close date is saved as yyyy-MM-dd with Locale.US so its digits stay the same
                // on every device locale, and apply() writes it asynchronously.
                fragment.sharedPreferences.edit().putString(
                    "banner_close_date_wallet_overview", SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US
                    ).format(Date())
                ).apply()
            }
        }
    }
}
