/*
 * The screen is one TextView created in code, and its whole content is the all_evm_net_desc
 * string.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obvator.poloniex.R

/**
 * Explains the networks that a universal (all-EVM) address covers.
 */
class ChainExplanationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.all_evm_net_desc) })
    }
}
