package unnamed;

public class NamedException extends EmptyMessageException {
    public final String name;

    /**
     * str becomes the name after Checks.checkNotEmpty; str2 is the message.
     */
    public NamedException(String str, String str2) {
        super(str2);
        Checks.checkNotEmpty(str);
        this.name = str;
    }
}
