package kotlin.time;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * The futures API's steps of SchedulingTransformer mode 4 (FuturesApiSteps), chosen by kind: 24 unwraps a
 * Response, 25 resumes a failure as the futures ApiException, any other kind logs the failure.
 * <p>
 * A host may load the kotlin packages apart from the app's classes (Robolectric does), so the steps are
 * found through the class loader of the value handed in, or else of the calling thread.
 */
public final class a_2 implements Function1<Object, Object> {
    private static final String STEPS = "com.velrivex.poloniex.apikumex.FuturesApiSteps";
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        ClassLoader loader = input == null ? null : input.getClass().getClassLoader();
        if (loader == null) loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = a_2.class.getClassLoader();
        try {
            Method step = Class.forName(STEPS, true, loader).getMethod("step", int.class, Object.class);
            return step.invoke(null, kind, input);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
