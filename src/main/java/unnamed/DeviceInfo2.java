package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** The device id the app sends with its requests: the Android ID, else an id made once and kept. */
public abstract class DeviceInfo2 {

    private static volatile String deviceId;

    public static String getDeviceId(Context context) {
        String id = deviceId;
        if (id != null) return id;
        synchronized (DeviceInfo2.class) {
            if (deviceId == null) {
                String androidId = null;
                try {
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception ignored) {
                }
                if (androidId == null || androidId.isEmpty()) {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bn_device", Context.MODE_PRIVATE);
                    androidId = prefs.getString("id", "");
                    if (androidId.isEmpty()) {
                        androidId = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString("id", androidId).apply();
                    }
                }
                deviceId = androidId;
            }
            return deviceId;
        }
    }

    public static String getDevice(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }

    public static String b(Context context) {
        return getDeviceId(context);
    }
}
