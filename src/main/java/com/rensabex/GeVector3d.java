package com.rensabex;

/**
 * A vector in drawing space, one axis (U or V) of an image the engine hands over.
 */
public class GeVector3d {
    public double x;
    public double y;
    public double z;

    public GeVector3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(GeVector3d vector) {
        x = vector.x;
        y = vector.y;
        z = vector.z;
    }
}
