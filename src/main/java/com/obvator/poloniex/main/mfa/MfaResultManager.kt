package com.obvator.poloniex.main.mfa

import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MfaResultManager @Inject constructor() {
  /**
   * Each result is a pair of a result code and its value. Serialized so that several threads may
   * emit. Being a publish processor, it gives late subscribers none of the earlier results.
   */
  val resultProcessor: FlowableProcessor<Pair<Int, Any?>> =
      PublishProcessor.create<Pair<Int, Any?>>().toSerialized()

  public companion object
}
