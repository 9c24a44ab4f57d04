/*
 * Enum of three emoji kinds. getCode maps EMOJI to 1, STICKER to 2 and GIF to 3, so the codes do
 * not follow declaration order.
 */
package com.example.hmo.bns.rooms.model;

public enum EmojiType {
    EMOJI,
    GIF,
    STICKER;

    public final int getCode() {
        EmojiType emoji = EMOJI;
        EmojiType sticker = STICKER;
        EmojiType gif = GIF;
        if (this == emoji) {
            return 1;
        }
        if (this == sticker) {
            return 2;
        }
        return this == gif ? 3 : -1;
    }
}
