/*
 * Orders TiltedImage objects by ascending maximum tilt angle. Passing any other type fails at the
 * cast.
 */
package ixrerex.core;

import com.ixrerex.core.processor.ProcessorImage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TiltAngleComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ProcessorImage.TiltedImage) obj).getTiltRange().getMaxAngle(), ((ProcessorImage.TiltedImage) obj2).getTiltRange().getMaxAngle());
    }
}
