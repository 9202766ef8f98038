/*
 * Input box with an optional photo preview. init paints a rounded background from the theme,
 * passes focus changes and add-photo taps to callbacks that callers set later, and lets the delete
 * icon clear the photo. The photoUrl setter decides whether the preview is shown and starts the
 * Glide load, so clearing the URL hides the preview. The text and hint go straight to the inner
 * EditText.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetNewsInputEtBinding
import com.obvator.poloniex.utils.DrawableUtils

class NewsInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding =
        WidgetNewsInputEtBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.llInputContainer.background = DrawableUtils.createRoundedDrawable(
            context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
            context.getThemeColorOrNull(R.attr.design_inputNormalBackground)!!
        )
        // The callbacks are read when each event fires, not when this line runs, so they can be
        // set after construction. While a callback is null, the event does nothing.
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            focusChangeAction?.invoke(hasFocus)
        }

        binding.ivAddPhoto.setOnClickListener {
            openAlbumAction?.invoke()
        }

        binding.ivDelete.setOnClickListener {
            // Going through the setter hides the preview container.
            photoUrl = ""
        }
    }

    var openAlbumAction: (() -> Unit)? = null
        /**
         * Callers must use setOpenAlbumAction to assign this.
         */
        private set

    private var focusChangeAction: ((Boolean) -> Unit)? = null

    /**
     * The initial "" skips the setter, so the preview's starting visibility comes from the layout.
     */
    var photoUrl = ""
        set(value) {
            if (value.isEmpty()) {
                // Only the container is hidden; ivPhoto keeps its last image until a new URL
                // loads.
                binding.flAddPhoto.visibility = View.GONE
            } else {
                binding.flAddPhoto.visibility = View.VISIBLE
                Glide.with(binding.root.context)
                    .load(value).into(binding.ivPhoto)
            }
            field = value
        }

    fun setOpenAlbumAction(openAlbumAction: () -> Unit) {
        this.openAlbumAction = openAlbumAction
    }

    fun setCurrentFocusChangeAction(action: (Boolean) -> Unit) {
        focusChangeAction = action
    }

    fun setHintText(hint: String) {
        binding.etInput.hint = hint
    }

    /**
     * Exposes the inner EditText so callers can attach listeners or input settings that this class
     * doesn't wrap.
     */
    fun getEditText(): EditText {
        return binding.etInput
    }

    fun getCurrentText(): String {
        return binding.etInput.text.toString()
    }

    fun setCurrentText(value: String) {
        binding.etInput.setText(value)
    }
}
