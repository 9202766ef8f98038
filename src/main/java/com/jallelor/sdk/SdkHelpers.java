/*
 * Static helpers that views call with a view, a resource id and a null-check message. Context
 * reads go through context(), which checks the view's context with that message before theme
 * attributes, strings or dimensions are read. The theme colour variants differ only in what they
 * do when the attribute resolves to no colour resource. The rest set text, build or push Conductor
 * transactions, open links, turn RxJava streams into Flows observed on the main thread, and send
 * one-field analytics events.
 */
package com.jallelor.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.belbetor.common.analytics.DataAnalysis;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.tabs.TabLayout;
import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.server.ServerManager;

import java.util.Collections;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.reactive.ReactiveFlowKt;
import kotlinx.coroutines.rx2.RxConvertKt;

/**
 * Outlined helpers shared by the app's screens: each wraps a context lookup (string, dimension,
 * theme colour, font) or a view update, checked with the Kotlin null-check message the caller
 * passes.
 */
public final class SdkHelpers {

    private SdkHelpers() {
    }

    /**
     * Fails with the caller's message if the view's context is null.
     */
    private static Context context(View view, String message) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, message);
        return context;
    }

    /** dp to pixels on the view's display. */
    public static float dpToPx(int dp, View view, String message) {
        // Scales by the display density: 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context(view, message).getResources().getDisplayMetrics());
    }

    public static float getDimension(View view, int dimenRes) {
        // The result is already in pixels; getDimension applies the dimension's unit against the
        // display metrics.
        return view.getContext().getResources().getDimension(dimenRes);
    }

    /** Colour that the theme attribute points at. */
    public static int getThemeColor(int attr, View view, String message) {
        Context context = context(view, message);
        TypedValue typedValue = new TypedValue();
        // Passing true for resolveRefs follows attribute references to the final resource. An
        // attribute that resolves to no resource leaves resourceId at 0, and getColor then throws
        // Resources.NotFoundException.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return ContextCompat.getColor(context, typedValue.resourceId);
    }

    public static int textLength(TextView textView) {
        // Counts the UTF-16 chars of the current text, so one emoji may count as two.
        return textView.getText().length();
    }

    /** Colour that the theme attribute points at, or the given colour where it points at none. */
    public static int getThemeColorOrDefault(View view, String message, int attr, int defaultColor) {
        Context context = context(view, message);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        try {
            return ContextCompat.getColor(context, typedValue.resourceId);
        } catch (Resources.NotFoundException ex) {
            // defaultColor is a colour resource id, not a colour value, and it is resolved against
            // the same theme.
            return context.getResources().getColor(defaultColor, context.getTheme());
        }
    }

    public static View findTabViewById(TabLayout.Tab tab, int id, String message) {
        // The tab must have a custom view; an id missing from that view fails the check with the
        // message.
        View view = tab.getCustomView().findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    public static RouterTransaction transactionWith(Controller controller, ControllerChangeHandler changeHandler) {
        // The same handler instance serves both the push and the pop.
        return RouterTransaction.with(controller).pushChangeHandler(changeHandler).popChangeHandler(changeHandler);
    }

    /** Colour that the theme attribute points at, or null where it points at none. */
    public static Integer getThemeColorOrNull(int attr, View view, String message) {
        Context context = context(view, message);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        try {
            return ContextCompat.getColor(context, typedValue.resourceId);
        } catch (Resources.NotFoundException ex) {
            return null;
        }
    }

    public static String getString(int stringRes, View view, String message) {
        String string = view.getContext().getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, message);
        return string;
    }

    /**
     * Unlike the other getString overloads, this one does not run the null check.
     */
    public static String getString(View view, int stringRes) {
        return view.getContext().getString(stringRes);
    }

    public static String getString(View view, int stringRes, String message) {
        // The same as the first overload, with the arguments reordered.
        return getString(stringRes, view, message);
    }

    /** The web page at this path on the current server's front end. */
    public static String frontendUrl(ServerManager serverManager, String path) {
        // Plain concatenation, so the path must carry its own leading separator: a front end
        // "base" and the path "/markets" give "base/markets".
        return serverManager.getServer().getFrontendUrl() + path;
    }

    /** Opens the app screen or web page that this link names. */
    public static void openLink(String link, String message, NavigationManager navigationManager) {
        Uri uri = Uri.parse(link);
        Intrinsics.checkNotNullExpressionValue(uri, message);
        // Subscribes with no handlers, so the navigation's result is not used here.
        navigationManager.handleInternalUri(uri).subscribe();
    }

    /** The flowable, observed on the main thread, as a Flow. */
    public static <T> Flow<T> toMainThreadFlow(Flowable<T> flowable, String message) {
        Flowable<T> observed = flowable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observed, message);
        // The Flow is cold: each collection subscribes to the flowable anew and receives its items
        // on the main thread.
        return ReactiveFlowKt.asFlow(observed);
    }

    /** The observable, observed on the main thread, as a Flow. */
    public static <T> Flow<T> toMainThreadFlow(Observable<T> observable, String message) {
        Observable<T> observed = observable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observed, message);
        return RxConvertKt.asFlow(observed);
    }

    public static void setTextConcat(TextView textView, CharSequence first, CharSequence second) {
        // String.valueOf turns a null part into "null"; "BTC" and "/USDT" give "BTC/USDT".
        textView.setText(String.valueOf(first) + second);
    }

    public static void setFontRes(View view, int fontRes, TextView textView) {
        textView.setTypeface(ResourcesCompat.getFont(view.getContext(), fontRes));
    }

    public static void setThemeTextColor(View view, String message, int attr, int defaultColor, TextView textView) {
        textView.setTextColor(getThemeColorOrDefault(view, message, attr, defaultColor));
    }

    /** Pushes the transaction with horizontal slides both ways. */
    public static void pushTransaction(RouterTransaction transaction, Router router, RouterTransaction pushed) {
        // Replaces whatever handlers the transaction had with fresh horizontal slides before the
        // push.
        transaction.pushChangeHandler(new HorizontalChangeHandler());
        transaction.popChangeHandler(new HorizontalChangeHandler());
        router.pushController(transaction);
    }

    public static void setTextRes(View view, int stringRes, TextView textView) {
        textView.setText(view.getContext().getString(stringRes));
    }

    public static void trackEvent(String key, Object value, String eventName) {
        // The event carries exactly one attribute, in an immutable map.
        DataAnalysis.INSTANCE.trackEvent(eventName, Collections.singletonMap(key, value));
    }

    public static void setTextConcat(CharSequence first, String separator, CharSequence second, TextView textView) {
        // "1", " " and "BTC" give "1 BTC".
        textView.setText(String.valueOf(first) + separator + second);
    }

    public static void setTextConcat(CharSequence first, String second, CharSequence third, String fourth, TextView textView) {
        // All four parts are joined with nothing between them.
        textView.setText(String.valueOf(first) + second + third + fourth);
    }

    public static boolean stringEquals(View view, int stringRes, String label) {
        // Intrinsics.areEqual treats a null label as unequal to the loaded string.
        return Intrinsics.areEqual(view.getContext().getString(stringRes), label);
    }

    public static void setTextResource(View view, int stringRes, TextView textView) {
        // Reads the string through the view's context, as setTextRes does.
        textView.setText(view.getContext().getString(stringRes));
    }
}
