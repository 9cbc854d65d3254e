package phone;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.flowers.FlowerSettings;
import com.fenrovo.opengl.Image;
import com.fenrovo.springmeadow.FinalHelper;
import com.fenrovo.springmeadowfree.LWPActivity;
import com.fenrovo.springmeadowfree.LWPService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start. Robolectric stands in for the phone, and this class plays the phone's part and no
 * more: it launches LWPActivity as the launcher does and prints what the screen shows, then binds
 * LWPService as the wallpaper picker does and plays GLSurfaceView's GL thread on its engine with
 * the GL stand-in, printing what three frames draw.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LWPActivity activity = Robolectric.buildActivity(LWPActivity.class, launch).setup().get();
        System.out.println("== " + activity.getTitle() + ", settings screen");
        print(activity.findViewById(android.R.id.content));

        GLDriver driver = new GLDriver();
        GLSurfaceView.Renderer renderer = bindWallpaper(driver);
        for (int frame = 1; frame <= 3; frame++) {
            driver.calls.clear();
            renderer.onDrawFrame(driver.gl);
            List<GLDriver.Quad> quads = driver.quads();
            List<String> names = drawn(activity, quads);
            System.out.printf("== wallpaper on 480x800, frame %d at %d ms: %d quads, back to front%n",
                    frame, SystemClock.uptimeMillis(), quads.size());
            for (int i = 0; i < quads.size(); i++) {
                GLDriver.Quad quad = quads.get(i);
                System.out.printf("  texture %2d %-10s base at (%3.0f, %3.0f), %3.0f x %3.0f px, turned %5.1f degrees%n",
                        quad.texture(), names.get(i), quad.x(), quad.y(), quad.width(), quad.height(), quad.angle());
            }
            SystemClock.sleep(700);
        }
    }

    /**
     * Takes LWPService's engine as the wallpaper picker does, and plays the GL thread on the
     * engine, its GL view's renderer, with the driver: surface created, then changed to 480x800.
     */
    public static GLSurfaceView.Renderer bindWallpaper(GLDriver driver) {
        WallpaperService.Engine engine = Robolectric.setupService(LWPService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) engine;
        // Both callbacks run here on the calling thread, with a fixed 480x800 size and no EGL
        // config. GLSurfaceView calls them on its own GL thread once a surface exists.
        renderer.onSurfaceCreated(driver.gl, null);
        renderer.onSurfaceChanged(driver.gl, 480, 800);
        return renderer;
    }

    /**
     * The drawable of each quad, for textures loaded once after start: the engine loads the
     * stored themes' drawables as textures 1, 2, ... in this order.
     */
    public static List<String> drawn(Context context, List<GLDriver.Quad> quads) {
        FlowerSettings settings = new FlowerSettings(context);
        settings.load();
        FinalHelper helper = new FinalHelper(context);
        List<Image> images = new ArrayList<>();
        Image background = helper.getBackgroundImage(settings.backgroundTheme);
        if (background != null) {
            images.add(background);
        }
        images.addAll(Arrays.asList(helper.getFlowerImages(settings.flowerTheme)));
        images.addAll(Arrays.asList(helper.getGrassImages(settings.flowerTheme)));
        return quads.stream().map(quad -> images.get(quad.texture() - 1).resId)
                .map(context.getResources()::getResourceEntryName).toList();
    }

    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            if (view instanceof Spinner spinner) {
                List<Object> entries = new ArrayList<>();
                for (int j = 0; j < spinner.getCount(); j++) {
                    entries.add(spinner.getItemAtPosition(j));
                }
                System.out.println("  spinner " + id + ": " + entries + ", selected: " + spinner.getSelectedItem());
            } else if (view instanceof TextView text) {
                System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + text.getText());
            } else if (view instanceof ViewGroup child) {
                print(child);
            }
        }
    }
}
