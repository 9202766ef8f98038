package com.alrodor.identity.platform.utils;

import com.alrodor.identity.platform.network.APICallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download task removes a url's list and notifies every callback in it.
 */
public class DownloadUtil {

    // callbacks waiting for a download, keyed by download url
    public static final ConcurrentHashMap<String, CopyOnWriteArrayList<APICallback>> pendingCallbacks = new ConcurrentHashMap<>();
}
