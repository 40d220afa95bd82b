/*
 * Word card network setup: the UDP port and the multicast group the phone sends on. The device
 * firmware's values are not known; these are local, administratively scoped choices. The group's
 * first number also heads the addresses that carry the settings (wordcard.Information). Both are
 * settings (system property wordcard.group, or these fields before the screen opens): a 127.x
 * group keeps the whole exchange on this machine, over loopback.
 */
package com.raltadex.accentz2.util;

public class Constants {
    public static int WORD_CARD_PORT = 18899;
    public static String WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS = System.getProperty("wordcard.group", "239.126.126.126");
}
