package com.hjq.http.bean.update;

/**
 * The update notice from Firebase Remote Config: the newest version, whether it is forced, and where to get it.
 */
public class UpdateInfoLists {

    private int versionCode;
    private boolean force;
    private String url;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
