/*
 * Holds three values, an int id and two strings, behind a plain getter and setter each. A new
 * instance reads 0 and null until the setters run.
 */
package com.example.jereh.model;

public class PhoneGzltInfoEntity {
    private int gzltId;
    private String gzltPhone;
    private String gzltAddress;

    public int getGzltId() {
        return gzltId;
    }

    public void setGzltId(int gzltId) {
        this.gzltId = gzltId;
    }

    public String getGzltPhone() {
        return gzltPhone;
    }

    public void setGzltPhone(String gzltPhone) {
        this.gzltPhone = gzltPhone;
    }

    public String getGzltAddress() {
        return gzltAddress;
    }

    public void setGzltAddress(String gzltAddress) {
        this.gzltAddress = gzltAddress;
    }
}
