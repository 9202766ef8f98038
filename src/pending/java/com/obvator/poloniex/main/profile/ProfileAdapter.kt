/*
 * Renders a profile screen in a RecyclerView from a flat list of mixed item objects: account-info
 * rows, a verification-status badge, section and tier headers, per-tier feature rows, dividers, an
 * identity-verification card and a geofence notice. Callers assign `items` as a whole. Each
 * element's class picks a view-type constant in getItemViewType, that constant picks the holder
 * and layout in onCreateViewHolder, and onBindViewHolder casts the element back to the class its
 * holder expects. The Router passed to the constructor is shared by the inner holders: the feature
 * row uses it to open PiiController, and the verification card receives it so it can navigate.
 */
package com.obvator.poloniex.main.profile

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.resolveAttr
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Tier
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemAccountInfoBinding
import com.obvator.poloniex.databinding.ItemAccountInfoLimitBinding
import com.obvator.poloniex.databinding.ItemFeatureBinding
import com.obvator.poloniex.databinding.ItemHeaderBinding
import com.obvator.poloniex.databinding.ItemTierHeaderBinding
import com.obvator.poloniex.main.onboarding.VerifyIdentityCardView
import com.obvator.poloniex.main.pii.PiiController
import com.obvator.poloniex.util.TierDisplay
import java.util.Locale

/**
 * Holds no state besides `items` and the router. The holders are `inner` so they can reach the
 * router.
 */
