package com.example.hmo.bns.models;

/**
 * Preview of a link pasted into a comment or a post: page title, image and description, as
 * LinkMetaFetcher reads them from the page (or the server's preview).
 */
public class LinkMetaData {
    private String title = "";
    private String image = "";
    private String description = "";

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
