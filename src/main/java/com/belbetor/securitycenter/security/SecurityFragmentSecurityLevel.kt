/*
 * Renders a SecurityItems snapshot on screen. Four toggles mirror the individual methods, but the
 * level depends only on Google and passkey: both give high, neither gives low, and one gives mid
 * with a suggestion to add the missing one.
 */
package com.belbetor.securitycenter.security

import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securitycenter.R

// Updates the per-method toggles and the overall security level (icon, label, colour, suggestion)
internal fun SecurityFragment.applySecurityItems(securityItems: SecurityItems?) {
    // A null snapshot or null field counts as off, because only an explicit true passes the
    // comparison.
    binding.securityItemGoogle.setSetting(securityItems?.google == true)
    binding.securityItemEmail.setSetting(securityItems?.email == true)
    binding.securityItemPhone.setSetting(securityItems?.phone == true)
    binding.securityItemPasskey.setSetting(securityItems?.passkey == true)

    val hasGoogle: Boolean = securityItems?.google == true
    val hasPasskey: Boolean = securityItems?.passkey == true
    if (hasGoogle && hasPasskey) {
        // With no context, the lookup yields null, so the image is cleared rather than left stale.
        binding.ivSecurityLevel.setImageDrawable(context?.getThemeDrawable(R.attr.ic_security_level_high))
        binding.tvSecurityLevel.setText(R.string.security_level_high)
        // If the theme lacks the colour attribute, the text keeps the colour set by an earlier
        // call.
        context?.getThemeColorOrNull(R.attr.design_greenLine)?.toInt()?.let {
            binding.tvSecurityLevel.setTextColor(it)
        }
        binding.tvSecuritySuggestion.setText(R.string.security_suggestion_all_good)
    } else if (!hasGoogle && !hasPasskey) {
        binding.ivSecurityLevel.setImageDrawable(context?.getThemeDrawable(R.attr.ic_security_level_low))
        binding.tvSecurityLevel.setText(R.string.security_level_low)
        context?.getThemeColorOrNull(R.attr.design_redLine)?.toInt()?.let {
            binding.tvSecurityLevel.setTextColor(it)
        }
        binding.tvSecuritySuggestion.setText(R.string.security_suggestion_passkey_google)
    } else {
        // Exactly one of the two is set here. For example, Google on and passkey off gives mid
        // with the passkey suggestion.
        binding.ivSecurityLevel.setImageDrawable(context?.getThemeDrawable(R.attr.ic_security_level_mid))
        binding.tvSecurityLevel.setText(R.string.security_level_mid)
        context?.getThemeColorOrNull(R.attr.design_orange)?.toInt()?.let {
            binding.tvSecurityLevel.setTextColor(it)
        }
        if (hasGoogle) {
            binding.tvSecuritySuggestion.setText(R.string.security_suggestion_passkey)
        } else {
            binding.tvSecuritySuggestion.setText(R.string.security_suggestion_google)
        }
    }
}
