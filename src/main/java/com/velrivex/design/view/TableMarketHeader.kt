/*
 * A table header that lets the user pick a sort column and direction, highlights the chosen column
 * and arrow, and publishes each choice to subscribers. The initializer reads XML attributes,
 * applies the starting sort only when its column is sortable, attaches direction-toggling click
 * listeners to the sortable columns, and sets volume and arrow visibility. Every state change goes
 * through applySortType, which emits to the processor, stores the type and recolors all texts and
 * arrows. The processor does not replay, so a sort applied before anyone subscribes, such as the
 * one applied during construction, is never delivered.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.velrivex.design.R
import com.velrivex.design.databinding.DesignTableMarketHeaderBinding
import com.velrivex.design.extensions.getThemeColorOrNull
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * The overloaded constructors let the view be inflated from XML, where the attribute set carries
 * the design_ sort and visibility settings read below.
 */
class TableMarketHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Constant order matters, because the design_sortType integer attribute is used as an index
     * into entries. For example, 0 selects PAIR_ASC and 5 selects PRICE_DESC, so reordering
     * constants changes what existing layouts select.
     */
    enum class SortType {
        PAIR_ASC,
        PAIR_DESC,
        VOLUME_ASC,
        VOLUME_DESC,
        PRICE_ASC,
        PRICE_DESC,
        CHANGE_24H_ASC,
        CHANGE_24H_DESC,
    }

    /**
     * Inflating with attachToParent set to true adds the layout's children directly into this
     * FrameLayout, and the binding keeps references to the texts and arrows recolored later.
     */
    private val binding = DesignTableMarketHeaderBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds no current value. Subscribers only receive sort types applied after they subscribe.
     */
    private val sortProcessor = PublishProcessor.create<SortType>()

    /**
     * Assigned in the initializer before any listener exists, then updated only by applySortType.
     * The click listeners read it to decide between flipping direction and starting ascending.
     */
    var sortType: SortType
        private set

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DesignTableMarketHeader,
            0,
            0
        )
        // With no attribute the index defaults to 0, giving PAIR_ASC. A value outside 0 to 7 makes
        // the entries lookup throw during inflation.
        val sortType = SortType.entries[typedArray.getInt(
            R.styleable.DesignTableMarketHeader_design_sortType,
            0
        )]
        // Each sortability flag defaults to true, so a column is clickable unless the layout turns
        // it off.
        val canSortPair = typedArray.getBoolean(
            R.styleable.DesignTableMarketHeader_design_canSortPair,
            true
        )
        val canSortVolume = typedArray.getBoolean(
            R.styleable.DesignTableMarketHeader_design_canSortVolume,
            true
        )
        val canSortPrice = typedArray.getBoolean(
            R.styleable.DesignTableMarketHeader_design_canSortPrice,
            true
        )
        val canSortChange24h = typedArray.getBoolean(
            R.styleable.DesignTableMarketHeader_design_canSortChange24h,
            true
        )
        val showVolume = typedArray.getBoolean(
            R.styleable.DesignTableMarketHeader_design_showVolume,
            true
        )
        // All values are copied out before the typed array is recycled, since it must not be read
        // afterwards.
        typedArray.recycle()

        this.sortType = sortType
        // When the starting column is not sortable, the type is still stored but nothing is
        // emitted or recolored. The texts and arrows then keep their layout colors.
        if (when (sortType) {
                SortType.PAIR_ASC, SortType.PAIR_DESC -> canSortPair
                SortType.VOLUME_ASC, SortType.VOLUME_DESC -> canSortVolume
                SortType.PRICE_ASC, SortType.PRICE_DESC -> canSortPrice
                SortType.CHANGE_24H_ASC, SortType.CHANGE_24H_DESC -> canSortChange24h
            }
        ) {
            applySortType(sortType)
        }

        // The first tap on a column that is not active selects ascending, and later taps flip
        // direction. For example, from PRICE_DESC a pair tap gives PAIR_ASC, and a second tap
        // gives PAIR_DESC.
        if (canSortPair) {
            binding.pairText.setOnClickListener { view ->
                when (this.sortType) {
                    SortType.PAIR_ASC -> applySortType(SortType.PAIR_DESC)
                    SortType.PAIR_DESC -> applySortType(SortType.PAIR_ASC)
                    else -> applySortType(SortType.PAIR_ASC)
                }
                // Runs after the new sort is applied, so the tracking call sees the view after its
                // colors change.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // The listener is attached even when showVolume is false. In that case the hidden text
        // cannot be tapped, but volume sorting still works through applySortType.
        if (canSortVolume) {
            binding.volumeText.setOnClickListener { view ->
                when (this.sortType) {
                    SortType.VOLUME_ASC -> applySortType(SortType.VOLUME_DESC)
                    SortType.VOLUME_DESC -> applySortType(SortType.VOLUME_ASC)
                    else -> applySortType(SortType.VOLUME_ASC)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        if (canSortPrice) {
            binding.priceText.setOnClickListener { view ->
                when (this.sortType) {
                    SortType.PRICE_ASC -> applySortType(SortType.PRICE_DESC)
                    SortType.PRICE_DESC -> applySortType(SortType.PRICE_ASC)
                    else -> applySortType(SortType.PRICE_ASC)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        if (canSortChange24h) {
            binding.change24hText.setOnClickListener { view ->
                when (this.sortType) {
                    SortType.CHANGE_24H_ASC -> applySortType(SortType.CHANGE_24H_DESC)
                    SortType.CHANGE_24H_DESC -> applySortType(SortType.CHANGE_24H_ASC)
                    else -> applySortType(SortType.CHANGE_24H_ASC)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // Controls only the volume column's visibility, not its sortability. The shared arrows
        // below can still show when volume is hidden.
        if (showVolume) {
            binding.volumeDivider.isVisible = true
            binding.volumeText.isVisible = true
        } else {
            binding.volumeDivider.isVisible = false
            binding.volumeText.isVisible = false
        }

        // Pair and volume share one set of arrows.
        binding.pairVolumeAscArrow.isVisible = canSortPair && canSortVolume
        binding.pairVolumeDescArrow.isVisible = canSortPair && canSortVolume

        // Arrows are hidden for non-sortable columns but still recolored by applySortType, which
        // changes nothing visible while they are hidden.
        binding.priceAscArrow.isVisible = canSortPrice
        binding.priceDescArrow.isVisible = canSortPrice

        binding.change24hAscArrow.isVisible = canSortChange24h
        binding.change24hDescArrow.isVisible = canSortChange24h
    }

    /**
     * Emits each sort type the header applies from the moment of subscription, clicks included.
     */
    fun sortTypeProcessor(): Flowable<SortType> = sortProcessor

    /**
     * Callable from outside as well as from the click listeners. It does not check for duplicates,
     * so applying the current type emits it again. It also does not check the canSort flags, so a
     * caller can activate a column that ignores taps.
     */
    fun applySortType(sortType: SortType) {
        // The emission happens before the field is updated. A subscriber that reacts synchronously
        // and reads sortType will see the previous value.
        sortProcessor.onNext(sortType)
        this.sortType = sortType
        // Both colors are resolved from the current theme on every call, falling back to fixed
        // design colors when the theme attribute cannot be resolved.
        val inactiveColor =
            context.getThemeColorOrNull(android.R.attr.textColorSecondary) ?: ContextCompat.getColor(
                context,
                R.color.design_gray600
            )
        val activeColor =
            context.getThemeColorOrNull(R.attr.design_grnTextColor) ?: ContextCompat.getColor(
                context,
                R.color.design_GRN950
            )
        // Each branch makes exactly one text and one arrow active and everything else inactive, so
        // no highlight from an earlier sort survives. The arrow color shows the direction:
        // ascending lights the Asc arrow and descending lights the Desc arrow.
        when (sortType) {
            SortType.PAIR_ASC -> {
                binding.pairText.setTextColor(activeColor)
                binding.volumeText.setTextColor(inactiveColor)
                binding.priceText.setTextColor(inactiveColor)
                binding.change24hText.setTextColor(inactiveColor)

                binding.pairVolumeAscArrow.setColorFilter(activeColor)
                binding.pairVolumeDescArrow.setColorFilter(inactiveColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            SortType.PAIR_DESC -> {
                binding.pairText.setTextColor(activeColor)
                binding.volumeText.setTextColor(inactiveColor)
                binding.priceText.setTextColor(inactiveColor)
                binding.change24hText.setTextColor(inactiveColor)

                binding.pairVolumeAscArrow.setColorFilter(inactiveColor)
                binding.pairVolumeDescArrow.setColorFilter(activeColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            // Matches PAIR_ASC except that the volume text is active instead of the pair text. The
            // same shared ascending arrow lights for both columns.
            SortType.VOLUME_ASC -> {
                binding.pairText.setTextColor(inactiveColor)
                binding.volumeText.setTextColor(activeColor)
                binding.priceText.setTextColor(inactiveColor)
                binding.change24hText.setTextColor(inactiveColor)

                binding.pairVolumeAscArrow.setColorFilter(activeColor)
                binding.pairVolumeDescArrow.setColorFilter(inactiveColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            SortType.VOLUME_DESC -> {
                binding.pairText.setTextColor(inactiveColor)
                binding.volumeText.setTextColor(activeColor)
                binding.priceText.setTextColor(inactiveColor)
                binding.change24hText.setTextColor(inactiveColor)

                binding.pairVolumeAscArrow.setColorFilter(inactiveColor)
                binding.pairVolumeDescArrow.setColorFilter(activeColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            // From here on each column has its own arrows, so only the price pair changes color
            // and the shared pair and volume arrows stay inactive.
            SortType.PRICE_ASC -> {
                binding.pairText.setTextColor(inactiveColor)
                binding.volumeText.setTextColor(inactiveColor)
                binding.priceText.setTextColor(activeColor)
                binding.change24hText.setTextColor(inactiveColor)

                binding.pairVolumeAscArrow.setColorFilter(inactiveColor)
                binding.pairVolumeDescArrow.setColorFilter(inactiveColor)
                binding.priceAscArrow.setColorFilter(activeColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            SortType.PRICE_DESC -> {
                binding.pairText.setTextColor(inactiveColor)
                binding.volumeText.setTextColor(inactiveColor)
                binding.priceText.setTextColor(activeColor)
                binding.change24hText.setTextColor(inactiveColor)

                binding.pairVolumeAscArrow.setColorFilter(inactiveColor)
                binding.pairVolumeDescArrow.setColorFilter(inactiveColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(activeColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            // Mirrors the price branches for the 24h change column. Adding a new SortType constant
            // makes this when fail to compile until a branch is added, which keeps all colors
            // assigned.
            SortType.CHANGE_24H_ASC -> {
                binding.pairText.setTextColor(inactiveColor)
                binding.volumeText.setTextColor(inactiveColor)
                binding.priceText.setTextColor(inactiveColor)
                binding.change24hText.setTextColor(activeColor)

                binding.pairVolumeAscArrow.setColorFilter(inactiveColor)
                binding.pairVolumeDescArrow.setColorFilter(inactiveColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(activeColor)
                binding.change24hDescArrow.setColorFilter(inactiveColor)
            }

            SortType.CHANGE_24H_DESC -> {
                binding.pairText.setTextColor(inactiveColor)
                binding.volumeText.setTextColor(inactiveColor)
                binding.priceText.setTextColor(inactiveColor)
                binding.change24hText.setTextColor(activeColor)

                binding.pairVolumeAscArrow.setColorFilter(inactiveColor)
                binding.pairVolumeDescArrow.setColorFilter(inactiveColor)
                binding.priceAscArrow.setColorFilter(inactiveColor)
                binding.priceDescArrow.setColorFilter(inactiveColor)
                binding.change24hAscArrow.setColorFilter(inactiveColor)
                binding.change24hDescArrow.setColorFilter(activeColor)
            }
        }
    }
}
