/*
 * Reply of the VIP state query: result 0 is ok.
 */
package com.raltadex.ekt.model;

import java.io.Serializable;

public class EtestInfo implements Serializable {
    public int result;
    public String classTrial;
    public String weixinUrl;
}
