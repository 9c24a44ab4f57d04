/*
 * Three language constants whose toString gives lowercase two-letter codes, with EN taking the
 * default branch.
 */
package com.example.hmo.bns.models;

public enum Language {

    EN, FR, AR;


    @Override
    public final String toString() {
        String result = "en";
        if (this == AR) {
            result = "ar";
        } else if (this == FR) {
            result = "fr";
        }

        return result;
    }

}
