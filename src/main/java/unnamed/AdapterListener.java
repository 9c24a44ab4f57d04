package unnamed;

import com.example.hmo.bns.rooms.model.GroupMessage;

/**
 * The chat screen behind a GroupMessageAdapter: told when the adapter starts and ends changing its
 * rows, and when a message is picked for a reply.
 */
public interface AdapterListener {
    void beginUpdate();

    void endUpdate();

    void onMessageSelected(GroupMessage message);
}
