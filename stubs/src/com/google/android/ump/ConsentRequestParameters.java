// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform), because the UMP SDK
// is not served here: the parameters of a consent information update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
