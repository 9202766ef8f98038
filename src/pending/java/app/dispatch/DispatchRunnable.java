/*
 * A Runnable that carries an owner and two arguments and, when run, passes them to one static
 * helper chosen by kind. This lets one class be queued on executors or handlers for unrelated
 * jobs: camera and image processing, audio capture, Firebase performance, crash reporting and
 * remote config, and login and document-selection screens. The fields are set once and cast to the
 * helper's parameter types only in run. A kind paired with arguments of other classes therefore
 * throws ClassCastException at run time, on whatever thread runs it. Kind 17 is the one branch
 * that does its own work instead of calling a helper.
 */
package app.dispatch;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.SearchView;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.jallelor.sdk.dispatch.new_;
import com.ixrerex.commons.camera.Frame;
import com.ixrerex.core.image.DiskImageStore;
import com.ixrerex.defaultui.view.CountrySelectionFragment;
import com.ixrerex.defaultui.view.SupportedDocumentsFragment;
import com.belbetor.authentication.databinding.FragmentLoginBinding;
import com.belbetor.authentication.login.LoginFragment;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

import ixrerex.camerax.A;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchRunnable implements Runnable {
    /**
     * The first argument passed to the chosen helper. In kind 17 it holds the login fragment
     * instead.
     */
    public final Object firstArg;
    public final int kind;
    /**
     * The leading parameter for most helpers. Kind 17 never reads it, and kind 12 expects a
     * BiConsumer here.
     */
    public final Object owner;
    public final Object secondArg;

    /**
     * The parameter order differs from the field order: owner, kind, then the two arguments.
     */
    public DispatchRunnable(Object owner, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object owner = this.owner;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (kind) {
            // Any kind outside 0 to 17, negative ones included, goes to A.a with a
            // ListenableFuture and a Function1.
            default: {
                A.a((A)owner, (ListenableFuture)firstArg, (Function1)secondArg);
                return;
            }
            // Prefills the login screen's auth input with the given text. The outcome is wrapped
            // as a Kotlin Result, success or failure, and then discarded. Any Throwable from the
            // binding or views is therefore swallowed, and the runnable still returns normally.
            case 17: {
                LoginFragment loginFragment = (LoginFragment)firstArg;
                String text = (String)secondArg;
                try {
                    Result.Companion companion = Result.Companion;
                    int noValue = LoginFragment.NO_VALUE;
                    // Prefill the auth input only when the user has not typed anything yet
                    if (((FragmentLoginBinding)loginFragment.getBinding()).userInfoContainer.getAuthInput().getText().length() == 0) {
                        ((FragmentLoginBinding)loginFragment.getBinding()).userInfoContainer.getAuthInput().setText(text);
                    }
                    Result.constructor_impl(Unit.INSTANCE);
                }
                catch (Throwable throwable) {
                    Result.Companion companion = Result.Companion;
                    Result.constructor_impl(ResultKt.createFailure(throwable));
                }
                return;
            }
            // Kinds 15 and 16 take the same shape (owner fragment, query string, SearchView) for
            // two different screens.
            case 16: {
                SupportedDocumentsFragment.f((SupportedDocumentsFragment)owner, (String)firstArg, (SearchView)secondArg);
                return;
            }
            case 15: {
                CountrySelectionFragment.g((CountrySelectionFragment)owner, (String)firstArg, (SearchView)secondArg);
                return;
            }
            case 14: {
                // Kinds 13 and 14 both call into new_. Kind 14 passes a Handler with its
                // HandlerThread. Kind 13 passes the nested for_ owner with a byte array and its
                // MediaCodec.BufferInfo.
                new_.a((new_)owner, (Handler)firstArg, (HandlerThread)secondArg);
                return;
            }
            case 13: {
                new_.b((new_.for_)owner, (byte[])firstArg, (MediaCodec.BufferInfo)secondArg);
                return;
            }
            case 12: {
                // Here the owner is a BiConsumer, passed along with a key string and a config
                // container.
                ConfigGetParameterHandler.a((BiConsumer)owner, (String)firstArg, (ConfigContainer)secondArg);
                return;
            }
            case 11: {
                // Kinds 9 to 11 each hand TransportManager one kind of metric (gauge, trace or
                // network request) together with the app's process state.
                TransportManager.d((TransportManager)owner, (NetworkRequestMetric)firstArg, (ApplicationProcessState)secondArg);
                return;
            }
            case 10: {
                TransportManager.c((TransportManager)owner, (TraceMetric)firstArg, (ApplicationProcessState)secondArg);
                return;
            }
            case 9: {
                TransportManager.f((TransportManager)owner, (GaugeMetric)firstArg, (ApplicationProcessState)secondArg);
                return;
            }
            case 8: {
                // SessionManager receives a Context and the PerfSession.
                SessionManager.c((SessionManager)owner, (Context)firstArg, (PerfSession)secondArg);
                return;
            }
            case 7: {
                // CrashlyticsCore receives the Throwable and a Map.
                CrashlyticsCore.i((CrashlyticsCore)owner, (Throwable)firstArg, (Map)secondArg);
                return;
            }
            case 6: {
                // Kind 6 takes the callback first and then the executor, while kind 5 takes the
                // executor first. Argument order must match the kind.
                BufferedAudioStream.e((BufferedAudioStream)owner, (AudioStream.AudioStreamCallback)firstArg, (Executor)secondArg);
                return;
            }
            case 5: {
                AudioSource.b((AudioSource)owner, (Executor)firstArg, (AudioSource.AudioSourceCallback)secondArg);
                return;
            }
            case 4: {
                // Kinds 1 and 4 both pass two Runnables, to DefaultSurfaceProcessor and
                // DualSurfaceProcessor respectively.
                DualSurfaceProcessor.a((DualSurfaceProcessor)owner, (Runnable)firstArg, (Runnable)secondArg);
                return;
            }
            case 3: {
                SurfaceProcessorNode.a((SurfaceProcessorNode)owner, (SurfaceEdge)firstArg, (Map.Entry)secondArg);
                return;
            }
            case 2: {
                // Passes the image request together with the Completer of a
                // CallbackToFutureAdapter future.
                InternalImageProcessor.b((InternalImageProcessor)owner, (ImageProcessor.Request)firstArg, (CallbackToFutureAdapter.Completer)secondArg);
                return;
            }
            case 1: {
                DefaultSurfaceProcessor.m((DefaultSurfaceProcessor)owner, (Runnable)firstArg, (Runnable)secondArg);
                return;
            }
            case 0: {
                // Kind 0 hands DiskImageStore a Frame and a File.
                DiskImageStore.a((DiskImageStore)owner, (Frame)firstArg, (File)secondArg);
                return;
            }
        }
    }
}
