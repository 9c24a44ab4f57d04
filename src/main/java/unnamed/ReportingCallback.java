/*
 * On any result, sets the owner's status reporter to status 2 with reason 22, ignoring both
 * arguments.
 */
package unnamed;

public final class ReportingCallback implements ResultCallback12 {

    public final ReportingController owner;

    public ReportingCallback(ReportingController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(CachePackage cachePackage, FlagValue booleanFlag) {
        StatusReporter reporter = ((ReporterHost) owner.host).reporter;
        reporter.setStatus(2);
        reporter.setReason(22);
    }
}
