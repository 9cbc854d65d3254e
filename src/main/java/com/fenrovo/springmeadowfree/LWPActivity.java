/*
 * Free-edition activity that sets the wallpaper service class before the inherited onCreate runs.
 */
package com.fenrovo.springmeadowfree;

import android.os.Bundle;

import com.fenrovo.springmeadow.GLActivity;

public class LWPActivity extends GLActivity {

    @Override
    public void onCreate(Bundle icicle) {
        serviceClass = LWPService.class;
        super.onCreate(icicle);
    }
}
