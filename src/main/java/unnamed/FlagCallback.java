package unnamed;

/** Told a yes/no answer once it is known (the reels gate after a fetch). */
public interface FlagCallback {
    void onFlag(boolean flag);
}
