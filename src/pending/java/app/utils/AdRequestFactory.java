/*
 * Static wrappers that register a screen-recording callback on a WindowManager with the executor
 * it runs on, and create empty builders for two ad-selection request types.
 */
package app.utils;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.adselection.GetAdSelectionDataRequest;
import android.view.WindowManager;

import com.github.zafarkhaja.semver.a_2;

import java.util.concurrent.Executor;

public abstract class AdRequestFactory {
    public static void addRecordingCallback(WindowManager windowManager, Executor executor, a_2 callback) {
        // The callback is delivered on the given executor.
        windowManager.addScreenRecordingCallback(executor, callback);
    }

    public static AdSelectionFromOutcomesConfig.Builder newOutcomesConfigBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static GetAdSelectionDataRequest.Builder newSelectionDataRequestBuilder() {
        return new GetAdSelectionDataRequest.Builder();
    }
}
