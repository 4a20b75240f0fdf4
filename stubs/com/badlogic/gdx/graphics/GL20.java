/*
 * Stand-in for the libgdx engine: its OpenGL ES 2.0 calls. With no renderer behind it, setting the
 * clear colour and clearing draw nothing.
 */
package com.badlogic.gdx.graphics;

public class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }
}
