package unnamed;

/**
 * A community note on an article, as parsed by NewsApi.parseReview. error holds the server's
 * refusal code ("own_comment", "too_short", "limit", "duplicate") when a note is not accepted.
 */
public final class Review {
    public int id;
    public String error = "";
}
