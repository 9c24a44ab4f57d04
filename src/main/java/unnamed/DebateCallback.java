/*
 * Callback contract for panel lifecycle events, errors and actions, plus lookup by name and
 * release; because it extends IInterface, implementers must also supply asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface DebateCallback extends IInterface {
    void onPanelShown(DebatePanel panel);

    void onPanelHidden(DebatePanel panel);

    void onPanelUpdated(DebatePanel panel);

    void onPanelTextChanged(DebatePanel panel, String text);

    void onPanelAction(PanelAction action);

    void onPanelError(PanelError error, int code);

    void onPanelDismissed(DebatePanel panel);

    DebatePanel getPanel(String name);

    void release();
}
