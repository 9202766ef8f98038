/*
 * Shows a summary of one futures position passed in through the launching intent and hosts the
 * fragment that edits its take-profit and stop-loss. In onCreate the activity first reads the
 * "param" and "kumex_info" parcelables, then hands the symbol to the view model and both
 * parcelables to the fragment, then fills the header views from them. Last, it starts three
 * collectors on the view model state that keep the mark, index and latest prices current while the
 * screen is started. Tapping the close icon or the root view finishes the activity.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import com.belbetor.common.utils.launchAndCollectIn
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityPositionTpSlEditBinding
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlFragment
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturesPositionTpslEditViewModel
import com.belbetor.common.BaseActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.math.BigDecimal

class FuturesPositionTpslEditActivity :
    BaseActivity<ActivityPositionTpSlEditBinding, FuturesPositionTpslEditViewModel>(
        ActivityPositionTpSlEditBinding::inflate
    ) {

    /**
     * Stays null when the "param" extra is missing, and every header field then shows its fallback
     * value.
     */
    private var pageParam: TpslPageParam? = null
    private var kuMexInfo: KuMexInfo? = null
    private var positionFragment: AllPositionTpSlFragment? = null
    /**
     * Holds both parcelables under the keys "param_position" and "kumex_info", but it reaches a
     * fragment only when a new fragment is created.
     */
    private val fragmentArgs = Bundle()

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A transparent window background and status bar let whatever lies behind this activity
        // show through around the layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT

        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.root.setOnClickListener {
            finish()
        }
        // Older platforms: extras of an unexpected type are treated as absent
        pageParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("param", TpslPageParam::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("param") as? TpslPageParam
        }
        kuMexInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("kumex_info", KuMexInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("kumex_info") as? KuMexInfo
        }
        // Without market info the view model gets an empty symbol.
        viewModel.symbol = kuMexInfo?.symbol ?: ""
        fragmentArgs.putParcelable("param_position", pageParam)
        fragmentArgs.putParcelable("kumex_info", kuMexInfo)
        // After recreation the fragment manager restores the earlier fragment with its arguments,
        // so it is only looked up here; adding another would stack a second instance in the
        // container.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            positionFragment = AllPositionTpSlFragment().apply {
                arguments = fragmentArgs
            }
            transaction.add(R.id.fragment_tpsl, positionFragment!!)
            transaction.commit()
        } else {
            positionFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_tpsl) as? AllPositionTpSlFragment
        }

        binding.tvPairName.text = kuMexInfo?.showSymbol(this) ?: ""
        // Any mode other than exactly "CROSS", null included, is labelled isolated.
        binding.tvPositionMode.text =
            if (pageParam?.mgnMode == "CROSS") getString(R.string.future_cross) else getString(
                R.string.future_isolated
            )
        // A missing param counts as a short, giving the sell label and red styling, and leverage
        // falls back to "1".
        val isLong = pageParam?.isBuy ?: false
        val direct = if (isLong) getString(R.string.future_buy) else getString(R.string.future_sell)
        val lever = pageParam?.lever ?: "1"
        // Joins direction, a space, the leverage and "X", so lever "20" gives the direction label
        // followed by " 20X".
        SdkHelpers.setTextConcat(direct, " ", lever, "X", binding.tvLever)
        if (isLong) {
            binding.tvLever.setTextColor(getThemeColor(R.attr.design_greenLine, this, R.color.design_GRN800))
            binding.tvLever.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
        } else {
            binding.tvLever.setTextColor(getThemeColor(R.attr.design_redLine, this, R.color.design_RED900))
            binding.tvLever.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
        }
        // A null or unrecognised order type falls through to the limit price label.
        binding.tvOrderType.text = when (pageParam?.orderType) {
            "MARKET" -> this.getString(R.string.market_price)
            "LIMIT_MAKER" -> this.getString(R.string.limit_maker)
            else -> this.getString(R.string.limit_price_label)
        }
        if (isLong) {
            binding.tvOrderType.setTextColor(getThemeColor(R.attr.design_greenLine, this, R.color.design_GRN800))
            binding.tvOrderType.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
        } else {
            binding.tvOrderType.setTextColor(getThemeColor(R.attr.design_redLine, this, R.color.design_RED900))
            binding.tvOrderType.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
        }
        // The px string must be numeric, because BigDecimal throws NumberFormatException
        // otherwise. Both precision arguments use the contract precision, and they fall back to 2
        // and 8 only when market info is absent.
        binding.tvPrice.text = MoneyFormatter.formatCrypto(
            this,
            pageParam?.px?.let { BigDecimal(it) },
            kuMexInfo?.contractPricePrecision() ?: 2,
            kuMexInfo?.contractPricePrecision() ?: 8,
            true,
            false
        )
        // With no market info the text is set to null, which a TextView shows as empty.
        binding.tvAmount.text = kuMexInfo?.getAmountShowWithoutUnit(
            pageParam?.sz?.let { BigDecimal(it) },
            pageParam?.px?.let { BigDecimal(it) }
        )
        // The price is mapped out of state and passed through distinctUntilChanged, so changes to
        // other state fields, or a repeated mark price, do not reformat the view. Collection runs
        // only while the activity is at least STARTED.
        viewModel.state
            .map { it.markPrice }
            .distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { value ->
                binding.tvMarkPrice.text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    value,
                    kuMexInfo?.contractPricePrecision() ?: 2,
                    kuMexInfo?.contractPricePrecision() ?: 8,
                    false,
                    false
                )
            }
        // The index price uses the same pipeline and formatting as the mark price, but writes to
        // its own view.
        viewModel.state
            .map { it.indexPrice }
            .distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { value ->
                binding.tvIndexPrice.text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    value,
                    kuMexInfo?.contractPricePrecision() ?: 2,
                    kuMexInfo?.contractPricePrecision() ?: 8,
                    false,
                    false
                )
            }
        // The latest price is collected the same way, so each of the three price views updates on
        // its own.
        viewModel.state
            .map { it.latestPrice }
            .distinctUntilChanged()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { value ->
                binding.tvLatestPrice.text = MoneyFormatter.formatCrypto(
                    binding.root.context,
                    value,
                    kuMexInfo?.contractPricePrecision() ?: 2,
                    kuMexInfo?.contractPricePrecision() ?: 8,
                    false,
                    false
                )
            }
    }
}
