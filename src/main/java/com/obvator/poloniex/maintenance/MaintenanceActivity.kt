package com.obvator.poloniex.maintenance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MaintenanceModeControllerBinding

/**
 * The screen shown while the whole platform is in maintenance (the home tab starts it on
 * [AllMaintenanceState.InMaintenanceState]).
 */
class MaintenanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MaintenanceModeControllerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.text.setText(R.string.maintenance_mode_hint)
    }
}
