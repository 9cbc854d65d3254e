package com.fenrovo.flowers;

import android.content.Context;
import android.os.SystemClock;

import com.fenrovo.opengl.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a meadow with OpenGL ES 1: the background standing on the horizon, flowers scattered
 * between the bottom of the screen and the horizon, each swaying about its base, and the grass in
 * front. A subclass registers its helper and settings before start.
 */
public class FlowerEngine {

    private static final int FLOWER_COUNT = 40;
    // Milliseconds of one sway to and fro.
    private static final float SWAY_PERIOD = 4000f;

    public FlowerSettings s;
    public boolean initialized = false;
    /** The horizon's height, as a fraction of the screen height from the bottom. */
    public float maxHorizonLevel = 0.5f;

    private FlowerHelper helper;
    private Context context;
    private int width;
    private int height;
    private Image background;
    private Image[] grass;
    private final List<Flower> flowers = new ArrayList<>();
    private final Random random = new Random();

    public void registerHelper(FlowerHelper helper) {
        this.helper = helper;
    }

    public void registerSettings(FlowerSettings settings) {
        s = settings;
    }

    /** Called when the GL surface is created: the scene is built anew with the stored settings. */
    public void start(Context context) {
        this.context = context;
        s.load();
        // The scene is built anew by init, which sets this back to true.
        initialized = false;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void init(GL10 gl) {
        gl.glClearColor(0.55f, 0.75f, 0.95f, 1f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // Straight alpha blending over what is already drawn makes draw order matter: background,
        // then flowers back to front, then grass.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        background = helper.getBackgroundImage(s.backgroundTheme);
        if (background != null) {
            background.load(gl, context);
        }
        Image[] images = helper.getFlowerImages(s.flowerTheme);
        for (Image image : images) {
            image.load(gl, context);
        }
        // The grass follows the flower theme, not the background theme.
        grass = helper.getGrassImages(s.flowerTheme);
        for (Image image : grass) {
            image.load(gl, context);
        }

        // Places are kept relative to the screen and the horizon, so that they hold for any size.
        flowers.clear();
        // An empty image array gives no flowers. The length check also keeps nextInt from being
        // called with 0, which throws.
        for (int i = 0; i < FLOWER_COUNT && images.length > 0; i++) {
            // across and depth lie in [0, 1), and the phase in [0, 2π).
            flowers.add(new Flower(images[random.nextInt(images.length)], random.nextFloat(),
                    random.nextFloat(), random.nextFloat() * 2 * (float) Math.PI));
        }
        // Back to front.
        flowers.sort((a, b) -> Float.compare(b.depth, a.depth));
        initialized = true;
    }

    public void draw(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // The horizon in pixels, for example 0.5 * 800 = 400.
        float horizon = maxHorizonLevel * height;
        if (background != null) {
            background.draw(gl, width / 2f, horizon, width, 0);
        }
        // Radians of sway: 4000 ms gives 2π, so 1000 ms is a quarter of a sway.
        float time = SystemClock.uptimeMillis() * 2 * (float) Math.PI / SWAY_PERIOD;
        for (Flower flower : flowers) {
            // The angle stays within ±swayLevel degrees, for example ±5.
            float angle = s.swayLevel * (float) Math.sin(time + flower.phase);
            // A flower at the horizon is drawn at 40% of the size of one at the bottom.
            flower.image.draw(gl, flower.across * width, flower.depth * horizon,
                    width * (1 - 0.6f * flower.depth), angle);
        }
        // Grass comes last, so it covers the flowers' bases. Each grass image is centred at the
        // bottom edge and scaled to the full width.
        for (Image image : grass) {
            image.draw(gl, width / 2f, 0, width, 0);
        }
    }

    public void doubleTap(float x, float y) {
    }

    private static final class Flower {
        final Image image;
        // Fraction of the screen width.
        final float across;
        // 0 at the bottom of the screen, 1 at the horizon.
        final float depth;
        final float phase;

        Flower(Image image, float across, float depth, float phase) {
            this.image = image;
            this.across = across;
            this.depth = depth;
            this.phase = phase;
        }
    }
}
