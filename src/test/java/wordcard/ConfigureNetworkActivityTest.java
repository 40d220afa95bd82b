package wordcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.raltadex.AppRun;
import com.raltadex.LoggedIn;
import com.raltadex.accentz2.util.Constants;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigureNetworkActivityTest {
    /** The group setting that keeps the exchange on this machine (on a free port). */
    private static final String GROUP = "127.126.126.126";

    /**
     * The word card's part, played on loopback: it listens on the lead-block addresses that carry
     * the reply number (127.126.2.n), counts what arrives and, if it answers, sends n to the group.
     */
    static final class Card implements AutoCloseable {
        final List<DatagramSocket> sockets = new ArrayList<>();
        final AtomicInteger heard = new AtomicInteger();

        Card(boolean answer) throws IOException {
            for (int n = 0; n < 128; n++) {
                DatagramSocket d = new DatagramSocket(null);
                d.setReuseAddress(true);
                d.bind(new InetSocketAddress("127.126.2." + n, Constants.WORD_CARD_PORT));
                sockets.add(d);
                final byte num = (byte) n;
                new Thread(() -> {
                    try {
                        while (true) {
                            d.receive(new DatagramPacket(new byte[1], 1));
                            heard.incrementAndGet();
                            if (answer) {
                                d.send(new DatagramPacket(new byte[] {num}, 1, InetAddress.getByName(GROUP), Constants.WORD_CARD_PORT));
                            }
                        }
                    } catch (IOException closed) {
                    }
                }).start();
            }
        }

        @Override
        public void close() {
            sockets.forEach(DatagramSocket::close);
        }
    }

    private ActivityController<ConfigureNetworkActivity> screen;
    private BackendServer s;

    @Before
    public void setUp() throws IOException {
        AppRun.freshProcess();
        s = BackendServer.startAsProxy();
        Constants.WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS = GROUP;
        try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Constants.WORD_CARD_PORT = free.getLocalPort();
        }
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Opens the screen from the home's entry, checks the phone's network is named, and starts configuring it. */
    private ConfigureNetworkActivity configure() {
        Activity home = LoggedIn.home("zhangsan", "123456");
        home.findViewById(R.id.btn_home_config_network).performClick();
        screen = AppRun.launch(shadowOf(home).getNextStartedActivity());
        ConfigureNetworkActivity a = screen.get();
        assertEquals("HomeNet", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_password)).setText("secret88");
        a.findViewById(R.id.btn_network).performClick();
        return a;
    }

    @Test
    public void deviceAnswersAndTheNetworkIsConfigured() throws Exception {
        try (Card card = new Card(true)) {
            ConfigureNetworkActivity a = configure();
            AppRun.until(() -> "Network configured".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertTrue(card.heard.get() > 0 && !a.connectMy);
            screen.destroy();
        }
    }

    @Test
    public void sendingSlowsDownAfterThreeSeconds() throws Exception {
        try (Card card = new Card(false)) {
            configure();
            Thread.sleep(3500);
            int fast = card.heard.get();
            Thread.sleep(2000);
            int slow = card.heard.get() - fast;
            screen.destroy();
            assertTrue("fast " + fast + ", then " + slow, fast > 10 && slow <= 3);
        }
    }
}
