/*
 * Mutable guide circle; both setters overwrite centre and radius, leave mShow unchanged and return
 * this for chaining.
 */
package com.alvivo.lib.graph.model;

public class ConstellationGuide
{
    public double mX;
    public double mY;
    public float mRadius;
    public boolean mShow = true;

    /**
     * Uses only arrOrigin[0] and [1]; a shorter array or null throws.
     */
    public ConstellationGuide SetValues(double[] arrOrigin, float radius) throws ArrayIndexOutOfBoundsException, NullPointerException {
        this.mX = arrOrigin[0];
        this.mY = arrOrigin[1];

        this.mRadius = radius;

        return this;
    }
    
    public ConstellationGuide SetValues(double x, double y, float radius) {
        this.mX = x;
        this.mY = y;

        this.mRadius = radius;

        return this;
    }
}
