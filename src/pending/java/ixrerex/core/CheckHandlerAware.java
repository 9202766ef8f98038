/*
 * Lets a component receive a CheckHandler of any type argument. The setter may throw IOException.
 */
package ixrerex.core;

import com.ixrerex.core.handler.CheckHandler;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface CheckHandlerAware {
    void setCheckHandler(@NotNull CheckHandler<?> checkHandler) throws IOException;
}
