/*
 * Settings subclass whose load and save overrides only pass the preferences or editor through to
 * the inherited implementation, so it stores nothing beyond what its parent stores.
 */
package com.fenrovo.springmeadow;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class CustomSettings extends FlowerSettings {

    public CustomSettings(Context context) {
        super(context);
    }

    @Override
    public void loadCustom(SharedPreferences prefs) {
        super.loadCustom(prefs);
    }

    @Override
    public void saveCustom(SharedPreferences.Editor ed) {
        super.saveCustom(ed);
    }
}
