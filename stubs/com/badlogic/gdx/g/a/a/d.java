/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: the action that
 * moves its actor from where it is to a target position over a duration.
 */
package com.badlogic.gdx.g.a.a;

import com.badlogic.gdx.g.a.Action;

public class d extends Action {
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
        actor.a(startX + (targetX - startX) * progress, startY + (targetY - startY) * progress);
        return progress >= 1;
    }

    @Override
    public void b() {
        began = false;
        time = 0;
    }

    /** target x */
    public void c(float x) {
        targetX = x;
    }

    /** target y */
    public void d(float y) {
        targetY = y;
    }

    /** duration in seconds */
    public void e(float duration) {
        this.duration = duration;
    }
}
