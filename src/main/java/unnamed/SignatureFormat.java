package unnamed;

public enum SignatureFormat {
    /**
     * IEEE P1363 signature encoding.
     */
    IEEE_P1363,

    /**
     * DER encoded signature.
     */
    DER
}
