/*
 * An image folder of the album picker: its path, first image, image count and image uris. The
 * name is the last segment of the folder path.
 */
package com.raltadex.accentz2.kazeik.bean;

import android.net.Uri;

import java.util.List;

public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private Uri firstImageUri;
    private String name;
    private int count;
    private List<Uri> imagePathList;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public Uri getFirstImageUri() {
        return firstImageUri;
    }

    public void setFirstImageUri(Uri firstImageUri) {
        this.firstImageUri = firstImageUri;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Uri> getImagePathList() {
        return imagePathList;
    }

    public void setImagePathList(List<Uri> imagePathList) {
        this.imagePathList = imagePathList;
    }
}
