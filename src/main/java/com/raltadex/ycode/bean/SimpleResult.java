/*
 * Plain reply: status "0" is success, otherwise errorMessage says why.
 */
package com.raltadex.ycode.bean;

import java.io.Serializable;

public class SimpleResult implements Serializable {
    private String status;
    private String errorMessage;

    public String getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
