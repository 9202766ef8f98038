package com.velrivex.poloniex.domain.welcome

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
}
