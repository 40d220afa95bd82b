/*
 * Wi-Fi settings for the word card, sent as multicast destination addresses (the datagrams carry
 * no data). The password is AES encrypted with the given 16 byte key. randomNum (0-127) is sent
 * along and echoed by the device in its reply.
 *
 * Address layout: a lead block of four "239.126.<n>.<v>" addresses with the payload length,
 * checksum, randomNum and type, then "239.<k>.<b0>.<b1>" for payload bytes 2k and 2k+1 (239 is
 * the first number of Constants.WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS). The
 * payload is type, randomNum, the phone's IPv4 (4 bytes), ssid length, ssid, password length,
 * encrypted password.
 */
package wordcard;

import android.net.wifi.WifiManager;

import com.raltadex.accentz2.util.Constants;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Information {
    public Integer randomNum;
    private byte[] ssid;
    private byte[] pwd;
    private int type;
    private int ip;

    public Information(WifiManager wifiManager, String pwd, String ssid, String key, String type) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        this.pwd = cipher.doFinal(pwd.getBytes("UTF-8"));
        this.ssid = ssid.getBytes("UTF-8");
        this.type = Integer.parseInt(type);
        this.ip = wifiManager.getConnectionInfo().getIpAddress();
        this.randomNum = new Random().nextInt(128);
    }

    public String[] DataAssemblyProcessing(Information info) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(info.type);
        out.write(info.randomNum);
        for (int i = 0; i < 4; i++) {
            out.write(info.ip >> (8 * i));
        }
        out.write(info.ssid.length);
        out.write(info.ssid, 0, info.ssid.length);
        out.write(info.pwd.length);
        out.write(info.pwd, 0, info.pwd.length);
        byte[] data = out.toByteArray();
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        int pairs = (data.length + 1) / 2;
        String[] ips = new String[4 + pairs];
        String group = Constants.WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS;
        String head = group.substring(0, group.indexOf('.'));
        int[] lead = {data.length, sum & 0xFF, info.randomNum, info.type};
        for (int i = 0; i < 4; i++) {
            ips[i] = head + ".126." + i + "." + lead[i];
        }
        for (int k = 0; k < pairs; k++) {
            int b1 = 2 * k + 1 < data.length ? data[2 * k + 1] & 0xFF : 0;
            ips[4 + k] = head + "." + k + "." + (data[2 * k] & 0xFF) + "." + b1;
        }
        return ips;
    }
}
