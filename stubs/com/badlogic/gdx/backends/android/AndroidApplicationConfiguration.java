/*
 * Stand-in for the libgdx engine: the Android backend's configuration. The app sets nothing in it.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
