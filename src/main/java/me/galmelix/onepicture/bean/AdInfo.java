/*
 * Holds a set of ad-related values as a mutable bean: five strings for images and a link, three
 * ints and two more strings, each with a plain getter and setter. No method checks or converts its
 * input, so values come back exactly as they were set.
 */
package me.galmelix.onepicture.bean;

public final class AdInfo {
    /**
     * Strings start as empty strings, so getters never return null unless a setter has stored
     * null.
     */
    private String adimg = "";
    private String adimg2 = "";
    private String adimg3 = "";
    private String adimg4 = "";
    private String adurl = "";
    /**
     * Gson, which JsonResponseConverter uses, binds JSON keys to field names, so this field reads
     * a key spelled TimeOut, not the timeOut the setter's parameter suggests.
     */
    private int TimeOut;
    private int timing;
    private int timingoff;
    private String timingpublish = "";
    private String timingoffdate = "";

    public final String getAdimg() {
        return this.adimg;
    }

    public final String getAdimg2() {
        return this.adimg2;
    }

    public final String getAdimg3() {
        return this.adimg3;
    }

    public final String getAdimg4() {
        return this.adimg4;
    }

    public final String getAdurl() {
        return this.adurl;
    }

    public final int getTimeOut() {
        return this.TimeOut;
    }

    public final int getTiming() {
        return this.timing;
    }

    public final int getTimingoff() {
        return this.timingoff;
    }

    public final String getTimingoffdate() {
        return this.timingoffdate;
    }

    public final String getTimingpublish() {
        return this.timingpublish;
    }

    public final void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public final void setAdimg2(String adimg2) {
        this.adimg2 = adimg2;
    }

    public final void setAdimg3(String adimg3) {
        this.adimg3 = adimg3;
    }

    public final void setAdimg4(String adimg4) {
        this.adimg4 = adimg4;
    }

    public final void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public final void setTimeOut(int timeOut) {
        this.TimeOut = timeOut;
    }

    public final void setTiming(int timing) {
        this.timing = timing;
    }

    public final void setTimingoff(int timingoff) {
        this.timingoff = timingoff;
    }

    public final void setTimingoffdate(String timingoffdate) {
        this.timingoffdate = timingoffdate;
    }

    public final void setTimingpublish(String timingpublish) {
        this.timingpublish = timingpublish;
    }
}
