package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The wallpaper's settings, kept in the app's default SharedPreferences, where the settings
 * screen writes them and the wallpaper reads them. A subclass keeps values of its own through
 * loadCustom and saveCustom.
 */
public class FlowerSettings {

    public int flowerTheme = 0;
    public int backgroundTheme = 0;
    /** How far, in degrees, a flower sways to either side. */
    public int swayLevel = 5;

    private final Context context;

    public FlowerSettings(Context context) {
        this.context = context;
    }

    public void load() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key keeps the field's current value, which is 0 before the first save.
        flowerTheme = prefs.getInt("flowerTheme", flowerTheme);
        backgroundTheme = prefs.getInt("backgroundTheme", backgroundTheme);
        loadCustom(prefs);
    }

    public void save() {
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
        ed.putInt("flowerTheme", flowerTheme);
        ed.putInt("backgroundTheme", backgroundTheme);
        saveCustom(ed);
        // apply updates the in-memory preferences at once, so a load right after sees these values
        // even before the disk write ends.
        ed.apply();
    }

    public void loadCustom(SharedPreferences prefs) {
    }

    public void saveCustom(SharedPreferences.Editor ed) {
    }
}
