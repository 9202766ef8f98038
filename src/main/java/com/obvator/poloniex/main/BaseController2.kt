package com.obvator.poloniex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.velrivex.mvi.MviPresenter

/**
 * A [DeprecatedBaseController] that inflates its view from [getLayoutId]; the subclass binds
 * [binding] to it in onBindView and drives the screen through its MVI [presenter].
 */
abstract class BaseController2<T : ViewBinding> : DeprecatedBaseController {

    lateinit var binding: T

    abstract val presenter: MviPresenter<*, *>

    constructor() : super()

    constructor(args: Bundle?) : super(args)

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(getLayoutId(), container, false)
}
