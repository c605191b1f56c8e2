/*
 * Holds the Facebook video lookup result as plain string fields plus a list of per-quality links.
 * The no-argument constructor and getter/setter pairs named after the snake_case fields let a JSON
 * converter fill the object by field name. fb_url is the list that FacebookQualityAdapter
 * displays, and error is a separate string the payload may carry.
 */
package com.pelvetro.appgodand.models;

import java.util.ArrayList;

public class FacebookResponse {

    private String url;
    private String fb_hd;
    private String fb_sd;
    private String play;
    private String fb_title;
    private String image;
    private String id;
    private ArrayList<FacebookVideoLink> fb_url;
    private String error;

    /**
     * Every field starts null and stays null if the payload omits it; FacebookQualityAdapter
     * tolerates a null fb_url by showing no rows.
     */
    public FacebookResponse() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFb_hd() {
        return fb_hd;
    }

    public void setFb_hd(String fb_hd) {
        this.fb_hd = fb_hd;
    }

    public String getFb_sd() {
        return fb_sd;
    }

    public void setFb_sd(String fb_sd) {
        this.fb_sd = fb_sd;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getFb_title() {
        return fb_title;
    }

    public void setFb_title(String fb_title) {
        this.fb_title = fb_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<FacebookVideoLink> getFb_url() {
        return fb_url;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to it show through
     * getFb_url.
     */
    public void setFb_url(ArrayList<FacebookVideoLink> fb_url) {
        this.fb_url = fb_url;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
