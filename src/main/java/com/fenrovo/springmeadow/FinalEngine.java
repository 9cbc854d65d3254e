/*
 * Engine for the meadow scene. start registers this app's helper and a plain settings object
 * before the inherited start runs. init then adjusts two tuning values once.
 */
package com.fenrovo.springmeadow;

import android.content.Context;

import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.FlowerSettings;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine {

	@Override
	public void start(Context context) {
		registerHelper(new FinalHelper(context));
        registerSettings(new FlowerSettings(context));
		super.start(context);
	}

    @Override
    public void init(GL10 gl) {
        if (!initialized) {
            super.init(gl);
            // These are assigned after super.init, so they take precedence over any values it set
            // for the same fields.
            s.swayLevel = 10;
            maxHorizonLevel = 0.6f;
        }
    }

	@Override
	public void doubleTap(float x, float y) {
		// Do nothing
    }

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
    }
}
