/*
 * Shows the AI grid-strategy form, fills it from the view model's state, and turns the view
 * model's one-shot effects into toasts or a confirm sheet. setUpViews starts the session, currency
 * and profile loads and connects the investment fields to numbered observer actions. observeData
 * collects effects, AI parameters and sign-in state, each tied to the view lifecycle. The
 * parameter collector copies the range and grid count into view model fields, and the confirm
 * sheet later reads those fields. Create asks for the per-order amount when signed in and opens
 * login otherwise.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.belbetor.common.utils.launchAndCollectIn
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.view.PoloToast
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaAiStrategyBinding
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.weldania.dialog.BubblePopupWindow
import com.obvator.poloniex.main.weldania.dialog.GridOrderComfirmDialog
import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Binds FragmentWeldaNiaAiStrategyBinding to WeldaNiaStrategyViewModel, and BaseFragment calls
 * observeData and setUpViews.
 */
class WeldaNiaAIStrategyFragment :
    BaseFragment<FragmentWeldaNiaAiStrategyBinding,WeldaNiaStrategyViewModel>(FragmentWeldaNiaAiStrategyBinding::inflate) {

    /**
     * Injected before use and not read in the code shown here.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    override fun observeData() {
        viewModel.effects.launchAndCollectIn(viewLifecycleOwner) { effect ->
            when(effect){
                is StrategyEffect.ToastError -> {
                    // An empty message falls back to the nowifi string, so an error toast is never
                    // blank.
                    PoloToast.show(binding.root.context, effect.message.ifEmpty { getString(R.string.nowifi) },
                        PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                }
                is StrategyEffect.CreateGridSuccess -> {
                    PoloToast.show(binding.root.context, getString(R.string.grid_create_success),
                        PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                    // The new grid shows in the lists below at once.
                    (parentFragment as WeldaNiaFragment).viewModel.refreshList()
                }
                // The confirm sheet creates the grid with the AI parameters it summarises.
                is StrategyEffect.CreateGridDialog -> {
                    // With no symbolInfo, no sheet is shown and nothing is created.
                    viewModel.symbolInfo?.let { symbol ->
                        val item = GridOrderConfirmItem(
                            symbol, viewModel.amountPrecision, viewModel.minPrice, viewModel.maxPrice,
                            viewModel.gridCount, effect.perOrderAmount ?: BigDecimal.ZERO, binding.tvGridProfitRate.text.toString(),
                            BigDecimal(viewModel.priceInput), BigDecimal(viewModel.amountInput), null, null, null, null
                        )
                        // The same item that fills the sheet is the one passed to createStrategy
                        // when the user confirms.
                        GridOrderComfirmDialog(binding.root.context, item) { viewModel.createStrategy(item) }.show()
                    }
                }
                else -> {}
            }
        }

        // AI strategy parameters
        viewModel.state.mapNotNull { it.aiParameter }
            .distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) { params ->
                // The confirm sheet reads the range and grid count from the view model.
                viewModel.minPrice = params.minPrice ?: BigDecimal.ZERO
                // Missing bounds or grid count are stored as zero, so the sheet always gets
                // non-null values.
                viewModel.maxPrice = params.maxPrice ?: BigDecimal.ZERO
                viewModel.gridCount = params.grids ?: 0
                // Here a null bound leaves the text view empty instead of showing zero.
                binding.tvUpperPrice.text = params.maxPrice?.toPlainString()
                binding.tvLowerPrice.text = params.minPrice?.toPlainString()
                binding.tvGridNum.text = params.grids?.toString()
                // orEmpty keeps "null" out of the text, so with both rates missing the view shows
                // only "~".
                binding.tvGridProfitRate.text = "${params.perMinProfitRate.orEmpty()}~${params.perMaxProfitRate.orEmpty()}"
            }

        // Balances load once the session says the user is signed in.
        viewModel.state.mapNotNull { it.haveLogin }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner) { isLogin ->
                if (isLogin) {
                    // distinctUntilChanged lets only a change to true reload balances, and
                    // mapNotNull drops states where sign-in is still unknown.
                    viewModel.refreshGridBalances()
                }
            }
    }

    override fun setUpViews() {
        // These loads start before observeData's collectors react, and the session is what later
        // sets haveLogin.
        viewModel.loadSession()
        viewModel.streamNtsCurrency()
        viewModel.loadUserProfile()
        // The rounded background is set only if the theme attribute resolves.
        val bg = binding.root.context.getThemeColorOrNull(R.attr.design_light_GRY100__dark_GRY700Alpha60)
        bg?.let {
            // Corner radius is 8dp, converted to pixels.
            binding.clParamsContainer.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(8f),it)
        }
        // The learn_more text is appended to the explanation, so the clickable span matches its
        // last occurrence.
        val explainAiStrategy = "${binding.root.context.getString(R.string.ai_strategy_explain)}${binding.root.context.getString(R.string.learn_more)}"
        val learnMore = binding.root.context.getString(R.string.learn_more)
        val linkTextColor = binding.root.context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900)
        TextUtil.setClickableText(
            explainAiStrategy, learnMore, linkTextColor, binding.tvExplainAiStrategy, false, false
        ){
            // Runs when the learn-more span is tapped.
            WeldaNiaAIStrategyActions(this, 0).invoke()
        }
        binding.tvCopyParams.setOnClickListener {
            // Tapping copy parameters always starts login, whatever the current sign-in state.
            launchLogin()
        }
        binding.investmentCoinView.setCheckAction(WeldaNiaAIStrategyObserver(this, 5))

        binding.tvInvestmentHint.setOnClickListener {
            BubblePopupWindow(binding.root.context, binding.root.context.getString(R.string.grid_create_investment_tip))
                .showAt(binding.tvInvestmentHint)
        }
        // Both fields refresh the same grid balances, not only their own currency.
        binding.quoteInvestmentView.setRequestBalanceAction {
            viewModel.refreshGridBalances()
        }
        binding.baseInvestmentView.setRequestBalanceAction {
            viewModel.refreshGridBalances()
        }
        // A focused field fetches its own currency's balance: quote (6) or base (7).
        binding.quoteInvestmentView.setFocusChangeAction(WeldaNiaAIStrategyObserver(this, 6))
        binding.baseInvestmentView.setFocusChangeAction(WeldaNiaAIStrategyObserver(this, 7))
        // Input changes are routed separately for quote (0) and base (1).
        binding.quoteInvestmentView.setInputChangeAction(WeldaNiaAIStrategyObserver(this, 0))
        binding.baseInvestmentView.setInputChangeAction(WeldaNiaAIStrategyObserver(this, 1))
        // Available taps open the deposit of the field's currency.
        binding.baseInvestmentView.setAvailableClickAction(WeldaNiaAIStrategyObserver(this, 3))
        binding.quoteInvestmentView.setAvailableClickAction(WeldaNiaAIStrategyObserver(this, 2))
        binding.btCreate.setOnClickListener {
            // A null haveLogin counts as signed out.
            if (viewModel.state.value.haveLogin == true) {
                // Signed in, the flow moves on to the per-order amount, which the CreateGridDialog
                // effect carries.
                viewModel.loadPerOrderAmount()
            } else {
                launchLogin()
            }
        }
    }

    /**
     * Wraps the shared launchLogin with a native launcher for the hosting activity.
     */
    fun launchLogin() {
        launchLogin(
            LoginLauncher.Native(activity)
        )
    }

    companion object{
        /**
         * A fixed starting index of 0.
         */
        const val INITIAL_INDEX = 0
    }
}
