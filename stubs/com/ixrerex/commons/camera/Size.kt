// Stands in for the identity-verification SDK's camera size com.ixrerex.commons.camera.Size (an outside SDK no
// registry serves).
package com.ixrerex.commons.camera

data class Size(val width: Int, val height: Int)
