/*
 * Finds the device location with the Baidu LocationClient, stores it in static fields of CommonApp
 * and then notifies the caller. setContext must be called with an Activity before locate, because
 * the permission request casts the context. locate stores the callback and either starts locating
 * at once, when both location permissions are held, or asks for four runtime permissions through
 * RxPermissions and starts locating from the subscriber. The inner listener publishes each result
 * and calls onLocated, and shows a failure toast at most once for one diagnostic code.
 */
package net.obdenor.info.life;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.reactivex.functions.Consumer;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.permissions.Permission;
import net.obdenor.info.base.permissions.RxPermissions;
import net.obdenor.info.util.ToastUtil;

public class PermissionPresenter {
    /**
     * Replaced by a new client on each startLocation call, so a reference held elsewhere may point
     * to a stopped client.
     */
    public  LocationClient  locationClient = null;
    private MyLocationListener locationListener = new MyLocationListener();
    private Context        context;
    /**
     * Set by locate and read by the listener on every location result, so a later locate call
     * redirects all following results to the new callback.
     */
    private callBack callback;

    private void requestPermissions() {

        // requestEach emits one Permission per requested name, so accept runs once for each of the
        // four permissions.
        new RxPermissions((Activity) context).requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                .permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {

            @Override
            public void accept(Permission permission) throws Exception {
                // Location starts once, on the last answer, when either location permission is granted.
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name) && (permission.granted
                        || context.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED)) {
                    startLocation();
                } else if (permission.shouldShowRationale) {

                }
            }
        });
    }

    /**
     * Builds a new LocationClient on every call, stopping the previous one, and keeps it in
     * locationClient. Results are delivered to locationListener.
     */
    private void startLocation() {
        // -----------location config ------------
        if (locationClient != null) {
            // Detaching the shared listener and stopping the old client keeps a replaced client
            // from delivering results into the same listener as the new one.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(context.getApplicationContext());

        LocationClientOption option = new LocationClientOption();
        // Address data is requested so that getCity and getDistrict can return the values that
        // onReceiveLocation copies into CommonApp.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // The listener is registered before start so that the first result is not missed.
        locationClient.registerLocationListener(locationListener);

        locationClient.start();//开始定位

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public interface callBack {
        public void onLocated();
    }

    /**
     * Needs setContext first, since both branches read context.
     */
    public void locate(callBack callback) {
        this.callback = callback;
        if (hasLocationPermission()) {
            startLocation();
        } else {
            requestPermissions();
        }
    }

    public boolean hasLocationPermission() {
        boolean isCoarseLocation = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        boolean isFineLocation = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // True only when both coarse and fine location are granted; if either is missing, locate
        // goes through the request path.
        return isCoarseLocation && isFineLocation;
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
            // Only for diagnostic type 62: the location_toast flag defaults to true and is set to
            // false after the first toast, so the message appears once for as long as the
            // preference file keeps that flag.
            if (i == 62) {
                SharedPreferences sp = context.getSharedPreferences("cxm", Context.MODE_PRIVATE);
                if (sp.getBoolean("location_toast", true)) {
                    ToastUtil.showMessage("定位失败，请在系统设置中开启定位功能");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("location_toast", false);
                    editor.commit();
                }
            }
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // An exception thrown here, including one from onLocated, is caught and ends the
            // handling of this result.
            try {
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                String cityName = bdLocation.getCity();
                // An empty city or district keeps the previous CommonApp value, while latitude and
                // longitude are overwritten on every result.
                if (!TextUtils.isEmpty(cityName)) {
                    CommonApp.city = cityName;
                }
                if (!TextUtils.isEmpty(bdLocation.getDistrict())) {
                    CommonApp.district = bdLocation.getDistrict();
                }
                CommonApp.latitude = latitude;
                CommonApp.longitude = longitude;
                callback.onLocated();
            } catch (Exception e) {

            }

        }
    }
}
