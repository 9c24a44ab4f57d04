/*
 * URL scheme names, where toString gives "https", "http" or "" for NON.
 */
package com.example.hmo.bns.util;

public enum Scheme {
    HTTPS, HTTP, NON;

    @Override
    public final String toString() {
        if (this == HTTPS) return "https";
        else if (this == HTTP) return "http";
        else return "";
    }
}
