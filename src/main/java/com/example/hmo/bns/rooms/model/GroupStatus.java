/*
 * Two-value room visibility enum. getDisplayName returns the localized room_status_private string
 * for PRIVATE and room_status_public for every other value.
 */
package com.example.hmo.bns.rooms.model;

import android.content.Context;
import com.example.hmo.bns.R;

public enum GroupStatus {
    PRIVATE,
    PUBLIC;

    public final String getDisplayName(Context context) {
        if (this == com.example.hmo.bns.rooms.model.GroupStatus.PRIVATE) {
            return context.getString(R.string.room_status_private);
        }
        return context.getString(R.string.room_status_public);
    }
}
