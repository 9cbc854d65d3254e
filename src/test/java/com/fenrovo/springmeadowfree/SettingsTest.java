/*
 * Drives the settings screen under Robolectric and checks four things: it shows the stored themes,
 * saves a choice at once, and sends the two button intents, and a wallpaper bound afterwards draws
 * the chosen themes.
 */
package com.fenrovo.springmeadowfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import com.fenrovo.flowers.FlowerSettings;
import com.fenrovo.springmeadow.FinalHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import phone.GLDriver;
import phone.Phone;

/** The settings screen, launched as LWPActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads a spinner's labels in adapter order, for comparison with the helper's label arrays.
     */
    private static String[] entries(Spinner spinner) {
        String[] entries = new String[spinner.getCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (String) spinner.getItemAtPosition(i);
        }
        return entries;
    }

    @Test
    public void screenShowsStoredSettingsSavesChoicesAndSendsIntents() {
        // commit writes synchronously before the activity exists, so the load in its onCreate sees
        // flower theme 3 and background 1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("flowerTheme", 3).putInt("backgroundTheme", 1).commit();
        LWPActivity activity = Robolectric.buildActivity(LWPActivity.class).setup().get();
        Spinner flowers = activity.findViewById(R.id.flower_theme);
        Spinner backgrounds = activity.findViewById(R.id.background_theme);
        FinalHelper helper = new FinalHelper(activity);
        assertArrayEquals(helper.getFlowerStrings(), entries(flowers));
        assertArrayEquals(helper.getBackgroundStrings(), entries(backgrounds));
        // The selections must follow the stored indices, 3 and 1, through the helper's label
        // order.
        assertEquals("Red & White", flowers.getSelectedItem());
        assertEquals("Low Hills", backgrounds.getSelectedItem());

        flowers.setSelection(5);
        // The spinner's selection callback is queued on the main looper; idling runs it, and with
        // it the save.
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh settings object reads back what the listener saved; the background, left
        // untouched, stays 1.
        FlowerSettings stored = new FlowerSettings(activity);
        stored.load();
        assertEquals(5, stored.flowerTheme);
        assertEquals(1, stored.backgroundTheme);

        activity.findViewById(R.id.set_wallpaper).performClick();
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        // The component must name the app's own wallpaper service, which reaches the screen
        // through serviceClass.
        assertEquals(new ComponentName(activity, LWPService.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.findViewById(R.id.full_version).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, full.getAction());
        // Only the store page's prefix is checked; the rest of the address is left free.
        assertTrue(full.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.fenrovo.springmeadowfull&"));
    }

    @Test
    public void choiceOnScreenIsWhatWallpaperStartedAfterwardsDraws() {
        LWPActivity activity = Robolectric.buildActivity(LWPActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.flower_theme)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.background_theme)).setSelection(1);
        // Both choices must be saved before binding, since the engine loads settings when its
        // surface is created.
        shadowOf(Looper.getMainLooper()).idle();

        GLDriver driver = new GLDriver();
        Phone.bindWallpaper(driver).onDrawFrame(driver.gl);
        List<String> drawn = Phone.drawn(activity, driver.quads());
        // drawn maps each quad back to a drawable through the stored themes, so the background of
        // theme 1 comes first.
        assertEquals("landscape", drawn.get(0));
        // Flowers are picked at random, so their set is compared and not their order; the last
        // three quads are taken as grass.
        assertEquals(Set.of("grape1", "grape2", "stichwort1", "stichwort2", "bluebell1"),
                Set.copyOf(drawn.subList(1, drawn.size() - 3)));
    }
}
