/*
 * Implements na2 by pairing an EmojiCompatInitializer with a qa2 value.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitializerCallback implements na2{
    public final EmojiCompatInitializer initializer;
    public final qa2 config;
    /**
     * Both values are stored as given and never change afterwards.
     */
    public EmojiInitializerCallback(EmojiCompatInitializer emojiCompatInitializer2, qa2 config) {
        this.initializer = emojiCompatInitializer2;
        this.config = config;
    }
}
