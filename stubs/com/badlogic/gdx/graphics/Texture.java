/*
 * Stand-in for the libgdx engine: a texture, the picture of a file decoded with BitmapFactory.
 * Nothing uploads or draws it.
 */
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    private final String fileName;
    private Bitmap bitmap;

    public Texture(Gdx.FileHandle file) {
        fileName = file.name();
        try (InputStream in = file.read()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Throws IllegalArgumentException; libgdx throws its unchecked GdxRuntimeException for
            // a file it cannot load.
            throw new IllegalArgumentException("Couldn't load file: " + fileName, e);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void dispose() {
        bitmap.recycle();
    }
}
