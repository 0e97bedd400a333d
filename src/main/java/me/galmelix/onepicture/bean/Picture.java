/*
 * A mutable bean of four int fields and eleven string fields, with one plain getter and setter
 * each, none of which checks or converts its value. Unlike Album it does not implement
 * Serializable, so Java object serialization of an instance throws NotSerializableException.
 */
package me.galmelix.onepicture.bean;

public final class Picture {
    /**
     * The int fields start at zero. albumid is only an int, and nothing here checks it against any
     * Album's id.
     */
    private int albumid;
    private int id;
    private int size;
    private int sort;
    /**
     * Every String field starts empty, so a getter returns an empty string, not null, until a
     * setter stores something else, null included.
     */
    private String author = "";
    private String title = "";
    private String url = "";
    private String content = "";
    private String addtime = "";
    private String thumb = "";
    private String weburl = "";
    private String copyright = "";
    private String type = "";
    private String yourshotlink = "";
    private String pmd5 = "";

    /**
     * Gson creates instances through this no-arg constructor, so the field initializers run and
     * keys missing from the JSON keep the empty-string and zero defaults.
     */
    public Picture() {
    }

    public final String getAddtime() {
        return this.addtime;
    }

    public final int getAlbumid() {
        return this.albumid;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCopyright() {
        return this.copyright;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPmd5() {
        return this.pmd5;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getSort() {
        return this.sort;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getWeburl() {
        return this.weburl;
    }

    public final String getYourshotlink() {
        return this.yourshotlink;
    }

    public final void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public final void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPmd5(String pmd5) {
        this.pmd5 = pmd5;
    }

    /**
     * No unit or range is enforced, so negative values are stored as given.
     */
    public final void setSize(int size) {
        this.size = size;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public final void setYourshotlink(String yourshotlink) {
        this.yourshotlink = yourshotlink;
    }
}
