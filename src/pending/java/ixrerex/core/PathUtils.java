package ixrerex.core;

import kotlin.text.StringsKt;

public abstract class PathUtils {
    public static final String withTrailingSlash(String path) {
        StringBuilder sb = androidx.camera.core.impl.k.w(path);
        // An empty path never has a slash appended.
        sb.append((path.length() <= 0 || StringsKt.r(path, "/", false)) ? "" : "/");
        return sb.toString();
    }
}
