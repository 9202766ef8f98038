package com.velrivex.poloniex.domain.welcome

import com.velrivex.poloniex.domain.model.LoginSuccess
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

/**
 * @ description 欢迎引导状态管理
 */
@Singleton
class WelcomeManager @Inject constructor() {
    /**
     * Publish: subscribers see only later events; serialized so several threads may emit.
     */
    val events: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()
    /**
     * Replays the latest state to each new subscriber.
     */
    val state: FlowableProcessor<Any> = BehaviorProcessor.create<Any>().toSerialized()
    val actions: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()
    val flag = AtomicBoolean(false)

    /** Whether the welcome (sign-up) sheet is wanted, as set on [state]. */
    fun welcomeRequests(): Flowable<Boolean> = state.map { it as Boolean }

    /** A login page is wanted each time [events] emits (a lost session sets [flag] first). */
    fun loginRequests(): Flowable<Boolean> = events.map { it as Boolean }

    /** The login that [flag] marked is done; the next lost session may ask again. */
    fun completeLogin() {
        flag.set(false)
    }

    /** Completes the login and hands its redirect to the [actions] subscribers. */
    fun handleLoginRedirect(redirectUrl: String?) {
        completeLogin()
        actions.onNext(LoginSuccess(redirectUrl))
    }
}
