/*
 * Parcelable description of one micro-course homework item: exam id, name, image link and video
 * link, so it can travel in Intents and Bundles. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor must read them back in that same order. CREATOR rebuilds items and
 * arrays through that constructor.
 */
package com.raltadex.accentz2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MicroCourseWorkPicModle implements Parcelable{


    public Long examId;//作业ID,唯一的,用于发音结果上传还有获取id用
    public String examName;//作业名称
    public String imgUrl;//图片的链接
    public String videoUrl;//视频的地址

    public String chooseTitle;


    public MicroCourseWorkPicModle() {
    }

    public MicroCourseWorkPicModle(Parcel in) {
        examId = in.readLong();
        examName = in.readString();
        imgUrl = in.readString();
        videoUrl = in.readString();
    }

    public static final Creator<MicroCourseWorkPicModle> CREATOR = new Creator<MicroCourseWorkPicModle>() {
        @Override
        public MicroCourseWorkPicModle createFromParcel(Parcel in) {
            return new MicroCourseWorkPicModle(in);
        }

        @Override
        public MicroCourseWorkPicModle[] newArray(int size) {
            return new MicroCourseWorkPicModle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // examId is a boxed Long that writeLong unboxes, so it must be non-null before the object
        // is parceled.
        dest.writeLong(examId);
        dest.writeString(examName);
        dest.writeString(imgUrl);
        dest.writeString(videoUrl);
    }
}
