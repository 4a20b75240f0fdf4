/*
 * Stand-in for the libgdx engine: the stage that holds the scene's actors and makes them act. It
 * draws nothing: a renderer is not rebuilt here.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class Stage {
    private final List<Actor> actors = new ArrayList<>();

    public List<Actor> getActors() {
        return actors;
    }

    public void addActor(Actor actor) {
        actors.add(actor);
    }

    public void clear() {
        actors.clear();
    }

    /** Acts by the time since the last frame. */
    public void act() {
        for (Actor actor : new ArrayList<>(actors)) {
            // Uncapped here; Gdx.Graphics.frame applies the 1/30 s cap that libgdx's Stage.act()
            // applies itself.
            actor.act(Gdx.graphics.getDeltaTime());
        }
    }

    public void draw() {
    }

    public void dispose() {
        actors.clear();
    }
}
