/*
 * Stand-in for the libgdx engine: an actor of the scene, with its place, size, origin, rotation
 * and the actions that move it as the scene acts. The app's code never names this type.
 */
package com.badlogic.gdx.g.a;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    private float x, y, width, height, originX, originY, rotation;
    private final List<Action> actions = new ArrayList<>();

    public void act(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).act(delta)) {
                actions.remove(i--);
            }
        }
    }

    /** position */
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** add action */
    public void a(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    /** clear actions */
    public void b() {
        actions.clear();
    }

    /** size */
    public void c(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** origin */
    public void d(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** rotation in degrees */
    public void f(float degrees) {
        rotation = degrees;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getOriginX() {
        return originX;
    }

    public float getRotation() {
        return rotation;
    }
}
