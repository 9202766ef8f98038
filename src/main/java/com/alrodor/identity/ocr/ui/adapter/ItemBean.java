/*
 * Plain holder for one title/value pair; the result adapter shows the title and writes edits back
 * into the value.
 */
package com.alrodor.identity.ocr.ui.adapter;

public class ItemBean {
    public String title;
    public String value;
}
