/*
 * Holds the withdraw-page links of the remote config: per-country group links as GroupLinkV2
 * entries plus guide, FAQ and other strings. Every setter returns the same instance, so a config
 * can be filled in one chained expression.
 */
package com.hjq.bean;

import java.util.List;

/**
 * Links of the withdraw pages (groups, guides, FAQ) from the remote config.
 */
public class ConfigInfo {

    private List<GroupLinkV2> groupLinkV2;
    private String arGroupLink;
    private String idGroupLink;
    private String arGuide;
    private String idFaq;
    private String arFaq;
    private String failEmail;

    /**
     * Returns the stored list itself, not a copy; it stays null until a list is stored.
     */
    public List<GroupLinkV2> getGroupLinkV2() {
        return groupLinkV2;
    }

    /**
     * Keeps the caller's list as given, so later changes to that list show through here.
     */
    public ConfigInfo setGroupLinkV2(List<GroupLinkV2> groupLinkV2) {
        this.groupLinkV2 = groupLinkV2;
        return this;
    }

    public ConfigInfo setArGroupLink(String arGroupLink) {
        this.arGroupLink = arGroupLink;
        return this;
    }

    public ConfigInfo setIdGroupLink(String idGroupLink) {
        this.idGroupLink = idGroupLink;
        return this;
    }

    public String getArGuide() {
        return arGuide;
    }

    public ConfigInfo setArGuide(String arGuide) {
        this.arGuide = arGuide;
        return this;
    }

    public String getIdFaq() {
        return idFaq;
    }

    public ConfigInfo setIdFaq(String idFaq) {
        this.idFaq = idFaq;
        return this;
    }

    public String getArFaq() {
        return arFaq;
    }

    public ConfigInfo setArFaq(String arFaq) {
        this.arFaq = arFaq;
        return this;
    }

    public ConfigInfo setFailEmail(String failEmail) {
        this.failEmail = failEmail;
        return this;
    }
}
