/*
 * Lets the user set take-profit and stop-loss triggers for a futures order passed in by intent,
 * then returns an edited copy of that order as the activity result. onCreate reads the config item
 * and symbol info, fills the header and the two panels j and i, and guesses the order side from
 * where the triggers sit relative to the order price. It also subscribes to mark-price and ticker
 * streams through the view model. Lifecycle-bound collectors on the view model's state then update
 * marketPrice, limitPrice and the panels' PnL and margin data. The ready flag is cleared around
 * programmatic panel updates, and the click handlers return early while it is false.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import android.content.Intent
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityFutureSetTpSlBinding
import com.obvator.poloniex.main.futures.trade.dialog.TriggerOrderTpslWarnDialog
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpSlPlaceOrderConfigItem
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAdvancedSetTpSlViewModel
import com.belbetor.common.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Panel j is flagged as take-profit in onCreate and panel i is not; nearly every listener that
 * changes one panel also recomputes a's enabled state.
 */
class FutureSetTpSlActivity : BaseActivity<ActivityFutureSetTpSlBinding,FutureAdvancedSetTpSlViewModel>(
    ActivityFutureSetTpSlBinding::inflate){


    /**
     * Used only to decide whether TriggerOrderTpslWarnDialog is shown, and handed on to that
     * dialog.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    companion object{
        const val modeZero=0
    }

    /**
     * Set in onCreate from the "configItem" extra. It is null if the extra is missing or of
     * another type; then the header is left partly unset and a's click handler returns without a
     * result.
     */
    var configItem: TpSlPlaceOrderConfigItem?=null

    /**
     * Read from the "symbol_info" extra and given to both panels; every use of its precision has a
     * fallback for null.
     */
    var symbolInfo: KuMexInfo?=null

    /**
     * For market and best-bid-offer orders, this takes the view model's latest price (or bid level
     * "1" in onDepthUpdated) and is used while g is unchecked. It stays null until the first
     * emission.
     */
    var limitPrice:BigDecimal?=null
    /**
     * Takes the view model's mark price (or ask level "1" in onDepthUpdated) and is used while g
     * is checked.
     */
    var marketPrice:BigDecimal?=null
    /**
     * Cleared while code updates the panels itself and set again afterwards; clicks on a, c and b
     * are ignored while it is false.
     */
    var ready=true

    /**
     * Picks buy unless the triggers sit on the short side of the order price, then checks the
     * matching option in h, which fires h's listener and sets currentIsLong on both panels. With
     * price 100, TP 90 and SL 110, both clauses fail, so sell is chosen; TP 120 and SL 80 gives
     * buy. When TP, SL and price are all equal, buy wins. With neither trigger, buy is the
     * default. A null price is compared through decimalOrDefault("0").
     */
    fun checkOrderSide(it:TpSlPlaceOrderConfigItem){
        val buyState = it.tpInfo?.let { tp->
            it.slInfo?.let { sl->
                (BigDecimal(tp.triggerPrice)>=getOrderPrice().decimalOrDefault("0")&&getOrderPrice().decimalOrDefault("0")>= BigDecimal(sl.triggerPrice)) ||//一定是买入
                        !(BigDecimal(tp.triggerPrice)<=getOrderPrice().decimalOrDefault("0")&&getOrderPrice().decimalOrDefault("0")<= BigDecimal(sl.triggerPrice))
            }?:(BigDecimal(tp.triggerPrice)>=getOrderPrice().decimalOrDefault("0"))//一定是买入,只有TP
        }?:it.slInfo?.let { sl->
            BigDecimal(sl.triggerPrice)<=getOrderPrice().decimalOrDefault("0")//只有SL
        }?:true
        binding.h.check(if (buyState)
            R.id.rb_buy else R.id.rb_sell)
    }

    /**
     * Market and best-bid-offer orders use the live marketPrice; otherwise the order's price text
     * is parsed, and BigDecimal(String) throws on non-numeric text.
     */
    fun getOrderPrice():BigDecimal?{
       return if (configItem?.isMarketPrice==true||configItem?.isBbcPrice==true) {
           marketPrice
        } else {
           configItem?.orderPrice?.let { BigDecimal(it) }
        }
    }


    /**
     * Unlike getOrderPrice, this chooses by g for market and best-bid-offer orders: marketPrice
     * when g is checked, else limitPrice. Either can still be null before the first price arrives.
     */
    fun getEffectivePrice():BigDecimal?{
        return if (configItem?.isMarketPrice==true||configItem?.isBbcPrice==true) {
           if (binding.g.isChecked)marketPrice else limitPrice
        } else {
            configItem?.orderPrice?.let { BigDecimal(it) }
        }
    }


    /**
     * Listeners are registered before the config is applied, so the h.check inside checkOrderSide
     * already reaches h's listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor=Color.TRANSPARENT
        // On API 35 and above, edge-to-edge drawing is switched on after the first layout pass of
        // a.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.a.post { WindowCompat.setDecorFitsSystemWindows(window, false) }
        }
        // Finishing without setResult leaves the caller with the default cancelled result.
        binding.e.setOnClickListener { finish() }
        binding.a.setOnClickListener {
            if (!ready){
                return@setOnClickListener
            }
            val tpInfo=binding.j.tpSlInfo
            // A side whose checkbox is on but whose panel has no tpSlInfo blocks submission; the
            // same applies to i below.
            if (binding.j.currentCbChecked&&tpInfo==null){
                return@setOnClickListener
            }
            val slInfo=binding.i.tpSlInfo
            if (binding.i.currentCbChecked&&slInfo==null){
                return@setOnClickListener
            }
            // A trigger equal to BigDecimal.ZERO becomes null, which drops that side from the
            // result. equals also compares scale, so only that exact value is dropped.
            val triggerTpPrice=(binding.j.getTriggerPrice().let { if (it==BigDecimal.ZERO)null else it })
            val triggerSlPrice=(binding.i.getTriggerPrice().let { if (it==BigDecimal.ZERO)null else it })
            // Copies the config with only the surviving triggers. A side is null when its price is
            // zero or its panel has no tpSlInfo, even if the checkbox is on.
            val aCopy = configItem?.copy(
                tpInfo = triggerTpPrice?.let { p -> tpInfo?.copy(triggerPrice = p.toString()) },
                slInfo = triggerSlPrice?.let { p -> slInfo?.copy(triggerPrice = p.toString()) },
            )?:return@setOnClickListener
            setResult(RESULT_OK, Intent().putExtra("result", aCopy))
            finish()
        }
        // Keeps both panels' long or short flag in step with the side chosen in h.
        binding.h.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rb_sell -> {
                    binding.j.currentIsLong = false
                    binding.i.currentIsLong = false
                }

                R.id.rb_buy -> {
                    binding.j.currentIsLong = true
                    binding.i.currentIsLong = true
                }
            }
        }

        // In cross mode, a valid change in j re-feeds i with the current price, ignoring its
        // TP/SL. It also sets a's state from i's remaining count, but only when i is checked;
        // otherwise a keeps its state. Outside cross mode, a is enabled only when both panels
        // report zero remaining.
        binding.j.setValidAction {
            if (binding.j.isCrossMode()) {
                binding.i.enableLocalUpdate = true
                ready=false
                binding.i.updateInputValue(if (binding.g.isChecked)marketPrice else limitPrice,ignoreSlTp = true)
                if (binding.i.currentCbChecked)
                binding.a.setEnableState(binding.i.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
                ready=true
            } else{
                binding.a.setEnableState(binding.j.getRemainCount() == 0 && binding.i.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
            }
        }
        // Mirror of j's action with the panels swapped.
        binding.i.setValidAction {
            if (binding.j.isCrossMode() ) {
                binding.j.enableLocalUpdate = true
                ready=false
                binding.j.updateInputValue(if (binding.g.isChecked) marketPrice else limitPrice,ignoreSlTp = true)
                if (binding.j.currentCbChecked)
                    binding.a.setEnableState(binding.j.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
                ready=true
            } else{
                binding.a.setEnableState(binding.j.getRemainCount() == 0 && binding.i.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
            }
        }
        // Toggles c and refreshes i as in j's valid action. j's checkbox is updated last, so that
        // refresh still sees j's previous checked state.
        binding.c.setOnClickListener {
            if (!ready){
                return@setOnClickListener
            }
            binding.c.isSelected = !binding.c.isSelected
            if (binding.j.isCrossMode() ) {
                binding.i.enableLocalUpdate=true
                ready=false
                binding.i.updateInputValue(if (binding.g.isChecked)marketPrice else limitPrice,ignoreSlTp = true)
                if (binding.i.currentCbChecked)
                    binding.a.setEnableState(binding.i.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
                ready=true
            } else{
                binding.a.setEnableState(binding.j.getRemainCount() == 0 && binding.i.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
            }
            binding.j.currentCbChecked = binding.c.isSelected
        }
        // Mirror of c's handler: toggles b, refreshes j, then applies b's state to i's checkbox.
        binding.b.setOnClickListener {
            if (!ready){
                return@setOnClickListener
            }
            binding.b.isSelected = !binding.b.isSelected
            if (binding.j.isCrossMode() ) {
                binding.j.enableLocalUpdate=true
                ready=false
                binding.j.updateInputValue(if (binding.g.isChecked)marketPrice else limitPrice,ignoreSlTp = true)
                if (binding.j.currentCbChecked)
                    binding.a.setEnableState(binding.j.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
                ready=true
            } else{
                binding.a.setEnableState(binding.j.getRemainCount() == 0 && binding.i.getRemainCount() == 0, R.color.multi_opt_btn_text_color_list_v6)
            }
            binding.i.currentCbChecked = binding.b.isSelected
        }
        // API 33 and above uses the typed getParcelableExtra; older versions cast the untyped
        // result, so a wrong type yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            configItem = intent.getParcelableExtra("configItem", TpSlPlaceOrderConfigItem::class.java)
            symbolInfo = intent.getParcelableExtra("symbol_info", KuMexInfo::class.java)
        } else {
            configItem = intent.getParcelableExtra<Parcelable>("configItem") as? TpSlPlaceOrderConfigItem
            symbolInfo = intent.getParcelableExtra<Parcelable>("symbol_info") as? KuMexInfo
        }
        binding.j.kuMexInfo = symbolInfo
        binding.i.kuMexInfo = symbolInfo
        binding.j.currentIsTp = true
        binding.i.currentIsTp = false

        val model = viewModel
        val symbol = symbolInfo?.symbol?:""
        model.symbol = symbol
        val repository = model.futureWebSocketRepository
        // Both subscriptions are collected in model.disposables; stream errors are only printed.
        repository.observeMarkPrice(symbol).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model.updateMarkPrice(it) }, { it.printStackTrace() })
            .addTo(model.disposables)
        repository.observeTicker(model.symbol).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model.updateLastPrice(it) }, { it.printStackTrace() })
            .addTo(model.disposables)

        binding.p.text=symbolInfo?.showSymbol(this)?:""
        binding.q.text=if (configItem?.isCrossMode==true)getString(R.string.future_cross) else getString(R.string.future_isolated)
        // Leverage 20 gives "20X"; with no config item the label falls back to "1X".
        binding.m.text=(configItem?.leverage?:1).toString()+"X"
        configItem?.let {
            // The trigger row is shown only for stop orders with a non-empty trigger price.
            if (it.isStopOrder&&!it.triggerPrice.isNullOrEmpty()){
                binding.t.visibility=View.VISIBLE
                binding.s.visibility=View.VISIBLE
                binding.s.text=MoneyFormatter.formatCrypto(this, it.triggerPrice?.let { BigDecimal(it) }, symbolInfo?.contractPricePrecision()?: 2,symbolInfo?.contractPricePrecision()?: 8,false,false)
            }else{
                binding.t.visibility=View.GONE
                binding.s.visibility=View.GONE
            }
            if (it.isMarketPrice){
                binding.o.text=binding.a.context.getString(R.string.market_price)
            }else if (it.isBbcPrice){
                binding.o.text=binding.a.context.getString(R.string.best_bid_offer)
            }else{
                binding.o.text=MoneyFormatter.formatCrypto(binding.a.context, it.orderPrice?.let { BigDecimal(it) }, symbolInfo?.contractPricePrecision()?: 2,symbolInfo?.contractPricePrecision()?: 8,false,false)
            }
            // This runs before any price emission, so for market and best-bid-offer orders
            // getEffectivePrice is still null here.
            val amountShowWithoutUnit=symbolInfo?.getAmountShowWithoutUnit(BigDecimal(it.orderAmount),getEffectivePrice(),true)
            val amountUnitText=symbolInfo?.getAmountUnit(binding.a.context)
            binding.r.text=amountShowWithoutUnit+" "+amountUnitText
            binding.j.tpSlInfo = it.tpInfo
            binding.i.tpSlInfo = it.slInfo
            // Must run after the panels receive tpSlInfo and before the order prices are set. The
            // !isBuy check that follows then forces both panels to short, whatever checkOrderSide
            // guessed.
            checkOrderSide(it)
            binding.j.orderPrice = getEffectivePrice()
            binding.i.orderPrice = getEffectivePrice()
            binding.j.lotAmount=BigDecimal(it.orderAmount)
            binding.i.lotAmount=BigDecimal(it.orderAmount)
            binding.j.leverage=it.leverage
            binding.i.leverage=it.leverage
            binding.j.crossMode=it.isCrossMode
            binding.i.crossMode=it.isCrossMode
            if (!it.isBuy){
                binding.j.currentIsLong = false
                binding.i.currentIsLong = false
            }

            // With no existing triggers, both sides start checked; otherwise only the sides that
            // already have a trigger are checked.
            if (it.tpInfo==null&&it.slInfo==null){
                binding.j.currentCbChecked = true
                binding.i.currentCbChecked = true
            }else{
                binding.j.currentCbChecked = it.tpInfo!=null
                binding.i.currentCbChecked = it.slInfo!=null
            }
        }
        // Runs after every panel property is set, so each panel renders from a complete state.
        binding.j.updateViews()
        binding.i.updateViews()

        // The warning appears for stop orders unless the "enable_trigger_order_warn" preference
        // was saved as false.
        if (configItem?.isStopOrder==true&&sharedPreferences.getBoolean("enable_trigger_order_warn", true)){
            TriggerOrderTpslWarnDialog(this,sharedPreferences).show()
        }

        // distinctUntilChanged passes only new mark prices. When g is checked, both panels are
        // reset to the new price.
        val markPriceFlow = viewModel.state.map { it.markPrice }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                markPriceFlow.collect { price ->
                    ready=false
                    marketPrice=price
                    if (binding.g.isChecked) {
                        binding.j.updateOrderPriceAndReset(marketPrice)
                        binding.i.updateOrderPriceAndReset(marketPrice)
                    }
                    ready=true
                }
            }
        }

        // The latest price becomes limitPrice only for market and best-bid-offer orders; limit
        // orders keep their own price. The panels are reset only while g is unchecked.
        val lastPriceFlow = viewModel.state.map { it.latestPrice }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                lastPriceFlow.collect { price ->
                    ready=false
                    if (configItem?.isMarketPrice==true||configItem?.isBbcPrice==true) {
                        limitPrice=price
                        if (!binding.g.isChecked) {
                            binding.j.updateOrderPriceAndReset(limitPrice)
                            binding.i.updateOrderPriceAndReset(limitPrice)
                        }
                    }
                    ready=true
                }
            }
        }

        // Results are routed across panels: a result from take-profit updates i and any other
        // result updates j. Null states are skipped.
        val calcPnlFlow = viewModel.state.map { it.calcPnl }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                calcPnlFlow.collect { result ->
                    if (result == null) return@collect
                    if (result.fromTakeProfit){
                        binding.i.updatePnlInfo(result.res)
                    }else{
                        binding.j.updatePnlInfo(result.res)
                    }
                }
            }
        }

        // Only results from take-profit are used, to seed i; other results are dropped.
        val calcMarginFlow = viewModel.state.mapNotNull { it.calcMargin }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                calcMarginFlow.collect { result ->
                    if (result.fromTakeProfit){
                        binding.i.initSlWithTp(result.res)
                    }
                }
            }
        }

    }

    // Collects the flow while the owner is at least in the given state; the action gets the repeating scope
    private fun <T> observeFlow(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<T>,
        action: suspend CoroutineScope.(T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(state) {
                // collectLatest cancels a running action when a newer value arrives, so only the
                // newest value's action finishes.
                flow.collectLatest { value -> action(this, value) }
            }
        }
    }

    /**
     * Shows the price with the symbol's precision, or the same fallbacks used in onCreate.
     */
    private fun showMarketPrice(price: BigDecimal) {
        binding.tvMarketPrice.text = MoneyFormatter.formatCrypto(
            binding.root.context,
            price,
            symbolInfo?.contractPricePrecision() ?: 2,
            symbolInfo?.contractPricePrecision() ?: 8,
            false,
            false
        )
    }

    /**
     * Takes the first bid level as limitPrice and the first ask level as marketPrice, then pushes
     * the effective price into both panels. A missing level sets that price to null.
     */
    private fun onDepthUpdated(data: FutureOriginalDepthEntity) {
        val bids = data.bids
        val asks = data.asks
        limitPrice = bids?.get("1")?.let { BigDecimal(it[0].toString()) }
        marketPrice = asks?.get("1")?.let { BigDecimal(it[0].toString()) }
        binding.j.orderPrice = getEffectivePrice()
        binding.i.orderPrice = getEffectivePrice()
        // The amount text is rebuilt only when no preset amount exists, since it depends on the
        // effective price.
        configItem?.let { item ->
            if (item.presetAmount == null) {
                val amountText = symbolInfo?.getAmountShowWithoutUnit(BigDecimal(item.orderAmount), getEffectivePrice(), true)
                val amountUnit = symbolInfo?.let {
                    binding.root.getAmountUnitText(
                        "getContext(...)",
                        it
                    )
                }
                binding.tvAmount.text = "$amountText $amountUnit"
            }
            val hasTp = item.hasTakeProfit
            val hasSl = item.hasStopLoss
            // Applies the config's triggers only while ready is true, then clears ready. It stays
            // false until a collector or valid action sets it again, and clicks on a, c and b are
            // ignored meanwhile.
            if (hasTp || hasSl) {
                if (ready) {
                    setTpSlFromConfig(item)
                    binding.j.orderPrice = getEffectivePrice()
                    binding.i.orderPrice = getEffectivePrice()
                    binding.j.updateViews()
                    binding.i.updateViews()
                    ready = false
                }
            }
        }
    }

    private fun setTpSlFromConfig(item: TpSlPlaceOrderConfigItem) {
    }
}
