package com.obvator.poloniex.main.mfa

import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MfaResultManager @Inject constructor() {
  /**
   * Serialized so that several threads may emit. Being a publish processor, it gives late
   * subscribers none of the earlier results.
   */
  val resultProcessor: FlowableProcessor<Any> =
      PublishProcessor.create<Any>().toSerialized()

  public companion object
}
