package unnamed;

public class EmptyMessageException extends Exception {
    public EmptyMessageException() {
    }

    public EmptyMessageException(String str) {
        super(str);
        Checks.checkNotEmpty(str, "Detail message must not be empty");
    }

    public EmptyMessageException(String str, Throwable th) {
        super(str, th);
        Checks.checkNotEmpty(str, "Detail message must not be empty");
    }
}
