/*
 * Zero-argument factory that returns a new KLineChartAdapter on every invoke, never a shared one.
 */
package com.cylabex.kumex.kline

import com.cylabex.resources.widget.chart.kline.KLineChartAdapter
import kotlin.jvm.functions.Function0

internal object KuMexKlineChildFragmentAdapterFactory : Function0<KLineChartAdapter> {
    override fun invoke() = KLineChartAdapter()
}
