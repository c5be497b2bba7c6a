// Stand-in for the Baidu map SDK's MKLocationManager. There is no positioning device here, so no
// fix is ever known and no listener is ever called.
package com.baidu.mapapi;

import android.location.Location;

public class MKLocationManager {

	MKLocationManager() {
	}

	public void requestLocationUpdates(LocationListener listener) {
		// no device: nothing will report
	}

	public void removeUpdates(LocationListener listener) {
	}

	/**
	 * @return the last fix; always null since there is no device
	 */
	public Location getLocationInfo() {
		return null;
	}
}
