/*
 * Plain holder for an image's name and URL plus an app URL, position and priority; the list
 * adapters read the name and image URL through its getters.
 */
package com.Teldatro.phonetesterapp.firebase.model;

public class ImageUploadInfo {
    public String imageName;

    public String imageURL;

    /**
     * The empty public constructor lets tools create the object first and fill its public fields
     * afterwards.
     */
    public ImageUploadInfo() {

    }

    public String appURL;
    public int appPosition;
    public String appPriority;

    public String getImageName() {
        return imageName;
    }

    public String getImageURL() {
        return imageURL;
    }
    public String getAppURL() {
        return appURL;
    }

    public int getAppPosition() {
        return appPosition;
    }

    public String getAppPriority() {
        return appPriority;
    }
}
