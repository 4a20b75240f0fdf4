/*
 * Stand-in for the libgdx engine: the action that moves its actor from where it is to a target
 * position over a duration.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveToAction extends Action {
    private float startX, startY, targetX, targetY, duration, time;
    private boolean began;

    @Override
    public boolean act(float delta) {
        if (!began) {
            began = true;
            startX = actor.getX();
            startY = actor.getY();
        }
        time += delta;
        float progress = duration <= 0 || time >= duration ? 1 : time / duration;
        actor.setPosition(startX + (targetX - startX) * progress, startY + (targetY - startY) * progress);
        return progress >= 1;
    }

    @Override
    public void restart() {
        began = false;
        time = 0;
    }

    public void setX(float x) {
        targetX = x;
    }

    public void setY(float y) {
        targetY = y;
    }

    /** In seconds. */
    public void setDuration(float duration) {
        this.duration = duration;
    }
}
