/*
 * Gson-filled Twitter reply carrying either a list of quality options or an error text.
 */
package com.pelvetro.appgodand.models;

import java.util.ArrayList;

public class TwitterResponse {

    private ArrayList<TwitterVideoLink> videos;
    private String error;

    public ArrayList<TwitterVideoLink> getVideos() {
        return videos;
    }

    public String getError() {
        return error;
    }
}
