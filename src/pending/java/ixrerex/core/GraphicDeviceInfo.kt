/*
 * Holds the GL and EGL version and extension strings of a device, compared, hashed and printed by
 * all four fields.
 */
package ixrerex.core

internal class GraphicDeviceInfo(val glVersion: String, val eglVersion: String, val glExtensions: String, val eglExtensions: String) : GraphicDeviceInfoBase() {
    override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is GraphicDeviceInfoBase) {
            return false
        }
        val that = obj as GraphicDeviceInfo
        return if (glVersion != that.glVersion || eglVersion != that.eglVersion || glExtensions != that.glExtensions || eglExtensions != that.eglExtensions) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Each field's hash is folded in with xor and a multiply by 1000003, so equal objects hash
        // alike and the order of fields changes the result.
        return (((glVersion.hashCode() xor 1000003) * 1000003 xor eglVersion.hashCode()) * 1000003 xor glExtensions.hashCode()) * 1000003 xor eglExtensions.hashCode()
    }

    override fun toString(): String {
        return "GraphicDeviceInfo{glVersion=" + glVersion + ", eglVersion=" + eglVersion + ", glExtensions=" + glExtensions + ", eglExtensions=" + eglExtensions + "}"
    }
}