class ProfileAdapter(
    private val router: Router
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter callback reads this list. Each element must be one of the item classes
     * declared at the bottom of this class, or getItemViewType throws IllegalStateException.
     */
    var items: List<Any> = listOf()
        set(value) {
            field = value
            // Rebinds every visible row without diffing, so assigning a list equal to the current
            // one still redraws all holders.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * This mapping, the view-type switch in onCreateViewHolder and the casts in onBindViewHolder
     * must agree. Adding an item class means adding a constant and a branch in all three.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> VIEW_TYPE_HEADER
        is LimitsFeaturesHeaderItem -> VIEW_TYPE_TIER_HEADER
        is FeatureItem -> VIEW_TYPE_FEATURE
        is DividerItem -> VIEW_TYPE_DIVIDER
        is VerifyCardItem -> VIEW_TYPE_VERIFY_IDENTITY_CARD
        is GeofenceItem -> VIEW_TYPE_GEOFENCE
        is AccountInfoItem -> VIEW_TYPE_ACCOUNT_INFO
        is AccountInfoLimitItem -> VIEW_TYPE_ACCOUNT_INFO_LIMIT
        else -> throw IllegalStateException("Unknown item type: ${items[position]}")
    }

    /**
     * Each view type gets a new view inflated with attachToRoot false, because RecyclerView
     * attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                VIEW_TYPE_HEADER -> HeaderViewHolder(ItemHeaderBinding.inflate(this, parent, false))
                VIEW_TYPE_TIER_HEADER -> TierHeaderViewHolder(
                    ItemTierHeaderBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_FEATURE -> FeatureViewHolder(
                    ItemFeatureBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                // Divider and geofence rows have no generated binding, so their raw layouts are
                // inflated and wrapped directly.
                VIEW_TYPE_DIVIDER -> DividerViewHolder(
                    inflate(
                        R.layout.settings_divider,
                        parent,
                        false
                    )
                )
                // The verification card is built in code rather than inflated, so it needs
                // explicit layout params: full width, and height wrapping its content.
                VIEW_TYPE_VERIFY_IDENTITY_CARD -> VerifyCardViewHolder(
                    VerifyIdentityCardView(parent.context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
                VIEW_TYPE_GEOFENCE -> GeofenceViewHolder(
                    inflate(
                        R.layout.limits_features_geofence,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_ACCOUNT_INFO -> AccountInfoViewHolder(
                    ItemAccountInfoBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_ACCOUNT_INFO_LIMIT -> AccountInfoLimitViewHolder(
                    ItemAccountInfoLimitBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                else -> throw IllegalStateException("Unknown view type: $viewType")
            }
        }

    /**
     * There is no branch for GeofenceViewHolder, since that row shows fixed layout content. Each
     * cast relies on getItemViewType having chosen this holder's type for the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as HeaderItem)
            is TierHeaderViewHolder -> holder.bind(items[position] as LimitsFeaturesHeaderItem)
            is FeatureViewHolder -> holder.bind(items[position] as FeatureItem)
            is DividerViewHolder -> holder.bind(items[position] as DividerItem)
            is VerifyCardViewHolder -> holder.bind(items[position] as VerifyCardItem)
            is AccountInfoViewHolder -> holder.bind(items[position] as AccountInfoItem)
            is AccountInfoLimitViewHolder -> holder.bind(items[position] as AccountInfoLimitItem)
        }
    }

    private inner class HeaderViewHolder(private val binding: ItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HeaderItem) {
            binding.title.text = when (item.type) {
                HeaderItem.Type.ACCOUNT_INFO -> itemView.context.getString(R.string.account_info)
                HeaderItem.Type.LIMITS_AND_FEATURES -> itemView.context.getString(R.string.limits_and_features)
            }
        }
    }

    private inner class AccountInfoViewHolder(private val binding: ItemAccountInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every branch sets the label and the value, because a recycled holder may last have shown
         * a different row type.
         */
        fun bind(item: AccountInfoItem) {
            when (item.type) {
                AccountInfoItem.Type.EMAIL -> {
                    binding.label.text = itemView.context.getString(R.string.email)
                    binding.value.text = item.customer.email
                    // Makes the current typeface bold while keeping its family.
                    binding.value.setTypeface(binding.value.typeface, Typeface.BOLD)
                }
                AccountInfoItem.Type.FULL_NAME -> {
                    binding.label.text = itemView.context.getString(R.string.name)
                    // The name is only written when firstName is non-null; otherwise the value is
                    // empty.
                    binding.value.text = ""
                    // Only firstName is checked. lastName is interpolated as it is, so "Ana" and
                    // "Ruiz" give "Ana Ruiz".
                    item.customer.firstName?.let { firstName ->
                        binding.value.text = "$firstName ${item.customer.lastName}"
                        binding.value.setTypeface(binding.value.typeface, Typeface.BOLD)
                    }
                }
                AccountInfoItem.Type.COUNTRY -> {
                    binding.label.text = itemView.context.getString(R.string.country)
                    binding.value.text = ""
                    // The country code is paired with the device's language so that displayCountry
                    // comes out localized. For example, an English default locale and the code
                    // "DE" yield "Germany".
                    item.customer.country?.let { countryCode ->
                        val locale = Locale(Locale.getDefault().language, countryCode)
                        binding.value.text = locale.displayCountry
                    }
                }
            }
        }
    }

    private inner class AccountInfoLimitViewHolder(private val binding: ItemAccountInfoLimitBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows the customer's verification level as a colored badge. States that need user action
         * get the error color on a red background; verified or pending-upgrade states get the
         * primary color on green. The text color changes only when resolveAttr finds the
         * attribute; otherwise the earlier color stays.
         */
        fun bind(item: AccountInfoLimitItem) {
            when (item.customer.onboardingStatus) {
                Customer.OnboardingStatus.VerificationNeeded -> {
                    resolveAttr(itemView.context, R.attr.colorError)?.let {
                        binding.value.setTextColor(it)
                    }
                    binding.value.text = itemView.context.getString(R.string.verification_needed)
                    binding.value.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_red)
                    binding.value.visibility = View.VISIBLE
                }
                Customer.OnboardingStatus.DocumentUploadNeeded -> {
                    resolveAttr(itemView.context, R.attr.colorError)?.let {
                        binding.value.setTextColor(it)
                    }
                    binding.value.text = itemView.context.getString(R.string.document_upload_needed)
                    binding.value.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_red)
                    binding.value.visibility = View.VISIBLE
                }
                Customer.OnboardingStatus.VerifiedT1 -> {
                    resolveAttr(itemView.context, R.attr.colorPrimary)?.let {
                        binding.value.setTextColor(it)
                    }
                    binding.value.text = itemView.context.getString(R.string.l2)
                    binding.value.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_green)
                    binding.value.visibility = View.VISIBLE
                }
                Customer.OnboardingStatus.VerifiedT3 -> {
                    resolveAttr(itemView.context, R.attr.colorPrimary)?.let {
                        binding.value.setTextColor(it)
                    }
                    binding.value.text = itemView.context.getString(R.string.l3)
                    binding.value.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_green)
                    binding.value.visibility = View.VISIBLE
                }
                Customer.OnboardingStatus.PendingT3 -> {
                    resolveAttr(itemView.context, R.attr.colorPrimary)?.let {
                        binding.value.setTextColor(it)
                    }
                    binding.value.text = itemView.context.getString(R.string.l3_pending)
                    binding.value.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_green)
                    binding.value.visibility = View.VISIBLE
                }
                // Here the badge also depends on tier. Tier0 shows the red "verification needed"
                // badge, as VerificationNeeded does. Any other tier shows the green l2 badge, as
                // VerifiedT1 does.
                Customer.OnboardingStatus.FailedT3 -> {
                    if (item.customer.tier == Tier.TierName.Tier0) {
                        resolveAttr(itemView.context, R.attr.colorError)?.let {
                            binding.value.setTextColor(it)
                        }
                        binding.value.text =
                            itemView.context.getString(R.string.verification_needed)
                        binding.value.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.background_red
                            )
                    } else {
                        resolveAttr(itemView.context, R.attr.colorPrimary)?.let {
                            binding.value.setTextColor(it)
                        }
                        binding.value.text = itemView.context.getString(R.string.l2)
                        binding.value.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.background_green
                            )
                    }
                    binding.value.visibility = View.VISIBLE
                }
                // Unsupported hides the badge. Each of the other handled branches sets VISIBLE
                // again, so a recycled view that was hidden reappears.
                Customer.OnboardingStatus.Unsupported -> {
                    binding.value.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    private inner class TierHeaderViewHolder(private val binding: ItemTierHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The title text comes entirely from TierDisplay.tierTitle for the given tier.
         */
        fun bind(item: LimitsFeaturesHeaderItem) {
            binding.title.text = TierDisplay.tierTitle(item.tier, itemView.context)
        }
    }

    private inner class FeatureViewHolder(private val binding: ItemFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Before choosing what to show, this resets the icon, subtitle typeface, color, click
         * listener and text. A recycled row may still carry state from another feature.
         */
        fun bind(item: FeatureItem) {
            val drawable = TierDisplay.featureIcon(item.feature, itemView.context)

            // When the feature has no icon the view is GONE, so it takes no space.
            if (drawable == null) {
                binding.icon.visibility = View.GONE
            } else {
                binding.icon.setImageDrawable(drawable)
                binding.icon.visibility = View.VISIBLE
            }

            // Three theme colors are resolved on each bind. Any of them may be null if the theme
            // lacks the attribute, and each use is guarded.
            val primary = resolveAttr(itemView.context, R.attr.colorPrimary)
            var color = resolveAttr(itemView.context, android.R.attr.textColorSecondary)
            val error = resolveAttr(itemView.context, android.R.attr.textColorPrimary)

            binding.subtitle.typeface = ResourcesCompat.getFont(itemView.context, R.font.polo_ui_rounded)

            if (color != null) {
                binding.subtitle.setTextColor(color)
            }

            // Clears any listener left from a previous bind. Only the Disabled enhanced-feature
            // case below sets a new one.
            binding.subtitle.setOnClickListener(null)

            binding.subtitle.text = ""
            when (item.feature.status) {
                Tier.Feature.Status.Disabled -> {
                    binding.subtitle.text = item.feature.displaySubtitle

                    // For the two enhanced feature types, the subtitle follows the customer's
                    // onboarding status instead of the feature's own text. VerifiedT1, or FailedT3
                    // above Tier0, shows displaySubtitle in the primary color and opens the PII
                    // screen on tap. DocumentUploadNeeded or PendingT3 shows "pending". Any other
                    // status leaves the subtitle empty.
                    if (item.feature.type == Tier.Feature.Type.EnhancedWithdrawals || item.feature.type == Tier.Feature.Type.EnhancedAccountSecurity) {
                        binding.subtitle.text = ""

                        // This is the same condition under which AccountInfoLimitViewHolder shows
                        // the green l2 badge.
                        if (item.customer.onboardingStatus == Customer.OnboardingStatus.VerifiedT1 || (item.customer.onboardingStatus == Customer.OnboardingStatus.FailedT3 && item.customer.tier != Tier.TierName.Tier0)) {
                            if (primary != null) {
                                binding.subtitle.setTextColor(primary)
                            }

                            binding.subtitle.text = item.feature.displaySubtitle
                            binding.subtitle.setOnClickListener { view ->
                                openPiiController(view)
                            }
                        } else if (item.customer.onboardingStatus == Customer.OnboardingStatus.DocumentUploadNeeded || item.customer.onboardingStatus == Customer.OnboardingStatus.PendingT3) {
                            binding.subtitle.text =
                                itemView.context.getString(R.string.pending)
                        }
                    }
                }
                Tier.Feature.Status.Enabled -> {
                    binding.subtitle.text = item.feature.displaySubtitle
                }
                Tier.Feature.Status.Pending -> {
                    binding.subtitle.text = itemView.context.getString(R.string.pending)
                }
                // Unknown keeps the empty subtitle and the default colors.
                Tier.Feature.Status.Unknown -> {
                }
                else -> {
                    // Any other status switches the title color, applied below, to
                    // textColorPrimary. The subtitle keeps the color it was given earlier.
                    color = error
                }
            }

            // Known feature types use local string resources. Any other type falls back to the
            // feature's own displayTitle.
            binding.title.text = when (item.feature.type) {
                Tier.Feature.Type.EnhancedWithdrawals -> itemView.context.getString(R.string.enhanced_accounts)
                Tier.Feature.Type.EnhancedAccountSecurity -> itemView.context.getString(R.string.additional_protection)
                Tier.Feature.Type.Deposit -> itemView.context.getString(R.string.deposits)
                Tier.Feature.Type.Withdraw -> itemView.context.getString(R.string.withdrawals)
                Tier.Feature.Type.CardPurchases -> itemView.context.getString(R.string.credit_debit_card_purchases)
                Tier.Feature.Type.Futures -> itemView.context.getString(R.string.futures_trading)
                else -> item.feature.displayTitle
            }

            // The title uses the secondary text color unless the else branch above replaced it.
            if (color != null) {
                binding.title.setTextColor(color)
            }
        }

        /**
         * Builds a transaction around a new PiiController, passing a fresh
         * com.bluelinelabs.conductor.i.e_2() instance to both its h and f calls, and hands it to
         * the adapter's router. The view argument is not read.
         */
        private fun openPiiController(view: View) {
            router.U(
                RouterTransaction
                    .a(PiiController())
                    .h(com.bluelinelabs.conductor.i.e_2())
                    .f(com.bluelinelabs.conductor.i.e_2())
            )
        }
    }

    private inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Spacing is applied as padding, not margins. For example, marginTop true and marginBottom
         * false give top padding of default_divider pixels and zero bottom padding.
         */
        fun bind(item: DividerItem) {
            val divider = itemView.context.resources.getDimensionPixelSize(R.dimen.default_divider)

            itemView.setPadding(
                0,
                if (item.marginTop) divider else 0,
                0,
                if (item.marginBottom) divider else 0
            )
        }
    }

    private inner class VerifyCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The cast holds because onCreateViewHolder builds a VerifyIdentityCardView for this view
         * type. The card receives the adapter's router so it can navigate on its own.
         */
        fun bind(item: VerifyCardItem) {
            val cardView = itemView as VerifyIdentityCardView
            cardView.setCustomer(item.customer)
            cardView.setRouter(router)
        }
    }

    /**
     * Has no bind method; onBindViewHolder skips this holder.
     */
    private inner class GeofenceViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Selects which section title HeaderViewHolder shows.
     */
    data class HeaderItem(val type: Type) {

        enum class Type {
            ACCOUNT_INFO,
            LIMITS_AND_FEATURES
        }
    }

    data class LimitsFeaturesHeaderItem(val tier: Tier.TierName)

    /**
     * Each row shows one field, so the same Customer can back several rows.
     */
    data class AccountInfoItem(val type: Type, val customer: Customer) {

        enum class Type {
            EMAIL,
            FULL_NAME,
            COUNTRY
        }
    }

    data class AccountInfoLimitItem(val customer: Customer)

    /**
     * The feature decides the title, icon and subtitle. The customer's onboarding status and tier
     * decide the enhanced-feature subtitle and whether it can be tapped.
     */
    data class FeatureItem(
        val tier: Tier.TierName,
        val feature: Tier.Feature,
        val customer: Customer
    )

    /**
     * Both flags default to true. They control padding above and below the divider, not layout
     * margins.
     */
    data class DividerItem(val marginTop: Boolean = true, val marginBottom: Boolean = true)

    data class VerifyCardItem(val customer: Customer)

    /**
     * A single instance without state, since the geofence row shows fixed content.
     */
    object GeofenceItem

    /**
     * The values only need to be distinct. They pass between getItemViewType and
     * onCreateViewHolder and never leave the adapter.
     */
    companion object {

        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TIER_HEADER = 1
        private const val VIEW_TYPE_FEATURE = 2
        private const val VIEW_TYPE_DIVIDER = 3
        private const val VIEW_TYPE_VERIFY_IDENTITY_CARD = 4
        private const val VIEW_TYPE_GEOFENCE = 5
        private const val VIEW_TYPE_ACCOUNT_INFO = 6
        private const val VIEW_TYPE_ACCOUNT_INFO_LIMIT = 7
    }
}
