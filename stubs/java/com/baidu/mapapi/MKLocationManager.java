// Stand-in for the Baidu map SDK's MKLocationManager: a positioning device that stays at one place
// (Suzhou railway station). A listener that asks for updates gets that fix on the main thread after
// the call returns, as from the real device; getLocationInfo gives the last fix reported, null
// before the first.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MKLocationManager {
	private Handler handler = new Handler(Looper.getMainLooper());
	private Location last;

	MKLocationManager() {
	}

	public void requestLocationUpdates(final LocationListener listener) {
		// Only one fix is ever sent per request, unlike the SDK's manager, which keeps reporting
		// fixes until removeUpdates.
		handler.postAtTime(new Runnable() {
			public void run() {
				last = new Location("stand-in");
				last.setLatitude(31.3300);
				last.setLongitude(120.6105);
				listener.onLocationChanged(last);
			}
		}, listener, SystemClock.uptimeMillis());
	}

	public void removeUpdates(LocationListener listener) {
		handler.removeCallbacksAndMessages(listener);
	}

	/**
	 * @return the last fix reported, or null before the first
	 */
	public Location getLocationInfo() {
		return last;
	}
}
