/*
 * Binds the editor's two buttons and its text field by id from the inflated source view; on unbind
 * it detaches itself and nulls those fields, so the editor keeps no view references through it.
 */
package com.cylabex.resources.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylabex.sdk.res.R;

public class TradeInputEditor_ViewBinding implements Unbinder {
    private TradeInputEditor editor;

    @UiThread
    public TradeInputEditor_ViewBinding(TradeInputEditor editor, View source) {
        this.editor = editor;
        // Each lookup fails with the quoted field name if the id is absent or has another view
        // type.
        editor.ivTradeSub = Utils.findRequiredViewAsType(source, R.id.iv_trade_sub, "field 'ivTradeSub'", ImageView.class);
        editor.ivTradeAdd = Utils.findRequiredViewAsType(source, R.id.iv_trade_add, "field 'ivTradeAdd'", ImageView.class);
        editor.etTradeInput = Utils.findRequiredViewAsType(source, R.id.et_trade_input, "field 'etTradeInput'", FilterEmojiEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TradeInputEditor editor = this.editor;
        if (editor == null) {
            // A second unbind throws because the first call cleared editor.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.editor = null;
            editor.ivTradeSub = null;
            editor.ivTradeAdd = null;
            editor.etTradeInput = null;
        }
    }
}
