package unnamed;

import com.example.hmo.bns.rooms.model.BnEmoji;

/**
 * Receives the emoji, GIF or sticker tapped in the emoji grid (MultiTypeAdapter mode 11).
 */
public interface EmojiListener {
    void onEmojiSelected(BnEmoji emoji);
}
