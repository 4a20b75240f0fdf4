/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: a texture, the
 * picture of a file decoded with BitmapFactory. Nothing uploads or draws it.
 */
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.g_2;

import java.io.IOException;
import java.io.InputStream;

public class m {
    private final String fileName;
    private Bitmap bitmap;

    public m(g_2.FileHandle file) {
        fileName = file.name();
        try (InputStream in = file.read()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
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

    /** dispose */
    public void c() {
        bitmap.recycle();
    }
}
