/*
 * i69 message type with a bit field and title and summary strings that start empty, plus a default
 * instance registered via i69.t. Its v method chooses by ue0.A(i): 2 gives the field table, 3 a
 * new instance, 4 an m09 on the default, and anything else null.
 */
package unnamed;

public final class SummaryMessage extends i69 {
    private static final SummaryMessage DEFAULT_INSTANCE;

    private int bitField0;
    private String title_ = "";
    private String summary_ = "";

    static {
        SummaryMessage summaryMessage = new SummaryMessage();
        DEFAULT_INSTANCE = summaryMessage;
        i69.t(SummaryMessage.class, summaryMessage);
    }

    @Override
    public final Object v(int i, i69 obj) {
        int kind = ue0.A(i);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new m09(DEFAULT_INSTANCE);
            }
            return new SummaryMessage();
        }
        return new i79(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
