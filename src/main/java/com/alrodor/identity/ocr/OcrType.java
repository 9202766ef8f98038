/*
 * Defines the OCR photo kinds: an initial value, front, back, third, and 3D front and back.
 */
package com.alrodor.identity.ocr;

public enum OcrType {
    OT_INIT,
    OT_PHOTO_FRONT,
    OT_PHOTO_BACK,
    OT_PHOTO_THIRD,
    OT_PHOTO_FRONT_3D,
    OT_PHOTO_BACK_3D
}
