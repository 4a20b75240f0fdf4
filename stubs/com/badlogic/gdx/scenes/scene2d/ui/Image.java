/*
 * Stand-in for the libgdx engine: an image actor showing a texture region.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    public Image(TextureRegion region) {
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }
}
