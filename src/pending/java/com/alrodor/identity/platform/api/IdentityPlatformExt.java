/*
 * Attaches a new NetworkPresenter to the BizRequestProxy singleton when it has none, and leaves an
 * existing presenter in place.
 */
package com.alrodor.identity.platform.api;

import android.content.Context;

import com.alrodor.identity.platform.network.BizRequestProxy;
import com.alrodor.identity.platform.network.NetworkPresenter;

import java.util.HashMap;

/**
 * 身份验证平台扩展类
 *
 * 主要用于初始化网络代理。
 */
public class IdentityPlatformExt {

    /**
     * 初始化网络代理
     *
     * 如果网络代理尚未设置 presenter，则创建新的 NetworkPresenter 实例。
     *
     * @param context 应用上下文
     */
    public static void initNetworkProxy(Context context) {
        // 检查网络代理是否已经初始化
        if (BizRequestProxy.getInstance().presenter == null) {
            BizRequestProxy proxy = BizRequestProxy.getInstance();
            NetworkPresenter presenter = new NetworkPresenter();
            // The presenter is checked again after construction, so a presenter set in the
            // meantime is kept and the new one is dropped.
            if (proxy.presenter == null) {
                proxy.presenter = presenter;
            }
        }
        new HashMap<>();
    }
}
