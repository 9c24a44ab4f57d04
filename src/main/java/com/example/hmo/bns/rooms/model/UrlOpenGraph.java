/*
 * Plain serializable holder of six strings. Each field has a getter and a setter that do no
 * checks, so any field may be null. toString lists all six fields in declaration order.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

/**
 * The Open Graph preview of a link: page url, image, title, description, domain and favicon.
 */
public class UrlOpenGraph implements Serializable {
    private String url;
    private String image;
    private String title;
    private String description;
    private String domain;
    private String favicon;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDomain() {
        return domain;
    }

    public final void setDomain(String domain) {
        this.domain = domain;
    }

    public final String getFavicon() {
        return favicon;
    }

    public final void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    @Override
    public String toString() {
        // Null fields print as "null", for example "UrlOpenGraph(url=null, image=null, ...)".
        return "UrlOpenGraph(url=" + url + ", image=" + image + ", title=" + title + ", description=" + description
                + ", domain=" + domain + ", favicon=" + favicon + ")";
    }
}
