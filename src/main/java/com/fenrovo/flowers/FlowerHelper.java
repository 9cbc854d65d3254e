package com.fenrovo.flowers;

import android.content.Context;

import com.fenrovo.opengl.Image;

/**
 * Names a wallpaper's themes and the images that each of them draws. Theme indices follow the
 * order of the labels.
 */
public abstract class FlowerHelper {

    protected final Context context;

    public FlowerHelper(Context context) {
        this.context = context;
    }

    /**
     * Label i is theme i, the index given to getFlowerImages and getGrassImages.
     */
    public abstract String[] getFlowerStrings();

    /** The flowers of a theme; an image that is listed more often comes up more often. */
    public abstract Image[] getFlowerImages(int theme);

    public abstract String[] getBackgroundStrings();

    /** The background of a theme, or null for none. */
    public abstract Image getBackgroundImage(int theme);

    /**
     * These are drawn in order, the last in front.
     */
    public abstract Image[] getGrassImages(int theme);
}
