/*
 * Access to the phone's Wi-Fi service for the word card network setup.
 */
package wordcard;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiAdmin {
    private final WifiManager wifiManager;

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
