/*
 * Stand-in for the libgdx engine: an actor of the scene, with its place, size, origin, rotation
 * and the actions that move it as the scene acts.
 */
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    private float x, y, width, height, originX, originY, rotation;
    private final List<Action> actions = new ArrayList<>();

    public void act(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).act(delta)) {
                // Removed without setActor(null), which libgdx's Actor calls on each finished
                // action.
                actions.remove(i--);
            }
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() {
        actions.clear();
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setRotation(float degrees) {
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
