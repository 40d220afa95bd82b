/*
 * Carries one homework row's type string and HomeworkInfo from a DetailAdapter row tap to EventBus
 * subscribers. The no-argument constructor leaves both fields null until the setters are called.
 */
package com.raltadex.accentz2.homedetail;

import com.raltadex.accentz2.model.SyncHomework;

public class HomeWorkDetailEvent {

    public HomeWorkDetailEvent(String type,SyncHomework.HomeworkInfo info){
        this.type=type;
        this.info=info;
    }

    public HomeWorkDetailEvent(){}
    private String type;

    private SyncHomework.HomeworkInfo info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SyncHomework.HomeworkInfo getInfo() {
        return info;
    }

    public void setInfo(SyncHomework.HomeworkInfo info) {
        this.info = info;
    }
}
