package com.obvator.poloniex.main.register

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.obvator.poloniex.R

/**
 * The combined register / sign-in button of the sign-in sheet: the left button signs up, the
 * right one signs in.
 */
class RegisterButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val leftButton: Button

    val rightButton: Button

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.register_button_view, this, true)
        leftButton = findViewById(R.id.leftButton)
        rightButton = findViewById(R.id.rightButton)
    }
}
