package ixrerex.core;

public abstract class HashCombiner {
    /**
     * Callers pass a hash already multiplied by 31 as second.
     */
    public static int combineHash(int rx, int second, int lx) {
        return androidx.credentials.playservices.controllers.GetRestoreCredential.b_2.c(rx, second, lx);
    }
}
