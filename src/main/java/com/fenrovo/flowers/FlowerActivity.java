package com.fenrovo.flowers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * The wallpaper's settings screen: the flower theme and the background to choose, a button that
 * sets the wallpaper and one that opens the full version's store page. A subclass registers the
 * settings and the helper and sets fullVersionURL and serviceClass before onCreate.
 */
public class FlowerActivity extends Activity {

    /**
     * Read only when the full-version button is clicked, so it may be set any time before that. A
     * null URL makes Uri.parse throw.
     */
    protected String fullVersionURL;
    protected Class<?> serviceClass;

    private FlowerSettings settings;
    private FlowerHelper helper;
    private Spinner flowerSpinner;
    private Spinner backgroundSpinner;

    // A choice is saved at once, and the wallpaper draws it when its surface is next created.
    private final AdapterView.OnItemSelectedListener choice = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Both spinners share this listener, so the spinner is told apart by its parent. Any
            // other parent counts as the background spinner.
            if (parent == flowerSpinner) {
                settings.flowerTheme = position;
            } else {
                settings.backgroundTheme = position;
            }
            // Writes both themes, not only the one that changed.
            settings.save();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Must come before onCreate, which loads these settings at once.
     */
    public void registerSettings(FlowerSettings settings) {
        this.settings = settings;
    }

    public void registerHelper(FlowerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Loaded before the controls exist, so their positions can come from the stored values.
        settings.load();
        setContentView(R.layout.settings);
        initControls();
    }

    public void initControls() {
        flowerSpinner = fill(R.id.flower_theme, helper.getFlowerStrings());
        backgroundSpinner = fill(R.id.background_theme, helper.getBackgroundStrings());

        // serviceClass must be set by now, because ComponentName reads its name here.
        ComponentName wallpaper = new ComponentName(this, serviceClass);
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> startActivity(
                new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaper)));
        findViewById(R.id.full_version).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
    }

    /** Puts the stored values into the controls. */
    public void setValues() {
        // Stored themes are positions in the helper's label arrays, so they must lie within them.
        flowerSpinner.setSelection(settings.flowerTheme);
        backgroundSpinner.setSelection(settings.backgroundTheme);
    }

    private Spinner fill(int id, String[] labels) {
        Spinner spinner = findViewById(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Attached after the adapter, so each selection made afterwards is saved through the
        // listener.
        spinner.setOnItemSelectedListener(choice);
        return spinner;
    }
}
