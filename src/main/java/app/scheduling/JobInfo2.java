/*
 * Immutable snapshot of a JobBuilder's seven fields with value-based equals, hashCode and
 * toString. The constructor copies each field once, so later assignments to the builder do not
 * change the snapshot. equals compares the primitive fields first and then the callback and tag
 * with Objects.equals; hashCode mixes all seven fields through a chain of multiplications by 31,
 * with EnumMappers.hashMix folding in the tag's string form.
 */
package app.scheduling;

import in.quaralix.prep.data.remote.EnumMappers;

import java.util.Objects;

public final class JobInfo2 {

    public final int jobId;
    public final int jobType;
    public final JobCallback jobScheduledCallback;
    public final String periodicTaskTag;
    public final boolean requireCharging;
    public final int networkType;
    public final long intervalMillis;

    public JobInfo2(JobBuilder builder) {
        this.jobId = builder.jobId;
        this.jobType = builder.jobType;
        this.jobScheduledCallback = builder.callback;
        this.periodicTaskTag = builder.periodicTaskTag;
        this.requireCharging = builder.requireCharging;
        this.networkType = builder.networkType;
        this.intervalMillis = builder.intervalMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class; null is never equal.
        if (obj == null || obj.getClass() != JobInfo2.class) {
            return false;
        }
        JobInfo2 jobB = (JobInfo2) obj;
        if (this.jobId != jobB.jobId) {
            return false;
        }
        if (this.jobType != jobB.jobType) {
            return false;
        }
        if (this.requireCharging != jobB.requireCharging) {
            return false;
        }
        if (this.networkType != jobB.networkType) {
            return false;
        }
        if (this.intervalMillis != jobB.intervalMillis) {
            return false;
        }
        // The callback and tag may be null here,
        // as toString also allows both to be null.
        if (!Objects.equals(this.jobScheduledCallback, jobB.jobScheduledCallback)) {
            return false;
        }
        return Objects.equals(this.periodicTaskTag, jobB.periodicTaskTag);
    }

    @Override
    public final int hashCode() {
        // Example: jobId 1 and jobType 2 give (31 + 2) * 31 = 1023.
        int result = ((this.jobId * 31) + this.jobType) * 31;
        // String.valueOf turns a null tag into "null", so a null tag and the tag "null" hash alike
        // even though equals tells them apart.
        int result2 = ((EnumMappers.hashMix((Objects.hashCode(this.jobScheduledCallback) + result) * 31, 31, String.valueOf(this.periodicTaskTag))
                + (this.requireCharging ? 1 : 0)) * 31 + this.networkType) * 961;
        long j = this.intervalMillis;
        // The long is folded into an int by XORing its two halves, for example 5 stays 5; the int
        // arithmetic wraps silently on overflow, and the constant 60000 matches
        // initialDelayInMillis in toString.
        return (result2 + (int) (j ^ (j >>> 32))) * 31 + 60000;
    }

    @Override
    public final String toString() {
        // A null callback or tag prints as " null" with a leading space; isPeriodic,
        // initialDelayInMillis and flexInMillis are fixed text, not fields.
        return "Job{"
                + "jobId=" + this.jobId
                + ", jobType=" + this.jobType
                + ", jobScheduledCallback="
                + (this.jobScheduledCallback == null ? " null" : this.jobScheduledCallback)
                + ", periodicTaskTag='"
                + (this.periodicTaskTag == null ? " null" : this.periodicTaskTag)
                + ", requireCharging=" + this.requireCharging
                + ", networkType=" + this.networkType
                + ", isPeriodic=false"
                + ", intervalMillis=" + this.intervalMillis
                + ", initialDelayInMillis=60000"
                + ", flexInMillis= null"
                + '}';
    }
}
