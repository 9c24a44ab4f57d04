package unnamed;

import java.util.ArrayList;

/**
 * One option of the ticket message menu (alertPopMessageTicket): id 1 deletes the message, 2
 * closes the menu. list holds the options of the menu being built.
 */
public final class MessageMenuItem {
    public static final ArrayList list = new ArrayList();

    public int id;
    public int icon;
    public String title;
    public String subtitle;
}
