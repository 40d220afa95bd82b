/*
 * Sends UDP datagrams to a multicast group on one fixed port. The constructor opens a socket on
 * Constants.WORD_CARD_PORT, joins the group, sets the hop limit, and takes a Wi-Fi multicast lock.
 * send waits sendInterval milliseconds, then sends the bytes to the given address on the same
 * port. close releases the lock and closes the socket only once.
 */
package wordcard;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.raltadex.accentz2.util.Constants;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

import net.sourceforge.simcpux.MyLog;

/**
 * 功能：UDP组播发送类
 */
public class UDPMultiClient {
	private MulticastSocket udpSockect;// UDP客户端
	private WifiManager.MulticastLock lock;// 允许多播
	private boolean isClose;
	

	private long sendInterval=0;//发送间隔参数
	

	public UDPMultiClient(Context c) {
		try {
			// 加入组播地址:这里的端口号自定义
			udpSockect = new MulticastSocket(Constants.WORD_CARD_PORT);
			// 加入组播组
			udpSockect.joinGroup(InetAddress.getByName(Constants.WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS));
			// 允许广播
			udpSockect.setBroadcast(true);
			// A time-to-live of 2 lets packets cross at most two router hops.
			udpSockect.setTimeToLive(2);
			
			isClose = false;
			WifiManager manager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);  
		    if(manager==null){
		    	MyLog.e("WXT", "udpclient：manager为空");
		    }
		    if(udpSockect==null){
		    	MyLog.e("WXT", "udpclient：udpSockect 为空");
		    }
		    //允许多播
		    lock = manager.createMulticastLock("multicastLock");  
		    // The lock stays held until close, so callers must call close when they are done.
		    lock.acquire();
		} catch (IOException e) {
			e.printStackTrace();

		}

	}

	/**
	 * 功能：设置发送间隔数
	 */
	public void setSendInterval(long interval){
		// The interval is in milliseconds and applies to every later send; the default 0 sends at
		// once.
		sendInterval=interval;
	}

	public synchronized void close() {
		try {
			if(lock!=null){
				lock.release();//释放多播
			}
			// isClose makes sure the socket is closed only once, even if close is called again.
			if(!isClose){
				udpSockect.close();
				isClose = true;
			}
		} catch (Exception e) {
			e.getMessage();
		}

	}

	public void send(byte[] bMsg, String MulticastIp) {
		try {
			Thread.currentThread();
			// This blocks the calling thread. If it is interrupted, control jumps to the catch and
			// the packet is not sent.
			Thread.sleep(sendInterval);
			DatagramPacket datagramPacket = new DatagramPacket(bMsg, bMsg.length, InetAddress.getByName(MulticastIp), Constants.WORD_CARD_PORT);
			udpSockect.send(datagramPacket);
		} catch (UnknownHostException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
