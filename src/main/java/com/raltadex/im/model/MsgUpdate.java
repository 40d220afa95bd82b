/*
 * EventBus event telling message views to refresh; type names what changed, e.g. "pk".
 */
package com.raltadex.im.model;

public class MsgUpdate {
    private String type;

    public MsgUpdate(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
