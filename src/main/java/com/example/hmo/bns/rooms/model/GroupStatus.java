package com.example.hmo.bns.rooms.model;

import android.content.Context;

public enum GroupStatus {
    PRIVATE,
    PUBLIC;

    /**
     * Any constant other than PRIVATE gets the second string, so a newly added constant would
     * display as public.
     */
    public final String getDisplayName(Context context) {
        if (this == com.example.hmo.bns.rooms.model.GroupStatus.PRIVATE) {
            return context.getString(2131953874);
        }
        return context.getString(2131953875);
    }
}
