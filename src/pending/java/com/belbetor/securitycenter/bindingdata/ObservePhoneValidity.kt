/*
 * Sets or clears the phone input's error text as phone validity changes during phone binding.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentBindingDataBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal suspend fun BindingDataFragment.observePhoneValidity() = (viewModel as BindingDataViewModel).state
    // Only validate once something was entered while binding a phone number
    .filter {
        // Dropped states leave the last shown error text in place.
        !it.userInfo.isNullOrEmpty() && it.bizType == BizType.BIND_PHONE
    }.map { it.isPhoneValid }
    .distinctUntilChanged()
    .collectLatest {
        // The first value that passes the filter is always applied, and an empty string clears the
        // error.
        if (!it) {
            (binding as FragmentBindingDataBinding).phoneInput.setErrorText(getString(R.string.enter_valid_phone))
        } else {
            (binding as FragmentBindingDataBinding).phoneInput.setErrorText("")
        }
    }
