/*
 * Shows a full-screen share card for a futures position and lets the user save it to the gallery
 * or send it to another app. setUpViews reads one of three position sources from the arguments,
 * plus the contract info, and fills in the side, prices, PnL, artwork and a QR code. The source is
 * chosen in a fixed order: an open position first, then a history record, then a list item. For an
 * open position, observeData keeps the price field updated from the view model's latest price. The
 * save and more buttons turn the card view into a JPEG; on older Android versions a storage
 * permission request can come first, and pendingShare carries the chosen action across to
 * onRequestPermissionsResult.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerSharePositionDialogBinding
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.FileUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@SuppressLint(
    "SetTextI18n",
    "InflateParams",
)
class SharePositionFragment : BaseFragment<ControllerSharePositionDialogBinding, SharePositionViewModel>(
    ControllerSharePositionDialogBinding::inflate
) {

    /**
     * Formats the close-time timestamps of the history sources, which are read as epoch
     * milliseconds, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Read from ARG_ENTITY in setUpViews. When it is non-null it wins, and the two history sources
     * below are only read through the ?: run fallbacks.
     */
    var futurePosition: FuturePositionBean? = null

    /**
     * Read from ARG_RECORD. It is rendered only when futurePosition is null.
     */
    var historyRecord: PositionHistoryRecord? = null

    /**
     * Read from ARG_FUTURE_LIST. It is rendered only when both futurePosition and historyRecord
     * are null.
     */
    var futureListItem: ValnoViaListItem? = null

    /**
     * Assigned in setUpViews from ARG_KU_MEX_INFO. It supplies the currency names and the price
     * precision for every price shown here. Reading a lateinit property before it is assigned
     * throws.
     */
    lateinit var kuMexInfo: KuMexInfo

    /**
     * Remembers whether the last button press asked to share (true) or save (false). If that press
     * was cut short by a permission request, onRequestPermissionsResult replays the same action.
     */
    var pendingShare: Boolean = false

    /**
     * Supplies the frontend base URL that is encoded into the QR code.
     */
    @Inject
    lateinit var serverManager: ServerManager

    override fun getStatusBarColor(): Int {
        return requireContext().getColor(R.color.design_immersive_background)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Top padding keeps the card below the status bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        // Bottom padding keeps the save and more buttons clear of the navigation bar.
        binding.layoutBottom.updatePadding(bottom = navigationBarHeight)
    }

    /**
     * Saves a snapshot of the card and then, depending on share, either starts a send intent or
     * shows a success toast and closes the screen. In both cases the image is first written to the
     * gallery.
     */
    @SuppressLint("InlinedApi")
    fun saveOrShareImage(share: Boolean) {
        // Up to API 32 (S_V2), writing to the gallery needs WRITE_EXTERNAL_STORAGE. From API 33
        // on, this check is skipped and the save goes ahead directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                activity?.let {
                    // Request code 426 must match the check in onRequestPermissionsResult, or the
                    // granted action is never resumed.
                    requestPermissions(
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        426
                    )
                }
                // Returns without saving. The action resumes from onRequestPermissionsResult,
                // using pendingShare, once the permission is granted.
                return
            }
        }
        // Draws clShareContent into a bitmap and stores it as a JPEG named after the current epoch
        // milliseconds, so each press gets its own file name. The returned Uri is what gets
        // shared.
        val imageUri = FileUtils.saveBitmapToGallery(
            requireContext(),
            ImageUtils.view2Bitmap(binding.clShareContent),
            Bitmap.CompressFormat.JPEG,
            "image/jpeg",
            System.currentTimeMillis().toString()
        )
        if (share) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The image Uri is sent twice: its path string as EXTRA_TEXT and the Uri itself as
                // EXTRA_STREAM.
                shareIntent.putExtra(Intent.EXTRA_TEXT, imageUri.path)
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                shareIntent.type = "image/*"
                startActivity(shareIntent)
            } catch (t: Throwable) {
                PoloToast.showResource(
                    binding.root.context,
                    R.string.operation_failed,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        } else {
            // Only the save path shows the success toast and closes the screen.
            PoloToast.showResource(
                binding.root.context,
                R.string.save_successful,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
            activity?.onBackPressed()
        }
    }

    override fun observeData() {
        // The collector runs in lifecycleScope. map plus distinctUntilChanged re-formats only when
        // latestPrice actually changes, and collectLatest drops an older format still in progress
        // when a newer price arrives.
        lifecycleScope.launch {
            viewModel.state
                .map { it.latestPrice }
                .distinctUntilChanged()
                .collectLatest { latestPrice ->
                    if (!viewModel.isSharing) {
                        // Uses the contract's price precision for both precision arguments,
                        // matching the entry price in setUpViews.
                        binding.tvLatestPrice.text = MoneyFormatter.formatCrypto(
                            binding.root.context,
                            latestPrice,
                            kuMexInfo.contractPricePrecision(),
                            kuMexInfo.contractPricePrecision(),
                            true,
                            false
                        )
                    }
                }
        }
    }

    /**
     * Handles only request code 426. A grant replays the pending action; a denial may offer a
     * snackbar link to the app's settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (426 == requestCode) {
            // An empty grantResults array, for example when the request is cancelled, is treated
            // as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveOrShareImage(pendingShare)
            } else {
                if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                    // If the user turned down the permission request AND marked as 'Never ask again',
                    // direct the user to the app details page to enable the permission manually.
                    activity?.let {
                        // The snackbar is attached to the activity's content view, so it needs the
                        // fragment to still be attached.
                        Snackbar.make(
                            it.findViewById(android.R.id.content),
                            R.string.save_gallery_permission_snackbar,
                            Snackbar.LENGTH_LONG
                        ).setAction(R.string.settings) {
                            // Open the setting
                            Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // A package: Uri for this app makes the settings screen open this
                                // app's detail page.
                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                data = uri
                            }.also { intent ->
                                startActivity(intent)
                            }
                        }.show()
                    }
                }
            }
        }
    }

    /**
     * Reads the arguments, requests data, fills the card from the first non-null position source
     * and wires the buttons and the rounded clipping.
     */
    override fun setUpViews() {
        futurePosition = arguments?.getParcelable("ARG_ENTITY")
        historyRecord = arguments?.getParcelable("ARG_RECORD")
        futureListItem = arguments?.getParcelable("ARG_FUTURE_LIST")
        // Either history source marks the screen as sharing a finished position. This also holds
        // when futurePosition is set, so live price loading is skipped even though the
        // open-position branch renders.
        viewModel.isSharing = historyRecord != null || futureListItem != null
        // Without contract info the method returns here. The card stays unfilled and no click
        // listeners are set.
        kuMexInfo = arguments?.getParcelable("ARG_KU_MEX_INFO") ?: return
        // The symbol is set before the view model requests below run.
        viewModel.symbol = kuMexInfo.symbol

        if (!viewModel.isSharing) {
            // Only an open position fetches mark data; it feeds state.latestPrice, which
            // observeData displays.
            viewModel.getCurrentSymbolLastMarkData()
        }
        viewModel.getReferralProfile()

        // Base currency after xbtToBtc, then quote currency, then a trailing space.
        binding.tvSymbolName.text =
            "${kuMexInfo.bCcy?.xbtToBtc()}${kuMexInfo.sCcy}" + " "
        binding.ivClose.setOnClickListener {
            activity?.onBackPressed()
        }
        // A 144 dp QR image of the frontend URL plus /app/membership-card, loaded into ivQrCode
        // through Glide.
        val qrSize = ViewUtils.dpToPixels(144.0f)
        val url = "${serverManager.getServer().getFrontendUrl()}/app/membership-card"
        Glide.with(binding.root.context).load(QrEncoder.encode(qrSize, url)).into(binding.ivQrCode)
        futurePosition?.let { futurePosition ->
            val bizSide = if (futurePosition.isBuyMore) {
                binding.tvSide.setTextColor(binding.root.context.getColor(R.color.design_GRN800))
                binding.root.context.getString(R.string.future_buy)

            } else {
                binding.tvSide.setTextColor(binding.root.context.getColor(R.color.design_RED800))
                binding.root.context.getString(R.string.future_sell)

            }
            binding.tvSide.text = bizSide
            // A null openAvgPx is shown as zero.
            binding.tvEntryPrice.text = MoneyFormatter.formatCrypto(
                binding.root.context,
                futurePosition.openAvgPx ?: BigDecimal.ZERO,
                kuMexInfo.contractPricePrecision(),
                kuMexInfo.contractPricePrecision(),
                needDollarSign = true,
                real = true
            )
            // For example, lever 20 is shown as "20X".
            binding.tvMarginValue.text = futurePosition.lever?.toPlainString() + "X"

            // The ratio as a BigDecimal, with "0" passed as the default.
            val uplRatioValue = futurePosition.uplRatio.decimalOrDefault("0")
            // compareTo ignores scale, so 0.00 counts as zero here, whereas equals would not treat
            // it as zero.
            if (uplRatioValue.compareTo(BigDecimal.ZERO) == 0) {
                // At zero the text is white, both arrows are hidden and the neutral cartoon is
                // shown. The background is left as set in the layout.
                binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.white))
                binding.tvIncomeRate.text =
                    FormatUtils.formatPercent(0.0, true)
                binding.ivRateDown.isGone = true
                binding.ivRateUp.isGone = true
                binding.ivCartoon.setImageResource(R.drawable.future_zero)
            } else if (uplRatioValue.compareTo(BigDecimal.ZERO) > 0) {
                // A positive ratio gets green text, the up arrow, the earn cartoon and the rising
                // background.
                binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.design_GRN800))
                binding.tvIncomeRate.text =
                    FormatUtils.formatPercent(uplRatioValue.toDouble(), true)
                binding.ivRateDown.isGone = true
                binding.ivRateUp.isVisible = true
                binding.ivCartoon.setImageResource(R.drawable.future_earn)
                binding.clShareContent.setBackgroundResource(R.drawable.bg_share_position_up)
                // 涨了
            } else if (uplRatioValue.compareTo(BigDecimal.ZERO) < 0) {
                // 跌了
                binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.design_RED800))
                // A negative ratio gets red text, the down arrow, the loss cartoon and the falling
                // background. Because compareTo gives negative, zero or positive, exactly one of
                // the three branches runs.
                binding.tvIncomeRate.text =
                    FormatUtils.formatPercent(uplRatioValue.toDouble(), true)

                binding.ivRateDown.isGone = false
                binding.ivRateUp.isGone = true
                binding.ivCartoon.setImageResource(R.drawable.future_loss)
                binding.clShareContent.setBackgroundResource(R.drawable.bg_share_position_down)
            }
        } ?: run {
            // The history-record layout shows a close-time row, hides leverage and relabels the
            // hints. The PnL hint uses the settle currency, and both prices are labelled in USDT.
            historyRecord?.let { position ->
                binding.closeTime.isVisible = true
                binding.closeTime.text = binding.root.context.getString(R.string.last_close_position_time)
                binding.tvCloseTime.isVisible = true
                position.uTime?.let {
                    // uTime is converted to Long and read as epoch milliseconds. If it is null,
                    // tvCloseTime keeps its layout text.
                    binding.tvCloseTime.text = dateFormat.format(Date(it.toLong()))
                }
                // 隐藏杠杆数值栏目
                binding.tvMarginValue.isGone = true
                // 修改下方标题语言
                val sCcy = kuMexInfo.sCcy.xbtToBtc()
                val texts = binding.root.context.getString(R.string.close_pnl)
                binding.tvIncomeRateHint.text = texts + "(" + sCcy + ")"
                binding.tvEntryPriceHint.text = binding.root.context.getString(R.string.trade_calculator_avg_entry_price) + "(USDT)"
                binding.tvLatestPriceHint.text = binding.root.context.getString(R.string.close_position_avg_price) + "(USDT)"

                // Long or short comes from isBuyMore().
                val bizSide = if (position.isBuyMore()) {
                    binding.tvSide.setTextColor(binding.root.context.getColor(R.color.design_GRN800))
                    binding.root.context.getString(R.string.contract_long)
                } else {
                    binding.tvSide.setTextColor(binding.root.context.getColor(R.color.design_RED800))
                    binding.root.context.getString(R.string.contract_short)
                }

                binding.tvSide.text = bizSide
                // Both prices use the contract precision. The close average price goes into
                // tvLatestPrice, and observeData leaves it alone because isSharing is true here.
                binding.tvEntryPrice.text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    position.openAvgPx ?: BigDecimal.ZERO,
                    kuMexInfo.contractPricePrecision(),
                    kuMexInfo.contractPricePrecision(),
                    needDollarSign = true,
                    real = true
                )
                // 平仓均价
                binding.tvLatestPrice.text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    position.closeAvgPx,
                    kuMexInfo.contractPricePrecision(),
                    kuMexInfo.contractPricePrecision(),
                    needDollarSign = true,
                    real = true
                )

                // The sign of the absolute pnl picks the colour, arrow, cartoon and background.
                // The amount is shown with 2 decimals and a dollar sign.
                val pnlRatioValue = position.pnl.decimalOrDefault("0")
                if (pnlRatioValue.compareTo(BigDecimal.ZERO) == 0) {
                    binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.white))
                    // At zero pnl the amount is still shown, not a percentage.
                    binding.tvIncomeRate.text = MoneyFormatter.formatCrypto(
                        binding.root.context,
                        position.pnl ?: BigDecimal.ZERO,
                        2,
                        2,
                        needDollarSign = true,
                        real = false
                    )
                    binding.ivRateDown.isGone = true
                    binding.ivRateUp.isGone = true
                    binding.ivCartoon.setImageResource(R.drawable.future_zero)
                } else if (pnlRatioValue.compareTo(BigDecimal.ZERO) > 0) {
                    // A positive pnl uses the same green styling as a positive ratio above.
                    binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.design_GRN800))
                    binding.tvIncomeRate.text =
                        MoneyFormatter.formatCrypto(
                            binding.root.context,
                            position.pnl ?: BigDecimal.ZERO,
                            2,
                            2,
                            needDollarSign = true,
                            real = false
                        )

                    binding.ivRateDown.isGone = true
                    binding.ivRateUp.isVisible = true
                    binding.ivCartoon.setImageResource(R.drawable.future_earn)
                    binding.clShareContent.setBackgroundResource(R.drawable.bg_share_position_up)
                    // 涨了
                } else if (pnlRatioValue.compareTo(BigDecimal.ZERO) < 0) {
                    // 跌了
                    binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.design_RED800))
                    // A negative pnl uses the same red styling as a negative ratio above.
                    binding.tvIncomeRate.text =
                        MoneyFormatter.formatCrypto(
                            binding.root.context,
                            position.pnl ?: BigDecimal.ZERO,
                            2,
                            2,
                            needDollarSign = true,
                            real = false
                        )

                    binding.ivRateDown.isGone = false
                    binding.ivRateUp.isGone = true
                    binding.ivCartoon.setImageResource(R.drawable.future_loss)
                    binding.clShareContent.setBackgroundResource(R.drawable.bg_share_position_down)
                }
            } ?:
            run {
                // The list-item layout matches the history-record layout, but with the
                // close-position-time label and string prices.
                futureListItem?.let { position ->
                    binding.closeTime.isVisible = true
                    binding.tvCloseTime.isVisible = true
                    binding.closeTime.text = binding.root.context.getString(R.string.close_position_time)
                    position.closeTime?.let {
                        // The close time is read as epoch milliseconds, like uTime above.
                        binding.tvCloseTime.text = dateFormat.format(Date(it.toLong()))
                    }
                    // 隐藏杠杆数值栏目
                    binding.tvMarginValue.isGone = true
                    // 修改下方标题语言
                    val sCcy = kuMexInfo.sCcy.xbtToBtc()
                    val texts = binding.root.context.getString(R.string.close_pnl)
                    binding.tvIncomeRateHint.text = texts + "(" + sCcy + ")"
                    binding.tvEntryPriceHint.text = binding.root.context.getString(R.string.trade_calculator_avg_entry_price) + "(USDT)"
                    binding.tvLatestPriceHint.text = binding.root.context.getString(R.string.close_position_avg_price) + "(USDT)"

                    // The label comes from trade direction and posSide together. For a buy: BOTH
                    // gives "buy", SHORT gives "close short" and anything else gives "open long".
                    // A sell mirrors this with "sell", "close long" and "open short".
                    val bizSide = if (position.isBuy) {
                        binding.tvSide.setTextColor(binding.root.context.getColor(R.color.design_GRN800))
                        if ("BOTH" == position.posSide) {
                            binding.root.context.getString(R.string.buy)
                        } else if ("SHORT" == position.posSide) {
                            binding.root.context.getString(R.string.close_short)
                        } else {
                            binding.root.context.getString(R.string.open_long)
                        }

                    } else {
                        binding.tvSide.setTextColor(binding.root.context.getColor(R.color.design_RED800))
                        if ("BOTH" == position.posSide) {
                            binding.root.context.getString(R.string.sell)
                        } else if ("LONG" == position.posSide) {
                            binding.root.context.getString(R.string.close_long)
                        } else {
                            binding.root.context.getString(R.string.open_short)
                        }
                    }
                    binding.tvSide.text = bizSide
                    // These prices arrive as text, and any "USDT" is stripped, so "123.4USDT"
                    // becomes "123.4". A null value sets null text, which a TextView shows as
                    // empty.
                    binding.tvEntryPrice.text = position.openAvgPx?.replace("USDT", "")
                    // 平仓均价
                    binding.tvLatestPrice.text = position.avgPrice?.replace("USDT", "")
                    // The same three-way pnl styling as the history-record branch follows.
                    val pnlRatioValue = position.pnl.decimalOrDefault("0")

                    // Zero pnl: white amount, no arrows, neutral cartoon.
                    if (pnlRatioValue.compareTo(BigDecimal.ZERO) == 0) {
                        binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.white))
                        binding.tvIncomeRate.text = MoneyFormatter.formatCrypto(
                            binding.root.context,
                            position.pnl ?: BigDecimal.ZERO,
                            2,
                            2,
                            needDollarSign = true,
                            real = false
                        )
                        binding.ivRateDown.isGone = true
                        binding.ivRateUp.isGone = true
                        binding.ivCartoon.setImageResource(R.drawable.future_zero)
                    } else if (pnlRatioValue.compareTo(BigDecimal.ZERO) > 0) {
                        // Positive pnl: green amount, up arrow, earn cartoon, rising background.
                        binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.design_GRN800))
                        binding.tvIncomeRate.text =
                            MoneyFormatter.formatCrypto(
                                binding.root.context,
                                position.pnl ?: BigDecimal.ZERO,
                                2,
                                2,
                                needDollarSign = true,
                                real = false
                            )
                        binding.ivRateDown.isGone = true
                        binding.ivRateUp.isVisible = true
                        binding.ivCartoon.setImageResource(R.drawable.future_earn)
                        binding.clShareContent.setBackgroundResource(R.drawable.bg_share_position_up)
                        // 涨了
                    } else if (pnlRatioValue.compareTo(BigDecimal.ZERO) < 0) {
                        // 跌了
                        binding.tvIncomeRate.setTextColor(binding.root.context.getColor(R.color.design_RED800))
                        // Negative pnl: red amount, down arrow, loss cartoon, falling background.
                        binding.tvIncomeRate.text =
                            MoneyFormatter.formatCrypto(
                                binding.root.context,
                                position.pnl ?: BigDecimal.ZERO,
                                2,
                                2,
                                needDollarSign = true,
                                real = false
                            )
                        binding.ivRateDown.isGone = false
                        binding.ivRateUp.isGone = true
                        binding.ivCartoon.setImageResource(R.drawable.future_loss)
                        binding.clShareContent.setBackgroundResource(R.drawable.bg_share_position_down)
                    }
                }
            }

        }

        binding.flSave.setOnClickListener {
            // pendingShare is set before the call, so a permission detour resumes as a save.
            pendingShare = false
            saveOrShareImage(false)
        }

        binding.flMore.setOnClickListener {
            // Set to true so that, after a permission grant, the callback shares instead of
            // saving.
            pendingShare = true
            saveOrShareImage(true)
        }

        // Rounds the card's corners by the design grid dimension. A null view gives a 0×0 outline.
        binding.clShareContent.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    0, 0, view?.width ?: 0, view?.height ?: 0,
                    binding.root.resources.getDimension(R.dimen.design_one_and_half_grid_unit)
                )
            }
        }

        // The outline has no visible effect without clipToOutline.
        binding.clShareContent.clipToOutline = true
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
