/*
 * Base activity for the identity screens. Before the context is attached, it can force the UI
 * locale from IdentityInnerParams.productCode and install SplitCompat when that library is
 * present. Across the lifecycle it keeps the shared IDActivityLifeCircle stack and class-name map
 * up to date and logs each step through RecordService. It also checks the session timeout on every
 * start and routes back presses to onBackKeyPressed. Subclasses react to configuration changes by
 * overriding onConfigurationUpdated.
 */
package com.alrodor.identity.platform;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class IntlFaceBaseActivity extends ComponentActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * Empty hook called at the end of onConfigurationChanged, after the orientation is logged;
     * subclasses override it to react.
     */
    public void onConfigurationUpdated() {
    }

    /**
     * Takes a color resource id, not a color value. It lays the window out edge to edge, resolves
     * and sets the status bar color, and asks for dark status bar icons to suit a light
     * background.
     */
    public final void applyStatusBarColor(int i) {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(ContextCompat.getColor(this, i));
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Runs before onCreate. A non-empty productCode is treated as a language tag and becomes the
     * locale of both the process default and a new configuration context. An empty or null
     * productCode leaves the incoming context untouched.
     */
    @Override
    public final void attachBaseContext(Context context) {
        String str = IdentityInnerParams.productCode;
        if (!TextUtils.isEmpty(str)) {
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale;
            // Known short codes get fixed locales, for example "zh-Hant" becomes zh_HK and "id"
            // becomes in_ID. Without these cases the default branch would split "zh-Hans" into
            // language zh and country Hans.
            switch (str) {
                case "zh-Hans":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "zh-Hant":
                    locale = new Locale("zh", "HK");
                    break;
                case "id":
                    locale = new Locale("in", "ID");
                    break;
                case "ja":
                    locale = Locale.JAPAN;
                    break;
                case "ko":
                    locale = Locale.KOREA;
                    break;
                case "ms":
                    locale = new Locale("ms", "MY");
                    break;
                case "th":
                    locale = new Locale("th", "");
                    break;
                case "vi":
                    locale = new Locale("vi", "");
                    break;
                default:
                    // "language-COUNTRY" tags
                    if (str.contains("-")) {
                        // Splits on the hyphen into language and country, so "en-US" gives
                        // Locale("en", "US"); a tag with no hyphen, such as "fr", falls through to
                        // Locale("fr", "").
                        String[] parts = str.split("-");
                        locale = new Locale(parts[0], parts[1]);
                        break;
                    }
                    locale = new Locale(str, "");
                    break;
            }
            LocaleList localeList = new LocaleList(locale);
            // Also sets the process-wide default, so locale-dependent formatting outside this
            // activity follows the same language.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            Context application = context.createConfigurationContext(configuration);
            // Wrapping the configuration context in the theme wrapper keeps the chosen locale if
            // something later applies an override configuration, because the wrapper resets any
            // override to this configuration.
            super.attachBaseContext(new IntlFaceBaseActivity$2(application, R.style.IdentityToygerAppTheme, configuration));
        } else {
            super.attachBaseContext(context);
        }
        // SplitCompat is optional, so it is installed through reflection when present
        Context applicationContext = getApplicationContext();
        Method installActivityMethod = null;
        Class splitCompatClass = null;
        try {
            // A missing class is ignored, so apps without SplitCompat skip both installs.
            splitCompatClass = Class.forName("com.google.android.play.core.splitcompat.SplitCompat");
        } catch (ClassNotFoundException e) {
        }
        Method installMethod;
        if (splitCompatClass != null) {
            try {
                installMethod = splitCompatClass.getMethod("install", Context.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                installMethod = null;
            }
        } else {
            installMethod = null;
        }
        if (installMethod != null) {
            try {
                // install gets the application context, which is read only after
                // super.attachBaseContext because a ContextWrapper delegates getApplicationContext
                // to its base and has none before attach. The method is static, so the target
                // object is ignored. An exception it throws arrives wrapped in
                // InvocationTargetException and is only printed, so attach continues.
                installMethod.invoke(splitCompatClass, applicationContext);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        Class splitCompatClass2 = null;
        try {
            splitCompatClass2 = Class.forName("com.google.android.play.core.splitcompat.SplitCompat");
        } catch (ClassNotFoundException e) {
        }
        if (splitCompatClass2 != null) {
            try {
                installActivityMethod = splitCompatClass2.getMethod("installActivity", Context.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        if (installActivityMethod != null) {
            try {
                // installActivity is called with this activity, now that its base context is
                // attached.
                installActivityMethod.invoke(splitCompatClass2, this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Removes the activity from the shared tracker as soon as finish is called, without
        // waiting for onDestroy, which removes it again.
        IDActivityLifeCircle.instance.removeActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        toString();
        int i = configuration.orientation;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onConfigurationChanged", "orientation", String.valueOf(configuration.orientation));
        onConfigurationUpdated();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getOnBackPressedDispatcher().addCallback(this, new IntlFaceBaseActivity$1(this));
        IDActivityLifeCircle iDActivityLifeCircle = IDActivityLifeCircle.instance;
        // Adds a stack entry plus a map entry keyed by class name; a later instance of the same
        // class replaces the earlier one in the map.
        iDActivityLifeCircle.activityStack.add(this);
        iDActivityLifeCircle.activityClassMap.put(getClass().getName(), this);
        toString();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 128 == WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        getWindow().clearFlags(128);
        IDActivityLifeCircle.instance.removeActivity(this);
        toString();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onDestroy");
        // Flushed last so the onDestroy event just recorded is included.
        RecordService.getInstance().flush();
    }

    @Override
    public void onPause() {
        super.onPause();
        toString();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        IDActivityLifeCircle iDActivityLifeCircle = IDActivityLifeCircle.instance;
        HashMap activityClassMap = iDActivityLifeCircle.activityClassMap;
        CopyOnWriteArrayList copyOnWriteArrayList = iDActivityLifeCircle.activityStack;
        // Re-registers an activity that was removed while still alive, without adding a duplicate
        // to the stack. An existing map entry for the class name is kept even if it points at
        // another instance.
        if (!copyOnWriteArrayList.contains(this)) {
            copyOnWriteArrayList.add(this);
        }
        if (!activityClassMap.containsKey(getClass().getName())) {
            activityClassMap.put(getClass().getName(), this);
        }
        toString();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, including when the activity returns from the background.
        SessionTimeoutGuard.INSTANCE.checkTimeout();
        toString();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        toString();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "LifeCircle", "ActivityName", getClass().getName(), "action", "onStop");
    }
}
