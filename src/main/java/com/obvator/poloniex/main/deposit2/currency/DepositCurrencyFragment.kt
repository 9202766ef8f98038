/*
 * Runs the deposit screen for one currency. It reads the currency code from its arguments, asks
 * the view model for that currency's networks, and has the user pick a network before it shows
 * that network's deposit address as text and as a QR code. View-model flows and events drive the
 * view. A new network list opens the network picker. A picked network goes through
 * showBlockchainInfo, which stores it in selectedBlockchain and passes it to selectChain. Each
 * fetched address or failure then switches the loading, QR and error containers. Networks with
 * deposits turned off show an error panel and a bottom bar for subscribing to reminders about that
 * network's state.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositCurrencyBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.deposit.bean.DepositNetworkBean
import com.obvator.poloniex.main.deposit.dialog.SelectDepositNetworkDialog
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.FileUtils
import com.belbetor.common.utils.launchAndCollectIn

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class DepositCurrencyFragment :
    BaseLazyLoadFragment<ControllerDepositCurrencyBinding, DepositCurrencyNewViewModel>(ControllerDepositCurrencyBinding::inflate) {


    /**
     * Supplies the dark-theme check that chooses the disabled-state image.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Its customer's masked email is passed to the subscription sheet.
     */
    @Inject
    lateinit var customerManager: CustomerManager

    /**
     * Opens the token explorer link and is handed to the contract warning dialog.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Main-looper handler for the delayed posts in loadLazily; onDestroy clears its queue.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the most recently built subscription sheet.
     */
    var subscribeStateDialog: SubscribeStateDialog? = null

    /**
     * The network last passed to showBlockchainInfo; loadLazily shows it again when the fragment
     * is reloaded.
     */
    var selectedBlockchain: Blockchain? = null

    companion object {
        /**
         * The argument keys set here must match the keys that loadLazily and setUpViews read back.
         */
        fun create(currencyCode: String, fromCurrencyList: Boolean): DepositCurrencyFragment {
            val args = Bundle()
            args.putString("currency_code", currencyCode)
            args.putBoolean("fromCurrencyList", fromCurrencyList)
            return DepositCurrencyFragment().apply { arguments = args }
        }
    }

    /**
     * Registers every observer before it starts any request, so results that arrive quickly are
     * not missed; the view model's selectedCurrency decides whether the view is reset.
     */
    override fun loadLazily() {
        // Each distinct blockchains list opens the picker; collection is tied to the view
        // lifecycle from CREATED onward.
        viewModel.state.mapNotNull { it.blockchains }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
                openSelectDepositNetworkDialog()
            }
        // Observes with the fragment as owner, not the view; the 150 ms post goes through handler
        // so onDestroy can drop it.
        viewModel.blockchainSelectedEvent.observe(this) { network: DepositNetworkBean ->
            handler.postDelayed({ showBlockchainInfo(network.blockchain) }, 150)
        }
        // Acts only when the current selection is missing from the new list. With list [A, B] and
        // selected C, A is shown and the picker opens. With [A] only A is shown, and with [A, B]
        // when A is already selected nothing happens.
        viewModel.state.mapNotNull { it.availableChain }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) { chainList ->
                if (chainList.none { it.blockchain == viewModel.selectedChain }) {
                    chainList.firstOrNull()?.let { showBlockchainInfo(it) }
                    if (chainList.size > 1) openSelectDepositNetworkDialog()
                }
            }

        // Each fetched address replaces the loading view, as text and as a QR code.
        viewModel.state.mapNotNull { it.depositAddressData }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                binding.loadingView.isVisible = false
                binding.clNetworkContent.isVisible = true
                binding.clErrorContainer.isVisible = false
                binding.clQrcodeContainer.isVisible = true
                binding.tvAddress.text = it.address
                Glide.with(binding.root).load(QrEncoder.encode(ViewUtils.dpToPixels(172.0f), it.address)).into(binding.ivQrcode)
            }
        // A failed load shows the error views that showBlockchainInfo prepared, with their reload.
        viewModel.failureEvent.observe(this) {
            binding.loadingView.isVisible = false
            binding.clNetworkContent.isVisible = true
            binding.clQrcodeContainer.isVisible = false
            binding.clErrorContainer.isVisible = true
        }

        // Leaves the screen after a 150 ms delay, again through handler so the post can be
        // cancelled.
        viewModel.closeEvent.observe(this) {
            handler.postDelayed({ requireActivity().onBackPressedDispatcher.onBackPressed() }, 150)
        }
        // Requested on every lazy load, whatever the currency.
        viewModel.getBlockchainList()
        // A missing argument becomes an empty code; it still differs from any other stored
        // currency and so triggers the reset below.
        val currencyCode = arguments?.getString("currency_code") ?: ""
        // The coin list is fetched again only for a new currency; returning to the same one keeps
        // what is shown. The reset hides the content and shows the loading view until an address
        // or a failure arrives.
        if (currencyCode != viewModel.selectedCurrency) {
            viewModel.selectedCurrency = currencyCode
            viewModel.getDepositCoinList()
            binding.tvNetworkName.text = binding.root.context.getString(R.string.select_network)
            binding.clNetworkContent.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
            binding.llBottomContainer.visibility = View.GONE
            binding.clAddress.visibility = View.GONE
            binding.clInfo.visibility = View.GONE
        }
        // Restores the previously shown network, or else asks the view model to reselect its own
        // chain as deposit-enabled.
        if (selectedBlockchain != null) {
            showBlockchainInfo(selectedBlockchain!!)
        } else {
            viewModel.selectChain(viewModel.selectedChain, true)
        }
    }

    override val fragmentTag: String get() = DepositCurrencyFragment::class.java.name

    /**
     * Falls back to null when the context is unavailable or the theme lookup throws.
     */
    override fun getStatusBarColor() = try {
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    } catch (ex: Exception) {
        null
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusHeight: Int,
        navigationHeight: Int
    ) {
        // Title bar height is the status bar height plus the title dimension, e.g. 24 px + 48 px =
        // 72 px; the root is also padded by both bar heights.
        binding.titleBar.layoutParams.height =
            statusHeight + binding.root.resources.getDimension(R.dimen.common_title_height)
                .toInt()
        binding.root.setPadding(0, statusHeight, 0, navigationHeight)
    }

    override fun setUpViews() {
        arguments?.getBoolean("fromCurrencyList", false)

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.clNetwork.setOnClickListener {
            openSelectDepositNetworkDialog()
        }

        // The button and a tap on the QR image both save the rendered QR area.
        binding.btSaveImage.setOnClickListener {
            saveImageToGallery()
        }

        binding.ivQrcode.setOnClickListener {
            saveImageToGallery()
        }

        // The icon and the button below reuse this handler through performClick.
        binding.tvAddress.setOnClickListener {
            copyToClipboard(viewModel.selectedCurrency, binding.tvAddress.text.toString())
        }

        binding.ivCopyAddress.setOnClickListener {
            binding.tvAddress.performClick()
        }

        binding.btCopyAddress.setOnClickListener {
            binding.tvAddress.performClick()
        }

        binding.clTips.setOnClickListener { }

        binding.ivNetworkArrow.setOnClickListener {
            openSelectDepositNetworkDialog()
        }

        binding.tvReload.setOnClickListener {
            viewModel.getCurrentDepositAddress()
        }

        binding.tvChangeNetwork.setOnClickListener {
            openSelectDepositNetworkDialog()
        }

        // A result under key "refresh" whose boolean "refresh" is true fetches the address again.
        setFragmentResultListener("refresh") { _, bundle ->
            val refresh = bundle.getBoolean("refresh")
            if (refresh) viewModel.getCurrentDepositAddress()
        }
    }

    /**
     * 不足60秒按秒显示，否则按整分钟显示
     */
    fun formatDuration(duration: Long): String {
        // Below 60 the value is shown as seconds; otherwise whole minutes are shown and the
        // remainder is dropped, e.g. 125 becomes 2 minutes.
        if (duration < 60) {
            return duration.toString() + requireContext().getString(R.string.time_second)
        } else {
            val minutes: Long = duration / 60
            return requireContext().getString(R.string.minute_unit, minutes.toString())
        }
    }

    /**
     * Renders one network: the warning dialog, the picker arrow, the minimum deposit, the arrival
     * times, and either the address section or the disabled panel. Each call also tells the view
     * model which chain is selected, which drives the address fetch.
     */
    fun showBlockchainInfo(blockchain: Blockchain) {
        selectedBlockchain = blockchain

        // The contract warning is shown on every call for a multi-chain network that has a token
        // contract.
        if (blockchain.isMultiChain == true && blockchain.tokenContractAddress != null) {
            //合约弹窗
            val depositRecharge = RechargeWarnDialog(requireContext(), selectedBlockchain!!, viewModel.selectedCurrency, navigationManager)
            depositRecharge.show()
        }
        // The change-network label is tappable and shows an arrow only for multi-chain networks.
        if (selectedBlockchain != null && selectedBlockchain?.isMultiChain == true) {
            binding.tvChangeNetwork.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(resources, R.drawable.ic_common_arrow_right, null),
                null
            )
            binding.tvChangeNetwork.isClickable = true
        } else {
            binding.tvChangeNetwork.isClickable = false
            binding.tvChangeNetwork.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        viewModel.selectChain(blockchain.blockchain, blockchain.depositEnable)
        binding.tvNetworkName.text = "${blockchain.blockchainFullName} (${blockchain.blockchainDisplayName})"
        // A minimum of "-1" hides both the label and the value.
        if (blockchain.minDeposit == "-1") {
            binding.tvMinRechargeAmount.isVisible = false
            binding.minRechargeAmount.isVisible = false
        } else {
            binding.tvMinRechargeAmount.isVisible = true
            binding.minRechargeAmount.isVisible = true
            binding.tvMinRechargeAmount.text = "${blockchain.minDeposit} ${blockchain.currency}"
        }

        // Times are in seconds; 45 is shown as seconds, 90 as 1 minute.
        blockchain.depositConfirmationTime?.let {
            val seconds = it.toLong()
            val duration = if (seconds < 60) {
                "$seconds ${requireContext().getString(R.string.time_second)}"
            } else {
                requireContext().getString(R.string.minute_unit, (seconds / 60).toString())
            }
            binding.tvDepositArriveTime.text = requireContext().getString(
                R.string.about_arrive_time,
                duration
            )
        }

        blockchain.withdrawableConfirmationTime?.let {
            val seconds = it.toLong()
            val duration = if (seconds < 60) {
                "$seconds ${requireContext().getString(R.string.time_second)}"
            } else {
                requireContext().getString(R.string.minute_unit, (seconds / 60).toString())
            }
            binding.tvWithdrawArriveTime.text = requireContext().getString(
                R.string.about_arrive_time,
                duration
            )
        }
        // Enabled networks show the address and info sections.
        if (blockchain.depositEnable) {
            binding.tvDisable.isVisible = false
            binding.clAddress.isVisible = true
            binding.clInfo.isVisible = true
            requireContext().getThemeColorOrNull(R.attr.design_text900)?.let {
                binding.tvNetworkName.setTextColor(it)
            }


            // Prepares the error container with connection-failure content and a reload link, so a
            // later failureEvent only has to make it visible.
            binding.ivErrorState.setImageResource(R.drawable.svg_no_wifi)
            binding.tvErrorTips.setText(R.string.no_connecton_tips)

            binding.tvFailedLoad.isVisible = true
            binding.tvReload.isVisible = true

            binding.btSaveImage.isVisible = true
            binding.btShareAddress.setText(R.string.share_address)

            val contractAddress = blockchain.tokenContractAddress
            // A URL is built only when both the contract address and the explorer base are
            // non-empty; it is the base followed by the address.
            val contractUrl = contractAddress?.takeIf {
                it.isNotEmpty() && !blockchain.tokenExplorerUrl.isNullOrEmpty()
            }?.let {
                blockchain.tokenExplorerUrl + it
            }
            // Keeps the last five characters: "0xABCDEF12" becomes "DEF12", and shorter addresses
            // are kept whole.
            var lastStr = blockchain.tokenContractAddress ?: ""
            if (lastStr.length > 5) {
                lastStr = lastStr.substring(lastStr.length - 5)
            }
            if (contractUrl == null || contractUrl.isEmpty()) {
                binding.tvFutureInfo.isVisible = false
                binding.futureInfo.isVisible = false
            } else {
                binding.tvFutureInfo.isVisible = true
                binding.futureInfo.isVisible = true
                val futuresInfo = binding.root.context.getString(R.string.futures_info_last, lastStr)
                val highlightColor = binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)
                    ?: binding.root.context.getColor(R.color.design_GRN900)
                // Highlights that tail inside the message; tapping it opens the explorer URL.
                TextUtil.setClickableText(
                    futuresInfo,
                    lastStr,
                    highlightColor,
                    binding.tvFutureInfo,
                    false,
                    false,
                    {
                        navigationManager.navigateWebExplore(contractUrl)
                    })
            }
            // Set again on every call, so the share button always acts for the current selection.
            binding.btShareAddress.setOnClickListener {
                viewModel.shareCurrentDepositAddress()
            }
        } else {
            binding.tvDisable.isVisible = true
            requireContext().getThemeColorOrNull(R.attr.design_text500)?.let {
                binding.tvNetworkName.setTextColor(it)
            }
            // Reuses the error container as a disabled-state panel, with no reload link and no
            // save button.
            binding.ivErrorState.setImageResource(
                if (sharedPreferences.isDarkThemeEnabled()) R.drawable.ic_coin_state_disable_dark
                else R.drawable.ic_coin_state_disable
            )
            binding.clAddress.isVisible = false
            binding.clInfo.isVisible = false
            binding.clQrcodeContainer.isVisible = false
            binding.clErrorContainer.isVisible = true
            binding.tvFailedLoad.isVisible = false
            binding.tvReload.isVisible = false
            binding.btSaveImage.isVisible = false

            binding.llBottomContainer.isVisible = true
            // Only a state detail whose blockchain matches this network gives the bottom bar a
            // click handler; otherwise the bar does nothing when tapped.
            viewModel.getStateDetailList({ list ->
                list.firstOrNull { it.blockchain == blockchain.blockchain }?.let { stateDetail ->
                    binding.llBottomContainer.setOnClickListener {
                        // Subscribed when the chain already has a reminder channel; the sheet
                        // then cancels it.
                        val isSubscribe = stateDetail.depositChannelType.isNotEmpty()
                        // The sheet's flag is the inverse of isSubscribe, so it opens in subscribe
                        // mode only when no channel is set yet.
                        subscribeStateDialog = SubscribeStateDialog(
                            requireContext(), viewModel.selectedCurrency, stateDetail.blockchainFullName ?: "",
                            customerManager.customer?.accountInfo?.maskEmail, !isSubscribe, true, sharedPreferences
                        ) { notification, email ->
                            val onSuccess = { DepositCurrencyAction(this, isSubscribe, 0).invoke(); Unit }
                            if (isSubscribe) {
                                viewModel.unsubscribeState(stateDetail.blockchain, defaultOnError, onSuccess)
                            } else {
                                // Channel 1 is the app notification, channel 2 the e-mail.
                                val channels = listOfNotNull(1.takeIf { notification }, 2.takeIf { email })
                                viewModel.subscribeState(stateDetail.blockchain, channels, defaultOnError, onSuccess)
                            }
                        }.also { it.showDialog() }
                    }
                }
            }, defaultOnError)
        }
    }

    fun openSelectDepositNetworkDialog() {
        // Reads the current state snapshot directly; an absent currency gives an empty picker.
        val chains = viewModel.state.value.currency?.blockchains ?: emptyList()
        // Sorting on !depositEnable puts enabled chains first, because false orders before true;
        // the sort is stable, so order is kept within each group.
        val sortedChains = chains.sortedBy { !it.depositEnable }
        val firstEnabled = sortedChains.firstOrNull { it.depositEnable }
        // An entry is flagged when it is the selected chain or the first enabled one. With [X off,
        // Y on, Z on] and Z selected, the order becomes Y, Z, X, and both Y and Z are flagged.
        val favoriteNetworkList = sortedChains.map {
            DepositNetworkBean(it, viewModel.selectedChain == it.blockchain || it === firstEnabled)
        }
        // The picked chain goes to showBlockchainInfo, which selects it in the view model.
        SelectDepositNetworkDialog(binding.root.context, favoriteNetworkList, DepositCurrencyCallback(this, 1), null).show()
    }

    /**
     * 将该区域的可视内容保存成图片并保存到相册
     */
    fun saveImageToGallery() {
        // Up to API 32 the storage permission is checked first. Without it, the permission is
        // requested with code 426 and the method returns; onRequestPermissionsResult calls it
        // again once the permission is granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity?.let {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        426)
                }
                return
            }
        }
        // A view that has not been laid out cannot be drawn to a bitmap, so nothing is saved.
        if (binding.qrcodeView.measuredWidth == 0
            || binding.qrcodeView.measuredHeight == 0
            || binding.qrcodeView.width == 0
            || binding.qrcodeView.height == 0
        ) {
            PoloToast.show(requireContext(), "width or height must be > 0")
            return
        }
        // The current time in milliseconds becomes the file name.
        FileUtils.saveBitmapToGallery(requireContext(),
            ImageUtils.view2Bitmap(binding.qrcodeView),
            Bitmap.CompressFormat.JPEG,
            "image/jpeg",
            System.currentTimeMillis().toString())
        PoloToast.showResource(binding.root.context,
            R.string.save_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Granted: the save is retried. Denied with no rationale to show, meaning the user chose
        // not to be asked again: a snackbar links to the app's system settings instead.
        when (requestCode) {
            426 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImageToGallery()
                } else if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(
                        permissions[0])
                ) {
                    activity?.let {
                        Snackbar.make(
                            it.findViewById(android.R.id.content),
                            R.string.save_gallery_permission_snackbar,
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(R.string.settings) {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", requireContext().packageName, null)
                                    )
                                )
                            }
                            .show()
                    }

                }
                return
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 300 triggers a fresh address fetch.
        if (requestCode == 300)
        // 刷新地址
            viewModel.getCurrentDepositAddress()
    }

    /**
     * The clip label is the currency code and the clip text is the address string.
     */
    fun copyToClipboard(cryptocurrency1: String, cryptocurrency2: String) {
        val clipboardManager: ClipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData1 = ClipData.newPlainText(cryptocurrency1, cryptocurrency2)
        clipboardManager.setPrimaryClip(clipData1)
        PoloToast.showResource(binding.root.context,
            R.string.copy_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed posts so they cannot show info or go back after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
