/*
 * Describes an app the server recommends: package, title, icon, download link and texts per
 * language. install is transient, so Gson and Java serialization skip it and it is set only
 * through setInstall.
 */
package com.hjq.bean;

import java.util.List;

/**
 * An app the server recommends, with its text per language; install is set on the device.
 */
public class RecommendBean {

    private String packageName = "";
    private String title = "";
    private String iconUrl = "";
    private String download = "";
    private List<ContentBean> content;
    private transient boolean install;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownload() {
        return download;
    }

    /**
     * Returns the stored list, which is null when nothing filled it, unlike the string fields that
     * start empty.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    /**
     * One text of the app for one language.
     */
    public static class ContentBean {

        private String language = "";
        private String text = "";

        public String getLanguage() {
            return language;
        }

        public String getText() {
            return text;
        }
    }
}
