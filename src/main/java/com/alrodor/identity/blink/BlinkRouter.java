/*
 * Implements the base identity router by reporting one model file, the blink model, through
 * getModel.
 */
package com.alrodor.identity.blink;

import com.alrodor.identity.base.BaseIdentityRouter;

import java.util.ArrayList;
import java.util.List;

public class BlinkRouter implements BaseIdentityRouter {
    public static final String MODEL_BLINK_NAME = "blink.mnn";
    @Override
    public List<String> getModel(){
        // A new list is built on each call, so callers may modify it.
        List<String> models = new ArrayList<>();
        models.add(MODEL_BLINK_NAME);
        return models;
    }
}
