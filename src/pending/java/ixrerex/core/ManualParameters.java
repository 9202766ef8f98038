/*
 * Immutable processor parameter that carries one flag saying whether to take an image.
 */
package ixrerex.core;

import com.ixrerex.core.processor.ProcessorParameterInterface;

public final class ManualParameters implements ProcessorParameterInterface {
    public final boolean takeImage;

    public ManualParameters(boolean takeImage) {
        this.takeImage = takeImage;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualParameters)) {
            return false;
        }
        // Only takeImage is compared, so any two instances with the same flag are equal and hash
        // the same through Boolean.hashCode.
        return this.takeImage == ((ManualParameters) obj).takeImage;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.takeImage);
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.camera.core.impl.k.r(new StringBuilder("ManualParameters(takeImage="), this.takeImage, ')');
    }
}
