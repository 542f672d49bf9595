// Stand-in for the Baidu location SDK: the device's location is not rebuilt. start() reports, on the
// main thread, the location given by the settings (system properties) location.lat, location.lon,
// location.city and location.district, each defaulting to Shenzhen (22.543, 114.058, 深圳市,
// 福田区) when unset; only an empty location.city reports the failure code 62. A client stopped
// before then reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                String city = System.getProperty("location.city", "深圳市");
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    if (city.isEmpty()) {
                        l.onLocDiagnosticMessage(62, 0, "no location");
                    } else {
                        l.onReceiveLocation(new BDLocation(
                                Double.parseDouble(System.getProperty("location.lat", "22.543")),
                                Double.parseDouble(System.getProperty("location.lon", "114.058")),
                                option.needAddress ? city : null,
                                option.needAddress ? System.getProperty("location.district", "福田区") : null));
                    }
                }
            }
        });
    }
}
