/*
 * One Twitter quality option filled by Gson; the activity downloads its url when its row is
 * tapped.
 */
package com.pelvetro.appgodand.models;

public class TwitterVideoLink {

    private String quality;
    private String size;
    private String url;

    public String getQuality() {
        return quality;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
