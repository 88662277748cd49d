/*
 * Holds one sale record for a network as a mutable bean. It covers the network, referrer, brand
 * and status ids, a disagreeResult text, a remark, the creator and last-modifier ids with their
 * date strings, and a version number. Accessors store and return values as given, with no checks,
 * derived fields or cross-field rules.
 */
package com.example.jereh.model;

public class PhoneNetworkSaleEntity {
    private int networkId;
    private int parentAgent;//推荐人id
    /**
     * Status is a raw int. This class accepts any value and defines no allowed set.
     */
    private int saleStatus;
    private int saleBrandId;
    private String disagreeResult;
    private String remark;
    private int createUserId;
    /**
     * Dates are Strings, so the caller decides the format. Nothing here parses, validates or fills
     * them automatically.
     */
    private String createDate;
    private int lastmodifyUserId;
    private String lastmodifyDate;
    /**
     * Carried as a plain int. This class never increments or compares it, and its value changes
     * only through setVersionId.
     */
    private int versionId;

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getParentAgent() {
        return parentAgent;
    }

    public void setParentAgent(int parentAgent) {
        this.parentAgent = parentAgent;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getSaleBrandId() {
        return saleBrandId;
    }

    public void setSaleBrandId(int saleBrandId) {
        this.saleBrandId = saleBrandId;
    }

    public String getDisagreeResult() {
        return disagreeResult;
    }

    public void setDisagreeResult(String disagreeResult) {
        this.disagreeResult = disagreeResult;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getLastmodifyUserId() {
        return lastmodifyUserId;
    }

    public void setLastmodifyUserId(int lastmodifyUserId) {
        this.lastmodifyUserId = lastmodifyUserId;
    }

    public String getLastmodifyDate() {
        return lastmodifyDate;
    }

    public void setLastmodifyDate(String lastmodifyDate) {
        this.lastmodifyDate = lastmodifyDate;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
