/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: the stage that
 * holds the scene's actors and makes them act. It draws nothing: a renderer is not rebuilt here.
 */
package com.badlogic.gdx.g.a;

import com.badlogic.gdx.g_2;

import java.util.ArrayList;
import java.util.List;

public class h {
    private final List<Actor> actors = new ArrayList<>();

    public List<Actor> getActors() {
        return actors;
    }

    /** add actor */
    public void b(Actor actor) {
        actors.add(actor);
    }

    /** clear */
    public void e() {
        actors.clear();
    }

    /** act, by the time since the last frame */
    public void b() {
        for (Actor actor : new ArrayList<>(actors)) {
            actor.act(g_2.b.getDeltaTime());
        }
    }

    /** draw */
    public void a() {
    }

    /** dispose */
    public void c() {
        actors.clear();
    }
}
