package com.rensabex;

/**
 * A point in view pixels, as the clipped image drawing uses it.
 */
public class GePnt2d {
    public float x;
    public float y;

    public GePnt2d(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(GePnt2d pnt) {
        x = pnt.x;
        y = pnt.y;
    }
}
