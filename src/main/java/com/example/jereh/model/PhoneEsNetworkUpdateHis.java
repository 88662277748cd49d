/*
 * Holds one update request for a network entry as a mutable bean. The entry's own details sit
 * beside the request's fields: brand, province, type, contact, addresses, coordinates, opening
 * days and weekdays, logo number and status on one side, and operation type, request id, agent,
 * prior and audited status, disagreeResult text, service radius and service project on the other.
 * Each getter returns its field and each setter stores its argument without checks, except
 * setServicePorjectName. Callers may therefore fill fields in any order. Unset int and double
 * fields read as 0, and unset strings read as null.
 */
package com.example.jereh.model;

public class PhoneEsNetworkUpdateHis {
    private int brandId;    //经销品牌
    private int networkId;
    private int networkArea;//省份ID
    private int networkTypeId;
    private String networkName;
    private String linkman;
    private String linkmanPhone;
    private String address;
    private String fullAddress;
    private String remark;
    /**
     * Capitalised, unlike every other field. setNetworkNo can assign it without "this." only
     * because its parameter networkNo differs in case, so renaming either one must keep the two
     * names distinct.
     */
    private String NetworkNo;
    private String fax;
    /**
     * Both coordinates are doubles and default to 0.0 when never set. A reader cannot tell an
     * unset coordinate from a real zero.
     */
    private double longitude;
    private double latitude;
    /**
     * dayBegin and dayEnd are Strings while weekBegin and weekEnd are ints. This class checks no
     * format or range for either pair.
     */
    private String dayBegin;
    private int weekBegin;
    private String dayEnd;
    private int weekEnd;
    /**
     * Typed int despite its name, so it holds a number rather than a link string. headUrl is the
     * String-typed URL field in this class.
     */
    private int networkLogoUrl;
    private int networkStatusId;
    /**
     * Dates are kept as plain strings, and no parsing or format check happens here.
     */
    private String createDate;

    private int optType; //申请类型
    /**
     * Defaults to 0 when not set, which callers must not mistake for a real id if 0 is a valid key
     * for them.
     */
    private int updateId;
    private String agentId;
    private String headUrl;
    private String agentName;
    private int updateStatus;//原网点状态
    private int auditStatus; //审核后网点状态
    private String disagreeResult;
    private String servRadius;//服务半径
    /**
     * Kept as a String, unlike the int ids above, so any text the caller supplies is stored
     * unchanged.
     */
    private String servicePorjectId;
    private String servicePorjectName;
    /**
     * Text companion of updateStatus. The two are set separately, and nothing here keeps them
     * consistent.
     */
    private String updateStatusName;

    /**
     * The no-argument constructor leaves every field at its default. This lets code that builds
     * beans reflectively create an instance first and then call the setters.
     */
    public PhoneEsNetworkUpdateHis() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateStatusName() {
        return updateStatusName;
    }

    public void setUpdateStatusName(String updateStatusName) {
        this.updateStatusName = updateStatusName;
    }

    public String getServicePorjectId() {
        return servicePorjectId;
    }

    public void setServicePorjectId(String servicePorjectId) {
        this.servicePorjectId = servicePorjectId;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }


    public String getServicePorjectName() {
        return servicePorjectName;
    }

    // Intentionally ignores the given value
    public void setServicePorjectName(String servicePorjectName) {
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getNetworkNo() {
        return NetworkNo;
    }

    public void setNetworkNo(String networkNo) {
        NetworkNo = networkNo;
    }

    public String getServRadius() {
        return servRadius;
    }

    public void setServRadius(String servRadius) {
        this.servRadius = servRadius;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public int getNetworkLogoUrl() {
        return networkLogoUrl;
    }

    /**
     * Accepts any int, including negatives. No mapping to a link or file is done here.
     */
    public void setNetworkLogoUrl(int networkLogoUrl) {
        this.networkLogoUrl = networkLogoUrl;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public void setLinkmanPhone(String linkmanPhone) {
        this.linkmanPhone = linkmanPhone;
    }

    public int getNetworkStatusId() {
        return networkStatusId;
    }

    public void setNetworkStatusId(int networkStatusId) {
        this.networkStatusId = networkStatusId;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getDayBegin() {
        return dayBegin;
    }

    public void setDayBegin(String dayBegin) {
        this.dayBegin = dayBegin;
    }


    public int getNetworkArea() {
        return networkArea;
    }

    public void setNetworkArea(int networkArea) {
        this.networkArea = networkArea;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getDayEnd() {
        return dayEnd;
    }

    public void setDayEnd(String dayEnd) {
        this.dayEnd = dayEnd;
    }

    public int getWeekEnd() {
        return weekEnd;
    }

    public void setWeekEnd(int weekEnd) {
        this.weekEnd = weekEnd;
    }

    public int getWeekBegin() {
        return weekBegin;
    }
    /**
     * No range check, so any int is accepted as the starting week value, even one larger than
     * weekEnd.
     */
    public void setWeekBegin(int weekBegin) {
        this.weekBegin = weekBegin;
    }
    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkTypeId() {
        return networkTypeId;
    }

    public void setNetworkTypeId(int networkTypeId) {
        this.networkTypeId = networkTypeId;
    }

    public String getDisagreeResult() {
        return disagreeResult;
    }

    public void setDisagreeResult(String disagreeResult) {
        this.disagreeResult = disagreeResult;
    }
}
