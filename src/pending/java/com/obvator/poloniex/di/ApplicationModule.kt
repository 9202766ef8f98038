package com.obvator.poloniex.di

import com.obvator.poloniex.DeviceFingerprint
import dagger.Module

@Module
class ApplicationModule {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so set it before
     * building the component.
     */
    lateinit var deviceFingerprint: DeviceFingerprint
}
