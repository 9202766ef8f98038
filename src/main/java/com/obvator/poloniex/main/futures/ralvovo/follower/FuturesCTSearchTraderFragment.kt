/*
 * Implements a trader search screen for futures copy trading. Text typed into the search field is
 * debounced through an Rx stream into viewModel.search, and the view model's state flow feeds
 * pnlAdapter with trader rows. A separate effect flow turns view-model events into a toast or a
 * dialog. Row clicks and trader taps pass through checkWhiteListLimit before opening the trader
 * center or the open dialog. Scrolling to the end asks for another page only while
 * viewModel.hasMore is true.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.annotation.SuppressLint
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtSearchTraderFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCenterFragment
import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FuturesCTSearchTraderFragment :
    BaseFragment<FuturesCtSearchTraderFragmentBinding, FuturesCTSearchTraderVM>(FuturesCtSearchTraderFragmentBinding::inflate) {
    @Inject
    lateinit var navigationManager: NavigationManager
    /**
     * Both callbacks capture the fragment, so they only run once the view model and binding exist,
     * which is after the list is attached in setUpViews.
     */
    val pnlAdapter =
        FuturesCTPnlAdapter(userClickListener = { traderUserId: String ->
            openTraderCenter(
                traderUserId
            )
        }, clickAction = { _, _ ->


            if (checkWhiteListLimit()){

                showOpenRalvoVoDialog()
            }

            })



    // 检测白名单限制，如果不符合条件，则屏蔽需要白名单的功能
    fun checkWhiteListLimit():Boolean{



        // The check passes only when viewModel.openFunctionDisabled is true. Any other value shows
        // the limit dialog and returns false, so the caller's action is skipped.
        return if (viewModel.openFunctionDisabled){
            true
        }else{

            CommonTipsDialog(
                requireContext(),
                requireContext().getString(R.string.futures_copy_trading_function_white_list_limit),
                null,
                requireContext().getString(R.string.i_understand),
                true
            ).show()
            false
        }

    }


    fun showOpenRalvoVoDialog(){
        // Confirming opens copy trading; success shows a toast and reloads the list.
        OpenFutureRalvoVoDialog(binding.root.context, navigationManager, FuturesCTSearchTraderAction(this, 1)).show()
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_navigationBackground)
    }

    /**
     * The search bar is pushed below the status bar and the list keeps its last rows clear of the
     * navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.searchBarContainer.updatePadding(top = statusBarHeight)
        binding.list.updatePadding(bottom = navigationBarHeight)
    }



    fun openTraderCenter(traderUserId: String) {

        if (checkWhiteListLimit()){

            // The second argument is true only when the current state's myIdentity equals 2. It is
            // read once at click time, not observed.
            val fragment = TraderCenterFragment.newFragment(traderUserId, viewModel.state.value.myIdentity==2)
            // The addFragment hook is nullable, so if nothing has set it the tap does nothing.
            CommonController.addFragment?.invoke(fragment)
        }

    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
           // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
           // it on return, so effects are never shown to a stopped view.
           viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
               viewModel.effectFlow.collectLatest {
                   when (it) {
                       is CopyTradeEffect.ToastEffect -> {
                           PoloToast.show(
                               binding.root.context,
                               it.message.ifEmpty { getString(R.string.something_went_wrong_try_again) },
                               PoloToast.Duration.SHORT,
                               R.drawable.design_svg_polotoast_negative
                           )
                       }

                       is CopyTradeEffect.IpDisabledEffect -> {

                           DisableFuturePromptDialog(binding.root.context).show()
                       }

                       else -> {}
                   }

               }
           }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.traderList }
                    .distinctUntilChanged()
                    .collectLatest {
                        // The diff is computed against the adapter's old items before they are
                        // replaced. Setting items before dispatching ensures rebinds read the new
                        // list.
                        val diffCallback = FuturesCTPnlAdapter.DiffCallback(pnlAdapter.items, it)
                        val diffResult = DiffUtil.calculateDiff(diffCallback)
                        pnlAdapter.items = it
                        diffResult.dispatchUpdatesTo(pnlAdapter)
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull {
                    it.myIdentity
                }
                    .distinctUntilChanged()
                    .collectLatest {
                        // A change of identity leaves traderList unchanged, so the diff collector
                        // above does not fire. A full rebind redraws every row instead.
                        pnlAdapter.notifyDataSetChanged()
                    }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun setUpViews() {


        binding.list.adapter = pnlAdapter
        ViewUtils.onClick(binding.cancelButton) {
            parentFragmentManager.popBackStack()
        }

        // RxTextView emits the current text on subscribe, so an initial search runs with whatever
        // the field holds. distinctUntilChanged drops repeated strings, and throttleLast forwards
        // only the last query of each 100 ms window. Typing "abc" within 100 ms therefore sends
        // just "abc".
        RxTextView.textChanges(binding.search.searchInput)
            .map { it.toString() }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .throttleLast(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                viewModel.search(query.toString())
            }

        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {

                // Without this guard the listener would request pages past the end whenever the
                // list is scrolled to the bottom.
                if (viewModel.hasMore) {
                    viewModel.getList(more = true)
                }

            }


        })
    }
}
