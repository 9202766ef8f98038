/*
 * Rate-limit request check that asks the CDN client's download listener through the host.
 */
package ixrerex.core;

import com.ixrerex.core.cdn.CDNDownloadListener;
import com.ixrerex.core.network.RateLimitedRequest;

public final class RateLimitChecker extends RateLimitedRequest {
    public final CdnHost host;

    public RateLimitChecker(CdnHost cdnHost) {
        this.host = cdnHost;
    }

    @Override
    public final boolean isRateLimitExceeded() throws IllegalAccessException, InstantiationException {
        CDNDownloadListener cdnDownloadListener = this.host.cdnClient.getCdnDownloadListener();
        // With no listener set, the limit is reported as not exceeded.
        if (cdnDownloadListener != null) {
            return cdnDownloadListener.isRateLimitExceeded();
        }
        return false;
    }
}
