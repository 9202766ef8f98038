/*
 * Shows a searchable list of pairs or currencies and passes the tapped entry to a SearchListener,
 * then pops itself from the router. The mode chosen at construction decides what is loaded: 1
 * loads pairs and any other value loads currencies. It also sets the search hint, but only for
 * modes 1 and 2. Each list the view model emits replaces the local pairs cache and gets the
 * localized "all" entry at the front. Typing filters that cache and shows either the matches or a
 * no-results hint.
 */
package com.obvator.poloniex.main.transhistory.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.cylabex.utils.ListUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotPairSearchBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.transhistory.adapter.SearchPairAdapter
import com.obvator.poloniex.main.transhistory.viewmodel.SpotPairSearchViewModel

/**
 * Searchable list of pairs; the picked entry is handed to the [SearchListener].
 */
class SpotPairSearchController() :
    BaseMvvmController<SpotPairSearchBinding, SpotPairSearchViewModel>() {

    init {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Stays null when the no-argument constructor is used; a tap then only pops the controller.
     */
    private var listener: SearchListener? = null

    // selects which list is loaded and which search hint is shown
    private var mode: Int = 1

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var searchPairAdapter: SearchPairAdapter
    override val hostMode = -1

    private val pairs = mutableListOf<String>()
    override val viewModel: SpotPairSearchViewModel by viewModels { viewModelFactory }

    /**
     * Sets the listener and mode; they are read later in initData and onViewCreated.
     */
    constructor(listener: SearchListener, mode: Int = 1) : this() {
        this.listener = listener
        this.mode = mode
    }

    override fun getLayoutId(): Int = R.layout.spot_pair_search

    override fun initData() {
        binding.lv.layoutManager = LinearLayoutManager(binding.root.context)
        // A tapped entry is reported to the listener first, and the controller is then popped from
        // its router.
        searchPairAdapter=SearchPairAdapter{query:String->
            listener?.onQueryChanged(query)
            router.popController(this)
        }
        binding.lv.adapter=searchPairAdapter
        if(mode==1){
            viewModel.loadPairs()
        }else{
            viewModel.loadCurrencies()
        }

    }

    override fun setupListeners() {

        binding.ivClose.setOnClickListener { router.popController(this) }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filterPairs(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Fill the list once the pairs are loaded, with "all" as the first entry
        viewModel.pairList().observe(this) {
            // The cache is cleared before refilling, so repeated emissions do not pile up entries,
            // and "all" is inserted once per emission at index 0.
            pairs.clear()
            pairs.addAll(it)
            pairs.add(0, binding.root.context.getString(R.string.all))

            searchPairAdapter.setData(pairs)
        }

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Modes other than 1 and 2 keep the hint from the layout.
        if(mode==1){

            binding.etSearch.hint = requireContext().getString(R.string.coin_search_hint)
        }else if(mode==2){

            binding.etSearch.hint = requireContext().getString(R.string.trp_currency_search)
        }

    }

    /**
     * Empty text shows an unsorted copy of the whole cache, including "all". Otherwise the entries
     * that contain the text, ignoring case, are kept and ordered by where the match starts, with
     * ties broken by plain string order. For "eth", "ETH_USDT" (match at 0) comes before "BTC_ETH"
     * (match at 4).
     */
    private fun filterPairs(text: String) {
        val marketPairsTemp =
            if (text == "") ListUtils.copy(pairs) else pairs.filter {
                it.contains(
                    text, ignoreCase = true
                )
            }
                .sortedWith(Comparator { bean1, bean2 ->
                    (bean1.indexOf(text, ignoreCase = true) - bean2.indexOf(text, ignoreCase = true))
                        .let { value ->
                            if (value == 0) bean1.compareTo(bean2) else value
                        }
                })
                .toList()
        showResults(marketPairsTemp)
    }

    /**
     * Display filter results to the user
     */
    private fun showResults(marketPairs: List<String>) {
        // Update results list
        searchPairAdapter.setData(marketPairs)

        // An empty result shows the no-results image and text in place of the list.
        if (marketPairs.isNotEmpty()) {
            binding.lv.scrollToPosition(0)
            // Hide the no results hint
            binding.inclHint.hintContainer.visibility = View.GONE
        } else {
            // Show the no results state
            binding.inclHint.hintContainer.visibility = View.VISIBLE
            binding.inclHint.ivHint.setImageResource(R.drawable.icon_no_results)

            binding.inclHint.tvHint.text = binding.root.context.getString(R.string.coin_no_results)

        }

    }

    // Receives the entry picked from the list
    interface SearchListener{
        /**
         * Receives the exact string of the tapped entry, which may be the localized "all" entry.
         */
        fun onQueryChanged(query:String)
    }

    companion object{

    }


}
