/*
 * Carries one service record as a mutable bean. It holds ids for the record, member, creator,
 * modifier, department, company and network, plus the item and deal status with their display
 * names. It also holds time stamps as strings, cancellation details, coordinates, a rating and a
 * list of attachments. Getters return fields directly and setters overwrite them without checks,
 * so the record can be filled in any order. Unset ints read as 0, doubles as 0.0, and strings and
 * the list as null.
 */
package com.example.jereh.model;

import java.util.List;

/**
 * 电子服务记录表
 */
public class PhoneEsServiceRecordEntity {
    private static final long serialVersionUID = 1L;

    private int serviceId;
    private String serviceNo;
    /**
     * All time values are Strings, so sorting them compares text. That matches time order only if
     * every value uses one fixed-width format: for example, "2023-9-01" sorts after "2023-10-01"
     * because '9' is greater than '1'.
     */
    private String receiveTime;
    private String cancelExplain;
    private String createDate;
    private String lastModifyDate;
    private String finishTime;
    private String dealExplain;
    private String location;
    /**
     * Display text for dealStatus, set independently. Nothing here derives one from the other, so
     * after setDealStatus the name keeps its old value until setDealStatusName is also called.
     */
    private String dealStatusName;
    private String serviceItemName;

    private int serviceItem;
    private int dealStatus;
    /**
     * An int, not an image path. Attached entries are held separately in attachList.
     */
    private int dealPic;
    private int mbrId;
    private int createUserId;
    private int cancelRole;
    /**
     * Coordinates are doubles here, while PhoneNewHelp holds them as Strings and
     * PhoneServiceRecordEntity as ints. Moving values between these classes therefore needs an
     * explicit conversion.
     */
    private double latitude;
    private double longitude;
    private int cancelReasonId;
    private int lastModifyUserId;
    private int deptId;
    private int companyId;
    private int networkId;

    private int cmtRank;//服务质量评价
    /**
     * Null until setAttachList is called. The setter keeps the caller's list reference and the
     * getter returns that same reference, so a change made through either side is visible to the
     * other.
     */
    private List<PhoneImgListEntity> attachList;


    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public String getDealStatusName() {
        return dealStatusName;
    }

    public void setDealStatusName(String dealStatusName) {
        this.dealStatusName = dealStatusName;
    }

    public List<PhoneImgListEntity> getAttachList() {
        return attachList;
    }

    /**
     * Stores null as readily as a list, so callers that iterate the result of getAttachList should
     * expect null.
     */
    public void setAttachList(List<PhoneImgListEntity> attachList) {
        this.attachList = attachList;
    }

    public int getCmtRank() {
        return cmtRank;
    }

    public void setCmtRank(int cmtRank) {
        this.cmtRank = cmtRank;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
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

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getDealPic() {
        return dealPic;
    }

    public void setDealPic(int dealPic) {
        this.dealPic = dealPic;
    }

    public int getCancelRole() {
        return cancelRole;
    }

    public void setCancelRole(int cancelRole) {
        this.cancelRole = cancelRole;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getDealExplain() {
        return dealExplain;
    }

    public void setDealExplain(String dealExplain) {
        this.dealExplain = dealExplain;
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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMbrId() {
        return mbrId;
    }

    public void setMbrId(int mbrId) {
        this.mbrId = mbrId;
    }

    public int getCancelReasonId() {
        return cancelReasonId;
    }

    public void setCancelReasonId(int cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(int serviceItem) {
        this.serviceItem = serviceItem;
    }

    public int getLastModifyUserId() {
        return lastModifyUserId;
    }

    public void setLastModifyUserId(int lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
