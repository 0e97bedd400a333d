/*
 * A serializable mutable bean with an int id, several string fields and three more int fields (ds,
 * timing, sort), each behind a plain getter and setter that neither checks nor converts its value.
 * Every field is an int or a String, so Java object serialization can write any instance.
 */
package me.galmelix.onepicture.bean;

import java.io.Serializable;

public final class Album implements Serializable {
    private int id;
    /**
     * String fields start empty, so getters return non-null until a setter stores null.
     */
    private String title = "";
    private String url = "";
    private String addtime = "";
    private String adshow = "";
    private String fabu = "";
    private String amd5 = "";
    /**
     * ds and timing start at 1, unlike id and sort at 0. Gson builds objects through the no-arg
     * constructor, so a JSON object lacking these keys keeps 1.
     */
    private int ds = 1;
    private int timing = 1;
    private String timingpublish = "";
    private int sort;

    public Album() {
    }

    public final String getAddtime() {
        return this.addtime;
    }

    public final String getAdshow() {
        return this.adshow;
    }

    public final String getAmd5() {
        return this.amd5;
    }

    public final int getDs() {
        return this.ds;
    }

    public final String getFabu() {
        return this.fabu;
    }

    public final int getId() {
        return this.id;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getTiming() {
        return this.timing;
    }

    public final String getTimingpublish() {
        return this.timingpublish;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public final void setAdshow(String adshow) {
        this.adshow = adshow;
    }

    public final void setAmd5(String amd5) {
        this.amd5 = amd5;
    }

    public final void setDs(int ds) {
        this.ds = ds;
    }

    public final void setFabu(String fabu) {
        this.fabu = fabu;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setTiming(int timing) {
        this.timing = timing;
    }

    public final void setTimingpublish(String timingpublish) {
        this.timingpublish = timingpublish;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
