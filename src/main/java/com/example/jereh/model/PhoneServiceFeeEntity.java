/*
 * Holds one fee record as a bean. It covers the audit status, the record, network, confirmation
 * and sale ids, the confirmation and sale numbers, creation and submission date strings, a total
 * amount and an rn value. Setters store and getters return each value as given, with no checks.
 */
package com.example.jereh.model;

public class PhoneServiceFeeEntity {

    private int auditStatus;
    private String createDate;
    private int recordId;
    /**
     * Date strings are not parsed here. Comparing submitDate with createDate as text gives time
     * order only when both share one fixed-width format.
     */
    private String submitDate;
    private String confirmNo;
    private int networkId;
    /**
     * An int, so only whole units fit. A fractional amount such as 12.5 must be converted by the
     * caller before it can be stored, and values beyond 2147483647 cannot be represented.
     */
    private int totalAmount;
    private int confirmId;
    private int rn;
    private int sailId;
    private String sailNo;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getConfirmNo() {
        return confirmNo;
    }

    public void setConfirmNo(String confirmNo) {
        this.confirmNo = confirmNo;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getConfirmId() {
        return confirmId;
    }

    public void setConfirmId(int confirmId) {
        this.confirmId = confirmId;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getSailId() {
        return sailId;
    }

    public void setSailId(int sailId) {
        this.sailId = sailId;
    }

    public String getSailNo() {
        return sailNo;
    }

    public void setSailNo(String sailNo) {
        this.sailNo = sailNo;
    }
}
