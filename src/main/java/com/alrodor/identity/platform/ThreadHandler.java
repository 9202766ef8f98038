package com.alrodor.identity.platform;

/**
 * 线程处理器类
 */
public class ThreadHandler {

    /**
     * 线程处理器回调接口
     */
    public interface ThreadHandlerCallback {
    }

}
