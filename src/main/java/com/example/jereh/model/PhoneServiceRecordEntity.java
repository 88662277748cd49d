/*
 * Holds one service record as a mutable bean. It covers the service, shop, reason and version ids,
 * a service number, before and after picture strings, deal and cancel explanations, time and date
 * strings, item name and location text, cancel role, creator and modifier ids, member id, item and
 * deal status, and integer coordinates. Getters and setters pass values through unchanged. Unset
 * ints read as 0 and strings as null.
 */
package com.example.jereh.model;

/**
 * 电子服务记录表
 */
public class PhoneServiceRecordEntity {
    private int serviceId;
    private int shopId;
    private int reasonId;
    private int versionId;

    private String serviceNo;
    /**
     * Picture fields here are Strings. PhoneEsServiceRecordEntity instead keeps an int dealPic and
     * a list of attachments, so mapping between the two needs explicit conversion.
     */
    private String dealBeforePic;
    private String dealAfterPic;
    private String dealExplain;
    private String cancelExplain;
    private String finishTime;
    private String createDate;
    private String lastmodifyDate;
    private String receiveTime;
    private String serviceItemName;
    private String location;

    /**
     * Stored as a raw int with no allowed set defined here. It defaults to 0 when the record was
     * never cancelled through setCancelRole.
     */
    private int cancelRole;
    private int createUserId;
    private int lastmodifyUserId;
    /**
     * Coordinates are ints. Assigning a double needs a cast, which truncates toward zero: 117.28
     * becomes 117 and -0.5 becomes 0, so fractional degrees are lost.
     */
    private int longitude;
    private int latitude;
    private int mbrId;

    private int serviceItem;
    /**
     * Unlike the other record classes, this class has an item name field but no text companion for
     * dealStatus. Any display name must come from elsewhere.
     */
    private int dealStatus;


    public int getShopId() {
        return shopId;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getMbrId() {
        return mbrId;
    }

    public void setMbrId(int mbrId) {
        this.mbrId = mbrId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(int seviceItem) {
        this.serviceItem = seviceItem;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getDealExplain() {
        return dealExplain;
    }

    public void setDealExplain(String dealExplain) {
        this.dealExplain = dealExplain;
    }

    public String getDealBeforePic() {
        return dealBeforePic;
    }

    public void setDealBeforePic(String dealBeforePic) {
        this.dealBeforePic = dealBeforePic;
    }

    public String getDealAfterPic() {
        return dealAfterPic;
    }

    public void setDealAfterPic(String dealAfterPic) {
        this.dealAfterPic = dealAfterPic;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getCancelRole() {
        return cancelRole;
    }

    public void setCancelRole(int cancelRole) {
        this.cancelRole = cancelRole;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getCancelExplain() {
        return cancelExplain;
    }

    public void setCancelExplain(String cancelExplain) {
        this.cancelExplain = cancelExplain;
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

    /**
     * Plain int that this class never increments or checks. Only setVersionId changes it.
     */
    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
