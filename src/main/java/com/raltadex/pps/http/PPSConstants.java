package com.raltadex.pps.http;

import com.raltadex.accentz2.util.CommonUtil;

/**
 * Paths of the voice-post (PPS) feature.
 */
public class PPSConstants {

    /** Cache folder of downloaded recordings; ends with "/" so a file name can be appended. */
    public static final String PATH_PPS_RECODE = CommonUtil.SDCARD_ROOT + "/pps/record/";
}
