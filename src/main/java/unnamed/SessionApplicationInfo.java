/*
 * Value object that pairs an app id with AndroidAppInfo. Device model, OS release, SDK version and
 * log environment come from Build fields and constants instead of instance fields. Because those
 * parts are the same for every instance in a process, equality and hashing in effect depend on
 * appId and androidAppInfo.
 */
package unnamed;

import android.os.Build;

public final class SessionApplicationInfo {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public SessionApplicationInfo(String appId, AndroidAppInfo androidAppInfo) {
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionApplicationInfo)) {
            return false;
        }
        SessionApplicationInfo sessionApplicationInfo = (SessionApplicationInfo) obj;
        return Equality.areEqual(this.appId, sessionApplicationInfo.appId) && Equality.areEqual(Build.MODEL, Build.MODEL) && Equality.areEqual(Build.VERSION.RELEASE, Build.VERSION.RELEASE) && this.androidAppInfo.equals(sessionApplicationInfo.androidAppInfo);
    }

    /**
     * appId and androidAppInfo must be non-null, because hashCode dereferences both directly.
     */
    @Override
    public final int hashCode() {
        // 49441081 is the hash code of the session SDK version "4.0.1"
        return (HashCodes.combine(((this.appId.hashCode() * 31 + Build.MODEL.hashCode()) * 31 + 49441081) * 31, 31, Build.VERSION.RELEASE) + LogEnvironments.LOG_ENVIRONMENT_PROD.hashCode()) * 31 + this.androidAppInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=4.0.1, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironments.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ')';
    }
}
