/*
 * Injects a Conductor controller by finding the nearest holder of a DispatchingAndroidInjector:
 * each parent controller upward via getParentController, then the controller's activity, then that
 * activity's application. The first holder found supplies the injector, so a nearer one shadows
 * those further up.
 */
package com.rallazo.contributer.conductor;

import android.app.Activity;

import com.bluelinelabs.conductor.Controller;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

public final class ConductorInjection {

    /**
     * Injects {@code controller} with the injector of the nearest parent controller, or else its activity
     * or application, that implements {@link HasControllerInjector}.
     *
     * @param controller the {@link Controller} to inject
     * @throws IllegalArgumentException if none of them implements {@link HasControllerInjector}.
     */
    public static void inject(Controller controller) {
        Preconditions.checkNotNull(controller, "controller");
        // The first step moves to the parent, so the controller itself is never checked as its own
        // holder.
        Controller parentController = controller;
        HasControllerInjector hasControllerInjector;
        while (true) {
            parentController = parentController.getParentController();
            if (parentController != null) {
                if (parentController instanceof HasControllerInjector) {
                    hasControllerInjector = (HasControllerInjector) parentController;
                    break;
                }
            } else {
                // Runs once the parent chain ends; the activity comes from the original
                // controller, not the last parent visited.
                Activity activity = controller.getActivity();
                if (activity instanceof HasControllerInjector) {
                    hasControllerInjector = (HasControllerInjector) activity;
                } else if (activity.getApplication() instanceof HasControllerInjector) {
                    hasControllerInjector = (HasControllerInjector) activity.getApplication();
                } else {
                    throw new IllegalArgumentException("No injector was found for " + controller.getClass().getCanonicalName());
                }
                break;
            }
        }
        DispatchingAndroidInjector controllerDispatchingAndroidInjector = hasControllerInjector.getControllerInjector();
        // A holder returning null fails here, naming its class.
        Preconditions.checkNotNull(controllerDispatchingAndroidInjector, "%s.controllerInjector() returned null", hasControllerInjector.getClass().getCanonicalName());
        controllerDispatchingAndroidInjector.inject(controller);
    }
}
