/*
 * Holds the HTTP layer's settings and the host's listeners in one shared instance. A caller builds
 * a fresh config with with(), chains setters and calls into(Application), which publishes it;
 * getInstance returns that object, or lazily creates an empty one when into has not run yet. The
 * same object also keeps runtime data: the recommended apps and the latest update info.
 */
package com.hjq.http;

import android.app.Application;

import com.hjq.bean.RecommendBean;
import com.hjq.http.bean.update.UpdateInfoLists;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.IUpdateListener;
import com.hjq.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the app's HTTP layer (server, keys, retries, the host's listeners), built with
 * {@link #with()} and installed with {@link #into(Application)}.
 */
public final class EasyConfig {

    /**
     * volatile lets other threads see a config published by into or created by getInstance, and is
     * what makes the double-checked locking there work.
     */
    private static volatile EasyConfig sConfig;

    /**
     * Returns a new, unshared config each time; getInstance does not see it until into is called.
     */
    public static EasyConfig with() {
        return new EasyConfig();
    }

    /**
     * The outer null check skips the lock once an instance exists; the inner one stops two threads
     * from each creating one. A config made here has no application, server or keys, and a later
     * into replaces it, so a reference kept from before into points at the old object.
     */
    public static EasyConfig getInstance() {
        if (sConfig == null) {
            synchronized (EasyConfig.class) {
                if (sConfig == null) {
                    sConfig = new EasyConfig();
                }
            }
        }
        return sConfig;
    }

    private Application application;
    private String server;
    private boolean logEnabled;
    private boolean idEnabled;
    private boolean isGame;
    private boolean clickGuide;
    private String logTag = "EasyHttp";
    private int retryCount;
    private long retryTime;
    private String publicSplicing;
    private String publicKey;
    private String privateKey;
    private IExceptionListener exceptionListener;
    private IUpdateListener updateListener;
    private final List<RecommendBean> recommendBeans = new ArrayList<>();
    private UpdateInfoLists updateInfo;

    private EasyConfig() {
    }

    public EasyConfig setServer(String server) {
        this.server = server;
        return this;
    }

    public EasyConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public EasyConfig setIdEnabled(boolean idEnabled) {
        this.idEnabled = idEnabled;
        return this;
    }

    public EasyConfig setIsGame(boolean isGame) {
        this.isGame = isGame;
        return this;
    }

    public EasyConfig setClickGuide(boolean clickGuide) {
        this.clickGuide = clickGuide;
        return this;
    }

    public EasyConfig setExceptionListener(IExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    public EasyConfig setUpdateListener(IUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public EasyConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyConfig setRetryTime(long retryTime) {
        this.retryTime = retryTime;
        return this;
    }

    public EasyConfig setPublicSplicing(String publicSplicing) {
        this.publicSplicing = publicSplicing;
        return this;
    }

    public EasyConfig setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public EasyConfig setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
        return this;
    }

    /**
     * Sets the application before publishing, so a thread reading sConfig finds the application
     * already stored; each call replaces the previously published config.
     */
    public void into(Application application) {
        this.application = application;
        sConfig = this;
    }

    public Application getApplication() {
        return application;
    }

    public String getServer() {
        return server;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isIdEnabled() {
        return idEnabled;
    }

    public boolean isGame() {
        return isGame;
    }

    public boolean isClickGuide() {
        return clickGuide;
    }

    public String getLogTag() {
        return logTag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public String getPublicSplicing() {
        return publicSplicing;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    /** The app's channel (the manifest meta-data Utils.getChannel reads), else the given default. */
    public String getChannel(String defaultChannel) {
        // An empty string counts as missing, the same as null; for example "" with default "dev"
        // returns "dev".
        String channel = Utils.getChannel();
        return channel == null || channel.isEmpty() ? defaultChannel : channel;
    }

    public IExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public IUpdateListener getUpdateListener() {
        return updateListener;
    }

    /**
     * Returns the live internal list, so callers see later setRecommendBeans changes, and their
     * edits to it change this config.
     */
    public List<RecommendBean> getRecommendBeans() {
        return recommendBeans;
    }

    /**
     * Replaces the contents, not the list object, so lists returned earlier by getRecommendBeans
     * stay current; a null argument just empties it.
     */
    public void setRecommendBeans(List<RecommendBean> beans) {
        recommendBeans.clear();
        if (beans != null) {
            recommendBeans.addAll(beans);
        }
    }

    public UpdateInfoLists getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfoLists updateInfo) {
        this.updateInfo = updateInfo;
    }
}
