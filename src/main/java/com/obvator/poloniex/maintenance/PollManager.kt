/*
 * Repeatedly fetches the maintenance config and publishes its all, spot and futures entries as
 * three read-only state flows. A coroutine launched at construction loops: request the config on
 * the IO scheduler, classify each entry against a stored date, update the flows, then wait. The
 * wait shrinks while any market is in maintenance, and failed requests are logged and skipped.
 */
package com.obvator.poloniex.maintenance

import android.content.SharedPreferences
import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceService
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Polls the maintenance config and exposes the resulting maintenance states
 * for all markets, spot and futures.
 */
@Singleton
@OptIn(InternalCoroutinesApi::class)
class PollManager @Inject constructor(
  val maintenanceService: MaintenanceService,
  val sharedPreferences: SharedPreferences
) {

  /**
   * Only the polling loop writes these; every flow reads as no maintenance until the first
   * response is handled.
   */
  private val allMaintenanceMutableStateFlow = MutableStateFlow<AllMaintenanceState>(AllMaintenanceState.NoMaintenanceState())
  val allMaintenanceStateFlow = allMaintenanceMutableStateFlow.asStateFlow()

  private val spotMaintenanceMutableStateFlow = MutableStateFlow<SpotMaintenanceState>(SpotMaintenanceState.NoMaintenanceState())
  val spotMaintenanceStateFlow = spotMaintenanceMutableStateFlow.asStateFlow()

  private val futureMaintenanceMutableStateFlow = MutableStateFlow<FutureMaintenanceState>(FutureMaintenanceState.NoMaintenanceState())
  val futureMaintenanceStateFlow = futureMaintenanceMutableStateFlow.asStateFlow()

  /**
   * Starts at one minute and keeps its last value when a request fails.
   */
  private var pollInterval: Long = 60000L
  var currentDate = System.currentTimeMillis()

  init {
    // The scope has no owner, so the loop lives as long as the process; each instance starts its
    // own loop.
    CoroutineScope(Dispatchers.Default).launch {
      var cnt = 0
      while (cnt < Integer.MAX_VALUE) {
        val maintenanceApiFactory = maintenanceService.maintenanceApiFactory
        // collect suspends until the request stream completes, so the delay below begins only
        // after the response is handled.
        maintenanceApiFactory.lazyApi
          .getMaintenanceConfig()
          .subscribeOn(Schedulers.io())
          .subscribeOn(Schedulers.io())
          .asFlow()
          .catch {
            // Swallowing the error lets the loop reach the delay and retry.
            Timber.d("requestMaintenanceData error")
          }
          .collect {
            // The reference time comes from the stored current_date preference, not the clock;
            // with none stored it is 0, and every state comes out as no maintenance for positive
            // notify times.
            currentDate = sharedPreferences.getLong("current_date", 0L)
            val allMaintenanceBean = it.all
            // Comparisons are strict: with notifyTime 1000, start 2000 and end 3000, a date of
            // 1500 is Pre, 2500 is In and 3500 is No; a null end keeps In for any date after
            // start.
            allMaintenanceMutableStateFlow.value = when {
              // NoMaintenanceState is a plain class, so each poll assigns an unequal instance that
              // collectors see again, whereas equal Pre and In values are not re-emitted.
              currentDate < allMaintenanceBean.notifyTime -> AllMaintenanceState.NoMaintenanceState()
              currentDate > allMaintenanceBean.notifyTime && currentDate < allMaintenanceBean.maintStartTime -> AllMaintenanceState.PreMaintenanceState(startTime = allMaintenanceBean.maintStartTime, endTime = allMaintenanceBean.maintEndTime)
              currentDate > allMaintenanceBean.maintStartTime && (allMaintenanceBean.maintEndTime == null || currentDate < allMaintenanceBean.maintEndTime!!) -> AllMaintenanceState.InMaintenanceState(startTime = allMaintenanceBean.maintStartTime, endTime = allMaintenanceBean.maintEndTime)
              else -> AllMaintenanceState.NoMaintenanceState()
            }
            val spotMaintenanceBean = it.spot
            spotMaintenanceMutableStateFlow.value = when {
              currentDate < spotMaintenanceBean.notifyTime -> SpotMaintenanceState.NoMaintenanceState()
              currentDate > spotMaintenanceBean.notifyTime && currentDate < spotMaintenanceBean.maintStartTime -> SpotMaintenanceState.PreMaintenanceState(spotMaintenanceBean.maintStartTime, spotMaintenanceBean.maintEndTime)
              currentDate > spotMaintenanceBean.maintStartTime && (spotMaintenanceBean.maintEndTime == null || currentDate < spotMaintenanceBean.maintEndTime!!) -> SpotMaintenanceState.InMaintenanceState(spotMaintenanceBean.maintStartTime, spotMaintenanceBean.maintEndTime)
              else -> SpotMaintenanceState.NoMaintenanceState()
            }
            val futureMaintenanceBean = it.futures
            futureMaintenanceMutableStateFlow.value = when {
              currentDate < futureMaintenanceBean.notifyTime -> FutureMaintenanceState.NoMaintenanceState()
              currentDate > futureMaintenanceBean.notifyTime && currentDate < futureMaintenanceBean.maintStartTime -> FutureMaintenanceState.PreMaintenanceState(startTime = futureMaintenanceBean.maintStartTime, endTime = futureMaintenanceBean.maintEndTime)
              currentDate > futureMaintenanceBean.maintStartTime && (futureMaintenanceBean.maintEndTime == null || currentDate < futureMaintenanceBean.maintEndTime!!) -> FutureMaintenanceState.InMaintenanceState(startTime = futureMaintenanceBean.maintStartTime, endTime = futureMaintenanceBean.maintEndTime)
              else -> FutureMaintenanceState.NoMaintenanceState()
            }
            // Polls every 10 seconds while any market is in maintenance, otherwise every 60
            // seconds.
            pollInterval = if (allMaintenanceMutableStateFlow.value is AllMaintenanceState.InMaintenanceState ||
              spotMaintenanceMutableStateFlow.value is SpotMaintenanceState.InMaintenanceState ||
              futureMaintenanceMutableStateFlow.value is FutureMaintenanceState.InMaintenanceState) {
              10*1000L
            } else {
              60*1000L
            }
          }
        delay(pollInterval)
        cnt++
      }
    }
  }
}
