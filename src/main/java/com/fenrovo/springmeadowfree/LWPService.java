/*
 * Free-edition wallpaper service whose init selects FinalEngine as the engine class.
 */
package com.fenrovo.springmeadowfree;

import com.fenrovo.glwallpaper.GLLWPService;
import com.fenrovo.springmeadow.FinalEngine;

public class LWPService extends GLLWPService {

	@Override
	public void init() {
        engineClass = FinalEngine.class;
	}
}
