/*
 * Gson-filled Instagram reply carrying either a direct video link or an error text.
 */
package com.pelvetro.appgodand.models;

public class InstagramResponse {

    private String video;
    private String error;

    public String getVideo() {
        return video;
    }

    public String getError() {
        return error;
    }
}
