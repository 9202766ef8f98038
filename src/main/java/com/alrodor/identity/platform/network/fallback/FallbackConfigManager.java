/*
 * Defines the FallbackConfig contract, which yields a primary and a backup host list, and holds
 * the current config in a public field that stays null until assigned.
 */
package com.alrodor.identity.platform.network.fallback;

import java.util.ArrayList;

/**
 * 网络降级配置管理器
 */
public class FallbackConfigManager {

    public FallbackConfigManager() {
    }

    // 当前配置
    public FallbackConfig config;

    /**
     * 降级配置变更监听器
     */
    public interface FallbackConfigChangeListener {}

    /**
     * 网络降级配置
     */
    public interface FallbackConfig {

        ArrayList getPrimaryHosts();

        ArrayList getBackupHosts();
    }
}
