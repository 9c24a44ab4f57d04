/*
 * Immutable value holding five network flags. Equality, hashing and text all use every flag, so
 * two states with the same flags act as one key in sets and maps.
 */
package unnamed;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkState)) return false;

        NetworkState that = (NetworkState) other;

        // Flags are compared in declaration order and the method returns at the first mismatch.
        // All five must match for true.
        if (this.isConnected != that.isConnected) return false;
        if (this.isValidated != that.isValidated) return false;
        if (this.isMetered != that.isMetered) return false;
        if (this.isNotRoaming != that.isNotRoaming) return false;
        return this.isBlocked == that.isBlocked;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Each step multiplies the
        // running value by 31 before adding the next flag, in declaration order, so the same flag
        // values in different fields give different hashes.
        int result = Boolean.hashCode(isConnected);
        result = 31 * result + Boolean.hashCode(isValidated);
        result = 31 * result + Boolean.hashCode(isMetered);
        result = 31 * result + Boolean.hashCode(isNotRoaming);
        result = 31 * result + Boolean.hashCode(isBlocked);
        return result;
    }

    @Override
    public String toString() {
        // Lists all five flags by name, for example NetworkState(isConnected=true,
        // isValidated=false, ...).
        return "NetworkState(isConnected=" + isConnected +
                ", isValidated=" + isValidated +
                ", isMetered=" + isMetered +
                ", isNotRoaming=" + isNotRoaming +
                ", isBlocked=" + isBlocked + ")";
    }
}
