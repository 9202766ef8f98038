/*
 * A placeholder panel for empty or error states, built from one inflated layout. Its title,
 * content, button, animation and image each appear only when an XML attribute supplies them. The
 * public setters later force individual parts visible with new values, and showErrorView and
 * hideErrorView toggle the whole panel. Button taps are forwarded to onBtnClicked.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignPoloEmptyViewBinding

class PoloEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: DesignPoloEmptyViewBinding
    var onBtnClicked: (() -> Unit)? = null


    init {
        bindViews(context, attrs)
    }

    private fun bindViews(context: Context, attrs: AttributeSet?) {
        // Inflated without attaching, so the layout root can be added explicitly and bound
        // directly.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.design_polo_empty_view,
            this,
            false,
        )
        addView(rootView)

        binding = DesignPoloEmptyViewBinding.bind(rootView)

        // Every attribute is optional and each read returns null when it is absent. The array is
        // recycled once all five values are read.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DesignPoloEmptyView, 0, 0)
        val src = a.getString(R.styleable.DesignPoloEmptyView_design_lottie_src)
        val img = a.getDrawable(R.styleable.DesignPoloEmptyView_design_img_src)
        val title = a.getString(R.styleable.DesignPoloEmptyView_design_title_text)
        val content = a.getString(R.styleable.DesignPoloEmptyView_design_content_text)
        val btnText = a.getString(R.styleable.DesignPoloEmptyView_design_btn_text)
        a.recycle()

        // A null or empty string hides its view, and the same rule applies to content, button and
        // animation. The image is hidden only when no drawable was given.
        if (title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }

        if (content.isNullOrEmpty()) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = content
        }

        if (btnText.isNullOrEmpty()) {
            binding.btn.visibility = View.GONE
        } else {
            binding.btn.visibility = View.VISIBLE
            binding.btn.text = btnText
        }

        if (src.isNullOrEmpty()) {
            binding.lottieView.visibility = View.GONE
        } else {
            binding.lottieView.visibility = View.VISIBLE
            binding.lottieView.setAnimation(src)
        }

        if (img == null) {
            binding.ivEmpty.visibility = View.GONE
        } else {
            binding.ivEmpty.visibility = View.VISIBLE
            binding.ivEmpty.setImageDrawable(img)
        }
        // Taps do nothing while onBtnClicked is null.
        binding.btn.setOnClickListener {
            onBtnClicked?.invoke()
        }
    }

    fun setLottieAnimation(json: String) {
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.setAnimation(json)
    }

    /**
     * Reveals the image view without setting a drawable, so it shows whatever drawable it already
     * holds.
     */
    fun showEmptyImage() {
        binding.ivEmpty.visibility = View.VISIBLE
    }


    fun setEmptyLayoutGravity(gravity: Int) {
        binding.emptyLayout.gravity = gravity
    }


    fun setTitle(text: String) {
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = text
    }

    fun setBtnText(text: String) {
        binding.btn.visibility = View.VISIBLE
        binding.btn.text = text
    }

    fun setContent(text: String) {
        binding.tvContent.visibility = View.VISIBLE
        binding.tvContent.text = text
    }

    fun showContent() {
        binding.tvContent.visibility = View.VISIBLE
    }

    /**
     * Reuses setContent so the message is visible even if the content attribute was empty, then
     * reveals the whole panel.
     */
    fun showErrorView(text: String) {
        setContent(text)
        visibility = View.VISIBLE
    }

    fun hideErrorView() {
        visibility = View.GONE
    }

}
