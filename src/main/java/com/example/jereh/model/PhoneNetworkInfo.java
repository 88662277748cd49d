/*
 * Holds a status id, a name and a URL string for one network entry, each behind a plain getter and
 * setter. Fields start as 0 or null until set.
 */
package com.example.jereh.model;

public class PhoneNetworkInfo {
    private int networkStatusId;
    private String networkName;
    private String headUrl;

    public int getNetworkStatusId() {
        return networkStatusId;
    }

    public void setNetworkStatusId(int networkStatusId) {
        this.networkStatusId = networkStatusId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
