/*
 * Binds the wallpaper as the system would and reads its frames back from the recorded GL calls. It
 * checks which drawables the stored themes give, where flowers stand, that they sway over time,
 * and what out-of-range themes draw. It also checks that a size change keeps textures while a new
 * surface loads them again.
 */
package com.fenrovo.springmeadowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.fenrovo.flowers.FlowerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import phone.GLDriver;
import phone.Phone;

/** The wallpaper, bound through LWPService as the system binds it, drawing on the GL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final GLDriver driver = new GLDriver();
    private GLSurfaceView.Renderer renderer;

    /**
     * Settings are saved before binding because the engine reads them when its surface is created;
     * apply updates the in-memory preferences at once.
     */
    private List<GLDriver.Quad> firstFrame(int flowerTheme, int backgroundTheme) {
        FlowerSettings settings = new FlowerSettings(app);
        settings.flowerTheme = flowerTheme;
        settings.backgroundTheme = backgroundTheme;
        settings.save();
        renderer = Phone.bindWallpaper(driver);
        return frame();
    }

    private List<GLDriver.Quad> frame() {
        // Clearing first limits the quads to this frame's calls.
        driver.calls.clear();
        renderer.onDrawFrame(driver.gl);
        return driver.quads();
    }

    @Test
    public void frameDrawsStoredMeadowAndFlowersSway() {
        List<GLDriver.Quad> first = firstFrame(4, 1);
        List<String> drawn = Phone.drawn(app, first);
        // Grass starts here, as the last three quads.
        int grass = drawn.size() - 3;
        assertEquals("landscape", drawn.get(0));
        // FinalEngine's horizon, 0.6 of the height.
        assertEquals(480, first.get(0).y(), 0.01);
        assertEquals(Set.of("cowslip"), Set.copyOf(drawn.subList(1, grass)));
        assertEquals(List.of("grass2", "grass3", "grass4"), drawn.subList(grass, drawn.size()));

        // Robolectric's clock is simulated; sleeping moves it on a second, so the sway phase
        // changes between the frames.
        SystemClock.sleep(1000);
        List<GLDriver.Quad> later = frame();
        assertEquals(first.size(), later.size());
        float swayed = 0;
        for (int i = 1; i < grass; i++) {
            // Swaying only turns a flower about its base, so the base itself must stay put.
            assertEquals(first.get(i).x(), later.get(i).x(), 0);
            assertEquals(first.get(i).y(), later.get(i).y(), 0);
            // A flower's base is its depth times the horizon, which keeps it at or below 480.
            assertTrue(first.get(i).y() <= 480);
            assertTrue(Math.abs(later.get(i).angle()) <= 10);
            swayed = Math.max(swayed, Math.abs(later.get(i).angle() - first.get(i).angle()));
        }
        // At least one flower must have turned by more than a degree in that second.
        assertTrue(swayed > 1);
    }

    @Test
    public void themesPastTheEndDrawLastFlowersAndNoBackground() {
        // Flower theme 9 and background 2 lie past the helper's themes; the expected result is the
        // last flower theme and no background quad, so flowers start at index 0.
        List<String> drawn = Phone.drawn(app, firstFrame(9, 2));
        int grass = drawn.size() - 3;
        assertEquals(Set.of("tulip1", "tulip2", "tulip3"), Set.copyOf(drawn.subList(0, grass)));
        assertEquals(List.of("grass2", "grass3", "grass4"), drawn.subList(grass, drawn.size()));
    }

    @Test
    public void initWorksOnceUntilStartComesAgain() {
        List<GLDriver.Quad> first = firstFrame(0, 0);
        driver.calls.clear();
        renderer.onSurfaceChanged(driver.gl, 800, 480);
        // A new size alone must not load textures again.
        assertEquals(0, driver.count("glGenTextures"));
        // The same textures must be drawn in the same order after the size change.
        List<GLDriver.Quad> turned = frame();
        assertEquals(first.stream().map(GLDriver.Quad::texture).toList(),
                turned.stream().map(GLDriver.Quad::texture).toList());
        // Places follow the new size: the horizon is at 0.6 of 480.
        assertEquals(288, turned.get(0).y(), 0.01);

        driver.calls.clear();
        // A new surface reruns start, after which the next surface change loads every texture
        // again.
        renderer.onSurfaceCreated(driver.gl, null);
        renderer.onSurfaceChanged(driver.gl, 800, 480);
        // The row of trees, the nine flowers of "All" and three grass images.
        assertEquals(13, driver.count("glGenTextures"));
    }
}
