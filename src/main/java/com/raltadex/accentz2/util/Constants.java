/*
 * Word card network setup: the UDP port and the multicast group the phone sends on. The device
 * firmware's values are not known; these are local, administratively scoped choices.
 */
package com.raltadex.accentz2.util;

public class Constants {
    public static final int WORD_CARD_PORT = 18899;
    public static final String WORD_CARD_DISTRIBUTION_NETWORK_ADDRESS = "239.126.126.126";
}
