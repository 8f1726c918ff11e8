package com.rensabex;

/**
 * A point in drawing space, the origin of an image the engine hands over.
 */
public class GePnt3d {
    public double x;
    public double y;
    public double z;

    public GePnt3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(GePnt3d pnt) {
        x = pnt.x;
        y = pnt.y;
        z = pnt.z;
    }
}
