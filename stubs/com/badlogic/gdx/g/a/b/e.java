/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: an image actor
 * showing a texture region.
 */
package com.badlogic.gdx.g.a.b;

import com.badlogic.gdx.g.a.Actor;
import com.badlogic.gdx.graphics.g2d.k;

public class e extends Actor {
    public e(k region) {
        c(region.l(), region.m());
    }
}
