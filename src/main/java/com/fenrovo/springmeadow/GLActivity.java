/*
 * Activity that registers the meadow settings and helper and sets a full-version store link, all
 * before handing off to the inherited onCreate.
 */
package com.fenrovo.springmeadow;

import android.os.Bundle;

import com.fenrovo.flowers.FlowerActivity;
import com.fenrovo.flowers.FlowerSettings;

public class GLActivity extends FlowerActivity {

	@Override
	public void onCreate(Bundle icicle) {
        registerSettings(new FlowerSettings(this));
		registerHelper(new FinalHelper(this));

		fullVersionURL = "https://play.google.com/store/apps/details?id=" + "com.fenrovo.springmeadowfull"
                + "&referrer=utm_source%3Dwallpaper%26utm_medium%3Dfull_version_button%26utm_campaign%3Dfull_version_click";

        super.onCreate(icicle);
	}


	@Override
	public void initControls() {
		// setValues runs only after the inherited initControls has returned.
		super.initControls();
		setValues();
    }
}
