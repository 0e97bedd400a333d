/*
 * Holds one page of Album results with page, pagecount and total counters and plain accessors.
 */
package me.galmelix.onepicture.bean;

import java.util.ArrayList;

public final class Page {
    /**
     * Starts as an empty list. getAlbum hands back this same list, so a caller's changes show in
     * this Page, and setAlbum swaps the reference without copying.
     */
    private ArrayList<Album> album = new ArrayList<>();
    private int page;
    private int pagecount;
    private int total;

    public Page() {
    }

    public final ArrayList<Album> getAlbum() {
        return this.album;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPagecount() {
        return this.pagecount;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setAlbum(ArrayList<Album> album) {
        this.album = album;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
