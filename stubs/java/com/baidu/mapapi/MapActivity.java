// Stand-in for the Baidu map SDK's MapActivity: the base activity of screens holding a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	/**
	 * Binds this screen to the map engine; the stand-in engine needs no binding.
	 */
	public boolean initMapActivity(BMapManager manager) {
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();

	protected boolean isLocationDisplayed() {
		return false;
	}
}
