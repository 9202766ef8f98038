/*
 * Shows a KYC step where the user picks a country and one of the identity document types supported
 * there. Two coroutines watch the view model state. A new country updates the country row and
 * requests that country's supported cards. A new card list is diffed into the adapter and may
 * auto-select the first card. The adapter keeps the selected auth type and reports it through
 * onItemSelected, which setUpViews wires to enable the next button. Countries picked on another
 * screen return through onActivityResult into the state, which restarts this loop.
 */
package com.obvator.poloniex.main.kyc

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.kyc.KycSupportCard
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycCertificationFirstControllerBinding
import com.obvator.poloniex.databinding.LayoutKycIdItemBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.LocaleUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class KycCertificationFirstFragment : BaseFragment<KycCertificationFirstControllerBinding, KycCertificationFirstViewModel>(
    KycCertificationFirstControllerBinding::inflate
) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override val fragmentTag: String = "KycCertificationFirstFragment"

    companion object {}
    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Insets become root padding so the content sits between the status bar and the navigation
        // bar.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Starts with no selection (-1), so the next button stays disabled until a card is selected.
     */
    val cardAdapter = ListAdapter().apply {
        items = emptyList()
        selectedAuthType = -1
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state
                .map { it.cardList }.distinctUntilChanged()
                .collectLatest { newCardList ->
                    if (newCardList.isNotEmpty()) {
                        // When the first card's auth type differs from the current selection, the
                        // first card becomes selected and the callback enables next. For example,
                        // selection -1 and cards with types [2, 1] select 2. An empty list keeps
                        // the old selection.
                        val firstItemType = newCardList.first().authType
                        with(cardAdapter) {
                            if (selectedAuthType != firstItemType) {
                                selectedAuthType = firstItemType
                                notifyDataSetChanged()
                                onItemSelected?.invoke(firstItemType)
                            }
                        }
                    }
                    with(cardAdapter) {
                        // The diff is computed against the current items before they are replaced,
                        // then dispatched so only changed rows rebind.
                        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newCardList))
                        items = newCardList
                        diffResult.dispatchUpdatesTo(this)
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.countryCode }
                .distinctUntilChanged()
                .collectLatest { it ->
                    it?.let {
                        // The Chinese country name is used only when the accept-language value
                        // resolved below equals "zh", ignoring case.
                        binding.tvCountry.text = if (isChineseLocale) it.cn else it.en
                        val color = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.design_gray400))
                        Glide.with(requireContext()).load(it.countryImageUrl).placeholder(color).into(binding.ivCountry)
                        // Each distinct country triggers a new support card request. Its result
                        // reaches the collector above through state.cardList.
                        viewModel.getSupportCards(it.countryId, defaultOnError)
                    }
                }
        }
        isChineseLocale =
            "zh".equals(
                LocaleUtils.getAcceptLanguageValue(sharedPreferences.getBoolean("use-english-locale", false)),
                ignoreCase = true
            )
        kycSource =
            when (arguments?.getInt("way") ?: 1) {
                0 -> "unableKyc"
                else -> null
            }
        // Any other way loads the countries with the "kyc" tag and then records "kyc" as the
        // source.
        if (kycSource == null) {
            viewModel.getCountriesList("kyc")
            kycSource = "kyc"
        }
        DataAnalysis.trackEvent("kyc_KycChooseIdType_view", emptyMap())
    }

    /**
     * Compares two card lists for the adapter so that DiffUtil can send position-level updates
     * instead of a full refresh.
     */
    inner class DiffCallback(
        private val oldList: List<KycSupportCard>,
        private val newList: List<KycSupportCard>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by authType, so a card keeps its row across lists as long as its
            // auth type is unchanged.
            return oldList[oldItemPosition].authType == newList[newItemPosition].authType
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Only authSubType counts as content. Two cards with equal authType and authSubType
            // are treated as unchanged and are not rebound.
            return oldItem.authSubType == newItem.authSubType
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<KycSupportCard> = emptyList()
        var selectedAuthType: Int = -1
        var onItemSelected: ((Int) -> Unit)? = null

        override fun getItemCount(): Int = items.size

        inner class Holder(val binding: LayoutKycIdItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            /**
             * Only Holder instances are bound, which matches the single view type created in
             * onCreateViewHolder.
             */
            if (holder !is Holder) return
            val current = items[position]
            with(holder.binding) {
                root.context.apply {
                    // Auth type 1 = ID card, 2 = passport, 3 = driving licence
                    text.setText(
                        when (current.authType) {
                            1 -> R.string.netverify_documenttype_idcard
                            2 -> R.string.netverify_documenttype_passport
                            3 -> R.string.drving_license
                            else -> R.string.default_empty_data
                        }
                    )
                    when (current.authType) {
                        // An unknown auth type leaves the icon untouched, so a recycled row keeps
                        // its previous image.
                        1 -> getThemeDrawable(R.attr.ic_kyc_id)
                        2 -> getThemeDrawable(R.attr.ic_kyc_passport)
                        3 -> getThemeDrawable(R.attr.ic_kyc_license)
                        else -> null
                    }?.let { drawable ->
                        icon.setImageDrawable(drawable)
                    }
                    // The check mark is decided by comparing auth types. A new selection therefore
                    // shows only after the affected rows are rebound.
                    check.setImageResource(
                        if (selectedAuthType == current.authType) R.drawable.ic_green_check
                        else R.drawable.design_ic_circle_uncheck
                    )
                }
                // The click action captures this row's card and the adapter at bind time.
                ViewUtils.onClick(root) { KycAuthTypeAction(1, this@ListAdapter, current)() }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(
            LayoutKycIdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun setUpViews() {
        ViewUtils.onClick(
            binding.ibClose,
            KycCertificationFirstAction(this, 0)
        )

        cardAdapter.onItemSelected = { authType ->
            binding.btnNext.isEnabled = authType >= 0
        }
        binding.list.adapter = cardAdapter

        ViewUtils.onClick(binding.llCountry, KycCertificationFirstAction(this, 1))

        ViewUtils.onClick(binding.btnNext, KycCertificationFirstAction(this, 2))
        // Syncs the button with a selection that may already exist when the views are set up
        // again.
        binding.btnNext.isEnabled = cardAdapter.selectedAuthType >= 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with result code 251 is handled. The extra must be a CountryCode,
        // or the cast throws. Copying the country into the state lets the country collector
        // refresh the row and reload the cards.
        if (requestCode == 101 && resultCode == 251) {
            data?.also {
                it.getSerializableExtra("EXTRA_COUNTRY_SELECTED")?.let { countryCode ->
                    with(countryCode as CountryCode) {
                        viewModel.updateState {
                            it.copy(countryCode = countryCode)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.also {
            val way = it.getInt("way")
            // For way 0, the special KYC check runs again on every resume, not just once.
            if (way == 0) {
                viewModel.checkSpecialKycPassed { PopToKycFirstFragment(1)() }
            }
        }
    }

    var kycSource: String? = null
    var isChineseLocale: Boolean = false
}
