/*
 * Receives the word card's UDP replies: a multicast socket on Constants.WORD_CARD_PORT (shared
 * with UDPMultiClient, so the address is reused) bound to the distribution group's address, so it
 * gets only what is sent to the group, not the phone's own datagrams; it joins the group, with a
 * Wi-Fi multicast lock held until close.
 */
package wordcard;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.raltadex.accentz2.util.Constants;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

/**
 * 功能：UDP组播接收类
 */
public class UDPMultiServer {
    private MulticastSocket socket;
    private WifiManager.MulticastLock lock;

    public UDPMultiServer(Context c) {
        try {
            socket = new MulticastSocket(null);
            socket.setReuseAddress(true);
            InetAddress group = InetAddress.getByName(Constants.WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS);
            socket.bind(new InetSocketAddress(group, Constants.WORD_CARD_PORT));
            socket.joinGroup(group);
            WifiManager manager = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            lock = manager.createMulticastLock("multicastLockServer");
            lock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until a datagram arrives. When the socket fails or is closed it returns, after a
     * short pause, a one-byte packet holding -1, which matches no reply number.
     */
    public DatagramPacket receive() {
        byte[] buf = new byte[1024];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        try {
            socket.receive(packet);
            return packet;
        } catch (Exception e) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
            return new DatagramPacket(new byte[]{-1}, 1);
        }
    }

    public synchronized void close() {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        if (socket != null) {
            socket.close();
        }
    }
}
