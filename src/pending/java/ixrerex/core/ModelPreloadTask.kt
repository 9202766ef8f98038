/*
 * Loads the preload config on the IO dispatcher and, if one is found, preloads each available
 * plugin in turn, since each coroutineScope finishes before the loop continues; the callback, when
 * set, is notified either way.
 */
package ixrerex.core

import com.ixrerex.sdk.preload.IxrerexPreloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ModelPreloadTask {

    suspend fun run() {
        val loader = IxrerexPreloader.cdnModelLoader
        val config = withContext(Dispatchers.IO) {
            PreloadConfigLoader(loader).load(this)
        }
        if (config != null) {
            for (type in IxrerexPreloader.pluginRegistry.availablePlugins) {
                coroutineScope {
                    PluginPreloadTask(type, config, IxrerexPreloader.cdnModelLoader).run()
                }
            }
        }
        IxrerexPreloader.callback?.get()?.preloadFinished()
    }

}
