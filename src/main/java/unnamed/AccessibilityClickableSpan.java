/*
 * A clickable text span that, when tapped, asks the host's nodeInfo to perform a fixed
 * accessibility action, passing this span's id in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityHelper host;
    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityHelper host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        // Both the action and the span id are fixed at construction, so each tap sends the same
        // request.
        this.host.nodeInfo.performAction(this.action, bundle);
    }
}
