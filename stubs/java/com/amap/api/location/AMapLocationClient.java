// Stand-in for the AMap location SDK (com.amap.api.location): reports the platform's last known
// fix (GPS or network, as the option prefers) to the listener on the main thread, once or every
// interval until stopped, with the address from Geocoder when asked for.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			AMapLocation location = locate();
			if (!option.onceLocation) {
				handler.postDelayed(this, option.interval);
			} else {
				started = false;
			}
			if (listener != null) {
				listener.onLocationChanged(location);
			}
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		if (!started) {
			started = true;
			handler.post(locate);
		}
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(locate);
	}

	/**
	 * This stub only reads the platform's cached last fix and never asks for a fresh one, whereas
	 * the AMap SDK runs its own positioning.
	 */
	private AMapLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String[] providers = option.gpsFirst || option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors
				? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
				: new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
		Location fix = null;
		try {
			for (int i = 0; manager != null && fix == null && i < providers.length; i++) {
				fix = manager.getLastKnownLocation(providers[i]);
			}
		} catch (SecurityException e) {
			AMapLocation denied = new AMapLocation("");
			denied.errorCode = 12;
			return denied;
		}
		if (fix == null) {
			AMapLocation none = new AMapLocation("");
			none.errorCode = 4;
			return none;
		}
		AMapLocation location = new AMapLocation(fix);
		if (option.needAddress && Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					location.setAddress(found.get(0));
				}
			} catch (Exception e) {
				// no address for this fix
			}
		}
		return location;
	}
}
