/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: the application
 * listener base. Each method does nothing until a renderer overrides it.
 */
package com.badlogic.gdx;

public abstract class b_2 {
    /** create */
    public void a() {
    }

    /** resize */
    public void a(int width, int height) {
    }

    /** render */
    public void b() {
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }

    /** dispose */
    public void e() {
    }
}
