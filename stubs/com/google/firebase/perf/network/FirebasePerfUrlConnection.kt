// Stands in for firebase-perf's com.google.firebase.perf.network.FirebasePerfUrlConnection (not served here).
// No performance monitoring runs here: a connection is handed back as it is, without network metrics.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {

    /** Wraps [connection] for network metrics; here it is returned unwrapped. */
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection
}
