/*
 * Holds one match-status record as eight settable values. They are ids for the record, sale and
 * member, a text number, a match flag, current and total point counts, and a sale status. Each
 * setter stores its argument unchecked and each getter returns it unchanged.
 */
package com.example.jereh.model;

/**
 * 描述：匹配订单状态信息实体类
 */
public class PhoneMatchStatus {
    private int eitId;
    private String eitNo;
    /**
     * An int flag rather than a boolean, so values other than 0 and 1 are stored exactly as given.
     */
    private int isMatch;
    private int sailId;
    private int mbrId;
    /**
     * currentPoint and totalPoint are independent ints. Nothing keeps current at or below total,
     * and neither is derived from the other.
     */
    private int currentPoint;
    private int totalPoint;
    private int sailStatus;

    public int getEitId() {
        return eitId;
    }

    public void setEitId(int eitId) {
        this.eitId = eitId;
    }

    public String getEitNo() {
        return eitNo;
    }

    public void setEitNo(String eitNo) {
        this.eitNo = eitNo;
    }

    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public int getSailId() {
        return sailId;
    }

    public void setSailId(int sailId) {
        this.sailId = sailId;
    }

    public int getMbrId() {
        return mbrId;
    }

    public void setMbrId(int mbrId) {
        this.mbrId = mbrId;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getSailStatus() {
        return sailStatus;
    }

    public void setSailStatus(int sailStatus) {
        this.sailStatus = sailStatus;
    }

}
