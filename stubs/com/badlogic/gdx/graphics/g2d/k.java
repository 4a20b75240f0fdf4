/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: a region of a
 * texture, here the whole of it.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.m;

public class k {
    private final m texture;

    public k(m texture) {
        this.texture = texture;
    }

    /** width */
    public int l() {
        return texture.getWidth();
    }

    /** height */
    public int m() {
        return texture.getHeight();
    }
}
