/*
 * Maps two ModelType values to arrays of asset names, built once at class load from two pairs.
 * DOCFINDER gets two names and IXREREX_LIVENESS gets one.
 */
package ixrerex.core;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ModelAssetMap {
    public static final HashMap modelAssets;

    static {
        Pair pair = new Pair(ModelType.DOCFINDER, new String[]{"docfinderModel", "classifierOnDeviceV2"});
        Pair pair2 = new Pair(ModelType.IXREREX_LIVENESS, new String[]{"livenessAssets"});
        modelAssets = MapsKt.f(new Pair[]{pair, pair2});
    }
}
