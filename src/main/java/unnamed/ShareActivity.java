package unnamed;

import com.example.hmo.bns.models.ShareItem;

/**
 * Receives the share target tapped in the share grid (MultiTypeAdapter mode 14).
 */
public interface ShareActivity {
    void incrementShareCount(ShareItem item);
}
