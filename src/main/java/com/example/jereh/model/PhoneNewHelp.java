/*
 * Holds one help or service entry for display. It covers the number, receive, create and finish
 * times, location text with coordinates, item and deal status with their names, member mobile and
 * name, a dealPic value and a rating. Every member is a getter/setter pair with no logic. Unlike
 * the other service-record classes here, longitude and latitude are Strings, so they keep whatever
 * text the caller supplies.
 */
package com.example.jereh.model;

public class PhoneNewHelp {
    private String serviceNo;
    private String receiveTime;
    /**
     * Coordinates are Strings, not numbers. A value such as "117.2" must be parsed by the caller
     * before any arithmetic, and an unset value reads as null rather than 0.
     */
    private String longitude;
    private String latitude;
    private String location;
    /**
     * Set separately from dealStatus. If only one of them is updated, the text and the number can
     * disagree.
     */
    private String dealStatusName;
    private String serviceItemName;
    private String mbrMobile;
    private String mbrName;
    private String createDate;
    private String finishTime;

    private int serviceItem;
    private int serviceId;
    /**
     * Unset int fields read as 0, so a freshly built instance reports status 0 and item 0.
     */
    private int dealStatus;
    private int dealPic;
    private int cmtRank;//服务质量评价

    public int getCmtRank() {
        return cmtRank;
    }

    public void setCmtRank(int cmtRank) {
        this.cmtRank = cmtRank;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDealPic() {
        return dealPic;
    }

    public void setDealPic(int dealPic) {
        this.dealPic = dealPic;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getDealStatusName() {
        return dealStatusName;
    }

    public void setDealStatusName(String dealStatusName) {
        this.dealStatusName = dealStatusName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Stores the text without parsing, so malformed or empty strings are accepted here and only
     * fail wherever they are later converted.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMbrMobile() {
        return mbrMobile;
    }

    public void setMbrMobile(String mbrMobile) {
        this.mbrMobile = mbrMobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMbrName() {
        return mbrName;
    }

    public void setMbrName(String mbrName) {
        this.mbrName = mbrName;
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

    public void setServiceItem(int serviceItem) {
        this.serviceItem = serviceItem;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }
}
