/*
 * Appends "/" to a non-empty path that lacks one: "a" becomes "a/", while "a/" and an empty path
 * come back unchanged.
 */
package ixrerex.core;

import kotlin.text.StringsKt;

public abstract class PathUtils {
    public static final String withTrailingSlash(String path) {
        StringBuilder sb = new StringBuilder(path);
        sb.append((path.length() <= 0 || StringsKt.endsWith(path, "/", false)) ? "" : "/");
        return sb.toString();
    }
}
