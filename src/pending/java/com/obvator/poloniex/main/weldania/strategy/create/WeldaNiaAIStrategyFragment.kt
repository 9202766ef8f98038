package com.obvator.poloniex.main.weldania.strategy.create

import com.belbetor.common.utils.launchAndCollectIn
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaAiStrategyBinding
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WeldaNiaAIStrategyFragment :
    BaseFragment<FragmentWeldaNiaAiStrategyBinding,WeldaNiaStrategyViewModel>(FragmentWeldaNiaAiStrategyBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun observeData() {
        // Effects are collected against the view lifecycle, so binding is only touched while the
        // view exists.
        viewModel.effects.launchAndCollectIn(viewLifecycleOwner) { effect ->
            when(effect){
                is WeldaNiaStrategyContract.Effects.CreateBotSuccessful -> {
                    weldaNiaCreateSuccess(effect.tradeType, effect.pair)
                }
                is WeldaNiaStrategyContract.Effects.Token -> {
                    ifTradingPassword(effect.mode)
                }

                is WeldaNiaStrategyContract.Effects.IsMaintenanceIsolatedMargins -> {//是否维持逐仓保证金
                    // Both MARGIN and ISOLATED_MARGIN map to SpotUserInfoType.MARGIN.
                    val type = if(effect.type == TradeType.SPOT) SpotUserInfoType.SPOT else SpotUserInfoType.MARGIN
                    // This compares text, so only the exact string "0" takes this branch. For SPOT
                    // it reloads the available amount.
                    if(effect.margins == "0"){
                        if(type == SpotUserInfoType.SPOT){
                            viewModel.loadAvailable()
                        }
                    }else{// 逐仓保证金率 > 1 的不可用
                        if(type == SpotUserInfoType.SPOT){
                            binding.baseInvestmentView.setAvailable("0", true)
                        }
                        viewModel.streamIsolateDeposit(type)
                    }
                }
                is WeldaNiaStrategyContract.Effects.AvailableBalance -> {
                    binding.baseInvestmentView.setAvailableBalance(effect.available)
                }
                is WeldaNiaStrategyContract.Effects.LoadLeverageMaxOpen -> {
                    // CLOSING results go to the base view and HOLDING results to the quote view.
                    // This matches the modes sent by the Available taps below.
                    when(effect.type){
                        PositionMode.CLOSING ->{
                            binding.baseInvestmentView.setAvailableBalance(effect.maxOpen.maxOpen)
                        }
                        PositionMode.HOLDING->{
                            binding.quoteInvestmentView.setAvailableBalance(effect.maxOpen.maxOpen)
                        }
                    }
                }
                is WeldaNiaStrategyContract.Effects.LoadLeverageMaxCloseOpen -> {
                    when(effect.type){
                        PositionMode.CLOSING->{
                            binding.baseInvestmentView.setAvailableBalance(effect.maxCloseOpen.maxCloseOpen)
                        }
                        PositionMode.HOLDING->{
                            binding.quoteInvestmentView.setAvailableBalance(effect.maxCloseOpen.maxCloseOpen)
                        }
                    }
                }
                is WeldaNiaStrategyContract.Effects.IsolateDeposit -> {
                    // SPOT deposits fill the base view, and any other type fills the quote view.
                    if(effect.type == SpotUserInfoType.SPOT){          //保证金
                        binding.baseInvestmentView.setAvailableBalance(effect.deposit.free)                         //可用
                        binding.baseInvestmentView.setFrozenBalance(effect.deposit.frozen)                          //冻结
                    }else{
                        binding.quoteInvestmentView.setAvailableBalance(effect.deposit.free)                         //可用
                        binding.quoteInvestmentView.setFrozenBalance(effect.deposit.frozen)                          //冻结
                    }
                }

                is WeldaNiaStrategyContract.Effects.IsolateDepositError -> {
                    if(effect.type == SpotUserInfoType.SPOT){          //保证金
                        // On error, both fields are zeroed so earlier values are not left on
                        // screen.
                        binding.baseInvestmentView.setAvailableBalance("0")                         //可用
                        binding.baseInvestmentView.setFrozenBalance(0.0)                          //冻结
                    }else{
                        binding.quoteInvestmentView.setAvailableBalance("0")                         //可用
                        binding.quoteInvestmentView.setFrozenBalance(0.0)                          //冻结
                    }
                }
                else -> {}
            }
        }

        // AI strategy parameters
        viewModel.state.mapNotNull { it.aiStrategyParams }
            .distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { params ->
                binding.tvUpperPrice.text = params.upperPrice
                binding.tvLowerPrice.text = params.lowerPrice
                binding.tvGridNum.text = params.gridNum
                binding.tvGridProfitRate.text = params.profitRate
            }

        lifecycleScope.launch {
            // This fires once per login state change. Balances load only on login, while balance
            // visibility follows both states.
            viewModel.streamStateNotNull.distinctUntilChangedBy { it.session.isLogin }
                .map { it.session.isLogin }
                .collect { isLogin ->
                    // 根据登录状态获取基础币量和计价币量
                    if (isLogin) {
                        getBalance()
                    }
                    binding.baseInvestmentView.updateBalanceVisible(isLogin)
                    binding.quoteInvestmentView.updateBalanceVisible(isLogin)
                }
        }

        // 获取可用和冻结
        viewModel.state.mapNotNull { state->
            if(state.session.isLogin){
                val available = state.aiStrategyCurrencyInvestment.investmentAmount.toDoubleOrNull() ?: 0.0//计价币
                // Text that does not parse, or any amount not above zero, counts as 0.0. So "abc"
                // and "-5" both give 0.0.
                val investmentAmount = if(available > 0.0) available else 0.0
                // Because of distinctUntilChanged, this only reruns when the trade type or the
                // clamped amount changes, and never while logged out.
                Pair(state.tradingPair.tradeType,investmentAmount)
            }else{
                null
            }
        }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { state->
            val menuItems: MutableList<MenuItem> = mutableListOf()
            val menuItem =
                PopupMenuItem(
                    title = requireContext().getString(R.string.copy_ai_params_investment),
                    key = PARAMETER_INVESTMENT
                )
            menuItems.add(menuItem)
            when(state.first()){
                TradeType.SPOT->{//现货
                    viewModel.loadAvailable()
                }
                TradeType.MARGIN->{//全仓
                    if(state.second>0){//投资金额大于0，看涨方向最大的计价币开仓量；看跌方向最大基础币開平仓量
                        viewModel.loadLeverageMaxOpen()
                        viewModel.loadLeverageMaxCloseOpen()
                    }else{//看涨方向最大的基础币开仓量：看跌方向的基础币最大開平仓量
                        viewModel.loadLeverageMaxOpen()
                        viewModel.loadLeverageMaxCloseOpen()
                    }
                }
                TradeType.ISOLATED_MARGIN->{//逐仓
                    // A positive amount resets the base frozen balance, and otherwise the quote
                    // one is reset. Either way, the maintenance check reply is handled by the
                    // IsMaintenanceIsolatedMargins effect above.
                    if(state.second>0){//投资金额大于0，看涨方向最大的计价币开仓量；看跌方向最大基础币開平仓量
                        binding.baseInvestmentView.setFrozenBalance(0.0, true)
                        viewModel.isMaintenanceIsolatedMargins(state.first())
                    }else{//看涨方向最大的基础币开仓量；看跌方向的基础币最大開平仓量
                        binding.quoteInvestmentView.setFrozenBalance(0.0, true)
                        viewModel.isMaintenanceIsolatedMargins(state.first())
                    }
                }
            }
            // The menu holds a single item, which is passed both as the list and as the selection.
            binding.investmentCoinView.updateData(menuItems, menuItem)

        }
        // SPOT shows the strategy's frozen amount, and the other types show the opening order
        // value. A null for the chosen value emits nothing, so both views keep their last value.
        viewModel.state.mapNotNull { state->
            if(state.tradingPair.tradeType == TradeType.SPOT)  state.strategyFrozenAmount else state.openingOrderValue
        }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { frozenAmount->
            binding.baseInvestmentView.setFrozenBalance(frozenAmount)
            binding.quoteInvestmentView.setFrozenBalance(frozenAmount)
        }


        viewModel.state.mapNotNull { it.aiStrategyCurrencyInvestment.investmentAmount }
            .distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { investmentAmount ->
                val amount = investmentAmount.toDoubleOrNull() ?: 0.0
                // Unparsable input counts as 0, so the button is short unless the amount is above
                // zero.
                if (amount > 0) {
                    binding.btCreate.long()
                } else {
                    binding.btCreate.short()
                }
            }

        viewModel.state.mapNotNull {
            when(it.tradingPair.tradeType){
                TradeType.SPOT->{
                    val minInvestment = it.tradingPair.minInvestment
                    val coinPrice = it.tradingPair.close
                    // A zero close price yields 0.0 rather than dividing by it. Otherwise the
                    // pair's minimum investment is turned into a base-coin amount, so 10 at a
                    // close of 2.5 gives 4.0.
                    if(coinPrice != 0.0) {//计价币/币价
                        minInvestment / coinPrice
                    }else 0.0
                }
                TradeType.MARGIN->{
                    it.leverageParams.minLimitAmount
                }
                TradeType.ISOLATED_MARGIN->{
                    it.leverageParams.minLimitAmount
                }
            }
        }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { minInvestment->
            val min = minInvestment.formatToShowString()
            val dividingLine = requireContext().getString(R.string.dividing_line)
            val rangStart = "$min $dividingLine"
            // The length of this string marks where the number ends in rangStart. It must match
            // the text placed before the dividing line.
            val min1 = min.toString()
            val currentMin = requireContext().getString(R.string.current_min)
            val spannableText = SpannableStringBuilder(rangStart)
            // The first span covers only the number, and the second covers the space and dividing
            // line. Text appended after both spans lies outside them and keeps the default style.
            // With min "12.5", the spans are 0..4 and 4..end.
            spannableText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_textBlack)),
                0,
                min1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_text_GRY700__dark_GRY400Alpha60)) {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // This shrinks the text to two thirds of the tvCopyParams size, so 15px
                        // becomes about 10px.
                        ds.textSize = binding.tvCopyParams.textSize * 0.6667f
                    }
                },
                min1.length,
                rangStart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.append(" ").append(currentMin)
            binding.tvInvestmentHint.text = spannableText
        }

        viewModel.state.mapNotNull { Pair(it.aiStrategyMinInvestment,it.tradingPair.min_quantity) }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { (aiStrategyMinInvestment, min_quantity)->
            // 交易对是否支持ai
            val coinName = if(aiStrategyMinInvestment > 0){
                // The coin is read from the current state, not from this flow's pair. A change of
                // coin alone does not rerun this block.
                val value = "${aiStrategyMinInvestment.formatToString()} ${viewModel.state.value.baseCurrency?.coin.orEmpty()}"
                // The grey, smaller span starts at the first occurrence of the coin name. The
                // number before it keeps the full-size green.
                val index = value.indexOf(viewModel.state.value.baseCurrency?.coin.orEmpty())
                SpannableStringBuilder(value).apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_GRN700)), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_text_GRY700__dark_GRY400Alpha60)) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.textSize = binding.tvCopyParams.textSize * 0.6667f
                        }
                    }, index, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }else{
                val value = "${min_quantity.formatToString()} ${viewModel.state.value.baseCurrency?.coin.orEmpty()}"
                val index = value.indexOf(viewModel.state.value.baseCurrency?.coin.orEmpty())
                SpannableStringBuilder(value).apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_GRN700)), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(object : ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_text_GRY700__dark_GRY400Alpha60)) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.textSize = binding.tvCopyParams.textSize * 0.6667f
                        }
                    }, index, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvCopyParams.text = coinName
        }
    }

    override fun setUpViews() {
        viewModel.loadSession()
        viewModel.streamNtsCurrency()
        viewModel.loadUserProfile()
        val bg = binding.root.context.getColorAttr(R.attr.design_light_GRY100__dark_GRY700Alpha60)
        // The rounded 8dp background is set only when the attribute resolves to a colour.
        bg?.let {
            binding.clParamsContainer.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(8f),it)
        }
        // The link text is appended to the explanation so TextUtil can find and style it. The
        // click type "learn_more" opens the details page.
        val explainAiStrategy = "${binding.root.context.getString(R.string.ai_strategy_explain)}${binding.root.context.getString(R.string.learn_more)}"
        val learnMore = binding.root.context.getString(R.string.learn_more)
        val linkTextColor = binding.root.context.getColorByAttr(R.attr.design_greenLine, R.color.design_GRN900)
        TextUtil.setClickableText(
            explainAiStrategy, learnMore, linkTextColor, binding.tvExplainAiStrategy, false, false
        ){ type ->
            when (type) {
                "learn_more" -> {
                    openUrl(Constant.Url.OPT_GRID_AI_DETAILS)
                }
            }
        }
        binding.tvCopyParams.setOnClickListener {
            launchLogin()
        }
        // The flag is true only when the selected key is PARAMETER_CURRENCY_INVESTMENT.
        binding.investmentCoinView.setCheckAction { updateItem ->
            viewModel.updateAiStrategyInvestmentCheck(updateItem.key == PARAMETER_CURRENCY_INVESTMENT)
        }

        binding.ivPopwindow.setOnClickListener {
            dismissSettingsAction()
        }
        binding.tvInvestmentHint.setOnClickListener {
            showBuyNowActionSheet()
        }
        binding.quoteInvestmentView.setRequestBalanceAction {
            viewModel.requestBalance(it)
        }
        binding.baseInvestmentView.setRequestBalanceAction {
            viewModel.requestBalance(it)
        }
        // The quote field reports focus as MARGIN and the base field as MARGIN_SHORT.
        binding.quoteInvestmentView.setFocusChangeAction {
            viewModel.updateFocusChange(SpotUserInfoType.MARGIN,it)
        }
        binding.baseInvestmentView.setFocusChangeAction {
            viewModel.updateFocusChange(SpotUserInfoType.MARGIN_SHORT, it)
        }
        binding.quoteInvestmentView.setInputChangeAction {
            viewModel.updateAIStrategyByInvestment(it)
        }
        binding.baseInvestmentView.setInputChangeAction {
            viewModel.updateAIStrategyByInvestment(it)
        }
        // The base field's Available tap uses CLOSING and the quote field's uses HOLDING.
        binding.baseInvestmentView.setAvailableClickAction { available->
            viewModel.updateAmountUseRatio(AmountUseRatio.AVAILABLE,PositionMode.CLOSING)
        }
        binding.quoteInvestmentView.setAvailableClickAction { available->
            viewModel.updateAmountUseRatio(AmountUseRatio.AVAILABLE,PositionMode.HOLDING)
        }
        binding.btCreate.setOnClickListener {
            viewModel.createGrid()
        }
    }

    fun launchLogin() {
        launchLogin(
            LoginLauncher.Native(activity)
        )
    }

    companion object{
        const val INITIAL_INDEX = 0
    }
}
