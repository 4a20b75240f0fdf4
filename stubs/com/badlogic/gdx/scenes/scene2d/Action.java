/*
 * Stand-in for the libgdx engine: an action that changes its actor over time. The app's code never
 * names this type.
 */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor actor;

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    /** Moves the action on by delta seconds; true once it is done. */
    public abstract boolean act(float delta);

    /**
     * Abstract here; libgdx gives restart() an empty default body.
     */
    public abstract void restart();
}
