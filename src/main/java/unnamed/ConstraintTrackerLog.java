package unnamed;

public abstract class ConstraintTrackerLog {
    public static final String tag = WorkLogger.makeTag("ConstraintTracker");
}
