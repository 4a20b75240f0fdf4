/*
 * Stand-in for the libgdx engine: the actions' factory: move-to, repeat and forever.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Actions {
    /** Moves to (x, y) in duration seconds. */
    public static MoveToAction moveTo(float x, float y, float duration) {
        MoveToAction action = new MoveToAction();
        action.setX(x);
        action.setY(y);
        action.setDuration(duration);
        return action;
    }

    public static Action repeat(int count, Action action) {
        return new Repeat(count, action);
    }

    public static Action forever(Action action) {
        return new Repeat(-1, action);
    }

    /** Runs its action count times over, or for ever when count is negative. */
    static class Repeat extends Action {
        private final int count;
        private final Action action;
        private int done;

        Repeat(int count, Action action) {
            this.count = count;
            this.action = action;
        }

        @Override
        public void setActor(Actor actor) {
            super.setActor(actor);
            action.setActor(actor);
        }

        @Override
        public boolean act(float delta) {
            if (done == count) {
                return true;
            }
            if (action.act(delta)) {
                done++;
                if (done == count) {
                    return true;
                }
                action.restart();
            }
            return false;
        }

        @Override
        public void restart() {
            done = 0;
            action.restart();
        }
    }
}
