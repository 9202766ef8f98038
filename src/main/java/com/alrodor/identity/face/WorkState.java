/*
 * Defines a fixed set of named face capture states, covering capture, pause, upload and failure.
 */
package com.alrodor.identity.face;

public enum WorkState {

    INIT,
    FACE_CAPTURING,
    PAUSE,
    FACE_CAPTURING_DARK,
    FACE_CAPTURED,
    FACE_COMPLETED,
    UPLOADING,
    UPLOADED,
    FAILED,
    PHOTINUS,
    FAR_NEAR,
    RET,

}
