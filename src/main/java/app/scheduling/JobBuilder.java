/*
 * Mutable holder of job settings, read field by field by JobInfo2's constructor.
 */
package app.scheduling;

public final class JobBuilder {

  public int jobId;
  public int jobType;
  public JobCallback callback;
  public String periodicTaskTag;
  public boolean requireCharging;
  public int networkType;
  public long intervalMillis;
}
