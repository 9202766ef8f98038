/*
 * Provides an injectable view model that adds nothing to BaseViewModel.
 */
package com.obvator.poloniex.main.weldania.detail

import android.app.Application

import com.obvator.poloniex.main.mvvmbase.BaseViewModel

import javax.inject.Inject

/**
 * The injector supplies the Application, which passes straight to BaseViewModel.
 */
class WeldaNiaDetailCompletedVM @Inject constructor(application: Application) : BaseViewModel(application)
