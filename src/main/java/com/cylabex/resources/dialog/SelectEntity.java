/*
 * Item model for a selection dialog: a display label, an optional value and drawable resource, and
 * a checked flag driven through the Checkable methods. Each constructor sets only its own
 * arguments, so value stays null, resId 0 and the flag false otherwise.
 */
package com.cylabex.resources.dialog;

import android.widget.Checkable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

@Keep
public class SelectEntity implements SelectDialog.SelectItem, Checkable {
    private String label;
    private String value;
    private int resId;
    private boolean isChecked;

    public SelectEntity(String label, @DrawableRes final int resId){
        this.label = label;
        this.resId = resId;
    }

    public SelectEntity(String label){
        this.label = label;
    }

    public SelectEntity(String label, boolean checked){
        this.label = label;
        this.isChecked = checked;
    }

    public SelectEntity(String label, String value){
        this.label = label;
        this.value = value;
    }

    public SelectEntity(String label, String value, @DrawableRes final int resId){
        this.label = label;
        this.value = value;
        this.resId = resId;
    }

    /**
     * Identity-based, because hashCode is not overridden here: two entities with the same label
     * and value get different ids.
     */
    public int getId(){
        return hashCode();
    }

    @Override
    public int getResourseId() {
        return resId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getlabel() {
        return label;
    }

    @Override
    public boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
    }
}
