package unnamed;

import java.util.ArrayList;

/**
 * One option of the ticket menu (alertPopTicket); action says what a tap does. list holds the
 * options of the menu being built.
 */
public final class TicketMenuItem {
    public static final ArrayList list = new ArrayList();

    public int id;
    public int icon;
    public String title;
    public String subtitle;
    public int action;
}
