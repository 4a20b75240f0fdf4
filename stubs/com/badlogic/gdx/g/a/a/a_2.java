/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: the actions'
 * factory: move-to, repeat and forever.
 */
package com.badlogic.gdx.g.a.a;

import com.badlogic.gdx.g.a.Action;
import com.badlogic.gdx.g.a.Actor;

public class a_2 {
    /** move to (x, y) in duration seconds */
    public static d a(float x, float y, float duration) {
        d action = new d();
        action.c(x);
        action.d(y);
        action.e(duration);
        return action;
    }

    /** repeat the action count times */
    public static Action a(int count, Action action) {
        return new Repeat(count, action);
    }

    /** repeat the action forever */
    public static Action a(Action action) {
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
                action.b();
            }
            return false;
        }

        @Override
        public void b() {
            done = 0;
            action.b();
        }
    }
}
