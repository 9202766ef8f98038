/*
 * Shows a searchable country list and hands the picked country back to whoever opened it.
 * onViewCreated asks the view model to load the list for the "scene" argument, setUpViews wires
 * the search box, letter side bar, section headers and adapter, and observeData turns view-model
 * state into a recommended row plus a list for the adapter. The adapter's recommendCount shifts
 * every position: adapter position p shows items[p - recommendCount]. countryAdapter and
 * layoutManager are lateinit and built in setUpViews, so the listeners and collectors that read
 * them need it to have run first.
 */
package com.belbetor.commonui.country.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.performHaptic
import com.velrivex.design.sectionIndex.SectionUpdateListener
import com.velrivex.design.sectionIndex.SectionUpdateScroller
import com.velrivex.design.utils.FontCache
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.WaveSideBar
import com.velrivex.design.widgets.TitleItemDecoration
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.ICommonDataProvider
import com.belbetor.commonui.R
import com.belbetor.commonui.country.adapter.CountryListAdapter
import com.belbetor.commonui.databinding.FragmentCountrySelectionBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class CountryListFragment : BaseFragment<FragmentCountrySelectionBinding,CountryListViewModel>(
    FragmentCountrySelectionBinding::inflate){

    lateinit var titleDecoration: TitleItemDecoration

    lateinit var countryAdapter: CountryListAdapter

    lateinit var layoutManager: LinearLayoutManager

    @Inject
    lateinit var commonDataProvider: ICommonDataProvider

    // The title decoration is added only once to each list view; a rebuilt view gets it again.
    private var hasTitleDecoration = false

    override fun onDestroyView() {
        super.onDestroyView()
        hasTitleDecoration = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when there are no arguments or no "scene" key, and passed on unchanged.
        val scene = arguments?.getString("scene")
        Timber.d("scene = $scene")
        viewModel.getCountryList(scene)
    }

    override fun setUpViews() {
        // The list is the graph's start destination: popping it leaves nothing to show, so the
        // screen closes.
        binding.cancelButton.setOnClickListener { if (!findNavController().popBackStack()) requireActivity().finish() }
        // Each keystroke filters at once. The keyword becomes state.filter, which observeData uses
        // to choose between the full and the filtered list.
        binding.etSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, after: Int) {
                val keyword = charSequence?.toString() ?: ""
                viewModel.doFilter(keyword)
                binding.ivClear.visibility =
                    if (charSequence != null && charSequence.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // setText("") fires onTextChanged with empty text, which clears the filter and hides this
        // icon again.
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }
        val textColor = requireContext().getThemeColor(R.attr.design_text900, R.color.design_GRY900)
        val selectedTextColor = requireContext().getThemeColor(R.attr.design_greenFill, R.color.design_GRN900)
        binding.viewSideBar.highlightTextColor= selectedTextColor
        binding.viewSideBar.textColor = textColor
        binding.viewSideBar.setOnTouchLetterChangeListener(object :WaveSideBar.OnTouchLetterChangeListener{
            override fun onLetterChanged(ch: String) {
                ch?.let {
                    // The loop starts at recommendCount to skip the recommended row. For example,
                    // with recommendCount 1, position 5 reads items[4]. The first match wins, so
                    // the list lands on the first country of that letter. With no match the list
                    // stays put, but the haptic still fires.
                    var selectedPosition = -1
                    for (index in countryAdapter.recommendCount until countryAdapter.itemCount) {
                        if (countryAdapter.items[index-countryAdapter.recommendCount].flag == it) {
                            selectedPosition = index
                            break
                        }
                    }
                    if (selectedPosition != -1) {
                        layoutManager.scrollToPositionWithOffset(selectedPosition, 0)
                    }
                    binding.viewSideBar.performHaptic()
                }
            }

        })

        // Created here because the side bar listener above scrolls with it.
        layoutManager= LinearLayoutManager(requireContext())

        val sectionTextColor = requireContext().getThemeColor(R.attr.design_text500, R.color.design_GRY500)
        val headerColor = requireContext().getThemeColor(R.attr.design_grayButtonBackground, R.color.design_GRY200)
        val headerHeight = ViewUtils.dpToPixels(24f)
        val textSize = ViewUtils.spToPixels(12f)
        val typeface = FontCache.getTypeface(R.font.design_sourcesans3_regular)
        val textStartOffset= ViewUtils.dpToPixels(16f).toFloat()
        titleDecoration= TitleItemDecoration(
            requireContext(),
            headerHeight,
            headerColor,
            textColor = sectionTextColor,
            textSize = textSize,
            typeface = typeface,
            textStartOffset = textStartOffset,
        )
        // These callbacks read countryAdapter only when they are called, so the adapter may be
        // assigned below.
        titleDecoration.titleProvider = (object : TitleItemDecoration.TitleProvider {
            override fun getCount(): Int {
                return countryAdapter.recommendCount
            }

            // Only real list rows get a title. With recommendCount 1 and itemCount 10, position 0
            // (the recommended row) and position 10 give null, while position 3 gives
            // items[2].flag.
            override fun getTitle(position: Int): String? {
                return if (position < countryAdapter.itemCount && countryAdapter.recommendCount <= position) {
                    countryAdapter.items[position - countryAdapter.recommendCount].flag
                } else {
                    null
                }
            }

        })

        countryAdapter = CountryListAdapter(
            commonDataProvider.getProviderName().contains("zh"),
            object: CountryListAdapter.OnItemClickListener{
                override fun onItemClick(countryCode: CountryCode) {
                    ViewUtils.hideKeyboard(requireActivity())
                    // The hosting activity hands the choice back to its caller as its result.
                    (activity as? CountryCodeSelectListener)?.onCountryCodeSelected(countryCode)
                    // Stores the choice in the previous entry's saved state under
                    // "selectedCountry" for that screen to read. When no previous entry exists,
                    // nothing is stored. The pop then closes the list.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("selectedCountry",countryCode)
                    findNavController().popBackStack()
                }

            }
        )
        binding.viewCountryList.adapter = countryAdapter

        binding.viewCountryList.layoutManager =layoutManager
        // The decoration is only added once per list
        if (!hasTitleDecoration) {
            binding.viewCountryList.addItemDecoration(titleDecoration)
            hasTitleDecoration = true
        }
        // Scrolling reports each new section, which is highlighted on letterIndexBar.
        val sectionUpdateListener = object : SectionUpdateListener<String> {
            override fun onSectionUpdated(section: String) = binding.letterIndexBar.setHighlightLetter(section)
        }

        val scroller = SectionUpdateScroller()
        scroller.listener = sectionUpdateListener
        binding.viewCountryList.addOnScrollListener(scroller)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // With no filter, the current country becomes the recommended row over the full list.
            // With a filter, there is no recommended row and only countries whose en, cn or mobile
            // code contains the filter are kept, case-sensitively. For example, filter "86" keeps
            // any country whose mobileCode contains "86".
            viewModel.state.map { uiState ->
                if (uiState.filter.isEmpty()) {
                    Pair(uiState.currentCountry, uiState.list)
                } else {
                    Pair(null, uiState.list.filter {
                        it.country.en.contains(uiState.filter) || it.country.cn.contains(uiState.filter) || it.country.mobileCode.contains(uiState.filter)
                    })
                }
            }.distinctUntilChanged().collectLatest { (country, list) ->
                countryAdapter.apply {
                    recommendedCountry = country
                    // Set before notifyDataSetChanged because the title provider and side bar
                    // offset positions by it. It is 1 exactly when a recommended row is shown.
                    recommendCount = if(recommendedCountry!=null) 1 else 0
                    items = list
                    notifyDataSetChanged()
                }
                // The error view appears only when there is neither a recommended row nor any list
                // item.
                setViewVisibility(binding.errorContainer.viewRoot, country == null && list.isEmpty(), true)
            }
        }
        lifecycleScope.launch {
            // Every non-null value shows the same network error toast; the emitted value itself is
            // not read.
            viewModel.toastFlow.filterNotNull().collectLatest {
                PoloToast.show(requireContext(), getString(R.string.network_error), iconId = R.drawable.design_ic_circled_error)
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        paddingTop: Int,
        paddingBottom: Int
    ) {
        // Only the top inset goes to the root. The bottom inset is applied as padding on the list
        // alone.
        binding.root.setPadding(0, paddingTop, 0, 0)
        binding.viewCountryList.updatePadding(bottom = paddingBottom)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Optional for the hosting activity: the safe cast in onItemClick skips activities that don't
     * implement it.
     */
    interface CountryCodeSelectListener {
        fun onCountryCodeSelected(countryCode: CountryCode)
    }
}
