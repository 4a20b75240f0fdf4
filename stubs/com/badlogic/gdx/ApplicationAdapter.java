/*
 * Stand-in for the libgdx engine: the application listener base. Each method does nothing until a
 * renderer overrides it.
 */
package com.badlogic.gdx;

public abstract class ApplicationAdapter {
    public void create() {
    }

    public void resize(int width, int height) {
    }

    public void render() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
