/*
 * Logs a news engagement by passing the item and an integer type to the app database singleton.
 * Any exception is swallowed, so a failed write leaves no trace and the caller gets no signal. The
 * class is abstract and holds only a static method, so no instance is ever made.
 */
package com.example.hmo.bns.models;

import android.content.Context;

import java.io.Serializable;

import unnamed.AppDatabase;

/**
 * Learner Tracks News History
 *
 */

public abstract class Learner implements Serializable {

    // Serializable
    public static final long serialVersionUID = 4143639L;

    public static void storeNews(Context context, News news, int type) {
        try {
            AppDatabase.getInstance(context).insertEngagement(news, type);
        }catch (Exception e){
        }
    }
}
