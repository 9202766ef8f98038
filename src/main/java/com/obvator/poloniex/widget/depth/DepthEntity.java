/*
 * Holds one depth-chart point: a fixed price, a mutable volume and running total, and the screen
 * position it is drawn at. Points sort by ascending price.
 */
package com.obvator.poloniex.widget.depth;

import java.math.BigDecimal;

public class DepthEntity implements Comparable {

    public final double price;
    public double volume;
    public BigDecimal total;
    public float screenX;
    public float screenY;

    public DepthEntity(double price, double volume, BigDecimal total) {
        this.price = price;
        this.volume = volume;
        this.total = total;
    }

    @Override
    public final int compareTo(Object o) {
        DepthEntity depthEntity = (DepthEntity) o;
        // The sign of the difference is tested rather than cast to int, so a gap of 0.5 still
        // orders as 1 instead of truncating to 0.
        double res = this.price - depthEntity.price;
        if (res > 0.0D) {
            return 1;
        } else {
            return res < 0.0D ? -1 : 0;
        }
    }
}
