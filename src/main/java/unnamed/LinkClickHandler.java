package unnamed;

import android.widget.TextView;

/**
 * Tap on a link in a member's text message (kind 27 plain, 28 quoting, 29 quoting with avatar):
 * the chat adapter opens it.
 */
public final class LinkClickHandler implements LinkStyler.ClickListener {
    public final Object holder;
    public final int kind;

    public LinkClickHandler(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onClick(TextView view, String url) {
        GroupMessageAdapter adapter;
        switch (this.kind) {
            case 27:
                adapter = ((MemberTextHolder) this.holder).adapter;
                break;
            case 28:
                adapter = ((MemberTextQuoteHolder) this.holder).adapter;
                break;
            default:
                adapter = ((MemberTextQuoteAvatarHolder) this.holder).adapter;
                break;
        }
        adapter.openLink(url);
        return true;
    }
}
