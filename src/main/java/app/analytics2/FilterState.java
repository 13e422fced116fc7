/*
 * Accumulates filter outcomes for one app id and serializes them into a C0_2 message. applyRecord
 * folds each FilterResult into two BitSets of filter ids, a map of the latest event time per
 * filter and a map of per-filter timestamp lists, all kept in whole seconds. buildProto then
 * writes the index, the complete flag, any previous R0_2 and a results message holding the two bit
 * lists, one entry per stored latest time and one sequence entry per filter id. The two-argument
 * constructor starts empty with complete true; the restoring constructor takes earlier state and
 * sets complete false.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.f3;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FilterState {
    /**
     * Null after the two-argument constructor; buildProto sets it on the message only when
     * non-null.
     */
    public com.google.android.gms.internal.measurement.R0_2 previousConfig;
    public final DelegatingRunnable host;
    public final String appId;
    public final boolean complete;
    /**
     * Filter id to the largest event time seen, in seconds.
     */
    public final Map lastTimestamps;
    public final BitSet enabledFilters;
    public final BitSet disabledFilters;
    /**
     * Filter id to a list of timestamps in seconds; applyRecord creates each list on first use.
     */
    public final v.e_2 timestampLists;

    public final com.google.android.gms.internal.measurement.C0_2 buildProto(final int idx) {
        final F1_2 builder = com.google.android.gms.internal.measurement.C0_2.m();
        // The same O check and f() call precede every setter on every builder in this method; a
        // new setter call needs the guard too.
        if (builder.O) {
            builder.f();
            builder.O = false;
        }
        com.google.android.gms.internal.measurement.C0_2.p((com.google.android.gms.internal.measurement.C0_2) builder.N, idx);
        if (builder.O) {
            builder.f();
            builder.O = false;
        }
        com.google.android.gms.internal.measurement.C0_2.s((com.google.android.gms.internal.measurement.C0_2) builder.N, complete);
        final com.google.android.gms.internal.measurement.R0_2 previousConfig = this.previousConfig;
        if (previousConfig != null) {
            if (builder.O) {
                builder.f();
                builder.O = false;
            }
            com.google.android.gms.internal.measurement.C0_2.r((com.google.android.gms.internal.measurement.C0_2) builder.N, previousConfig);
        }
        final F1_2 resultsBuilder = com.google.android.gms.internal.measurement.R0_2.q();
        // Both BitSets are turned into lists by Conversions.bitSetToList and stored whole on the
        // results builder.
        final ArrayList enabledList = Conversions.bitSetToList(enabledFilters);
        if (resultsBuilder.O) {
            resultsBuilder.f();
            resultsBuilder.O = false;
        }
        com.google.android.gms.internal.measurement.R0_2.z((com.google.android.gms.internal.measurement.R0_2)resultsBuilder.N, enabledList);
        final ArrayList disabledList = Conversions.bitSetToList(disabledFilters);
        if (resultsBuilder.O) {
            resultsBuilder.f();
            resultsBuilder.O = false;
        }
        com.google.android.gms.internal.measurement.R0_2.x((com.google.android.gms.internal.measurement.R0_2)resultsBuilder.N, disabledList);
        final Map timestamps = this.lastTimestamps;
        Object timestampProtos;
        // A null map leaves the timestamp entries unset, while a null sequence map below still
        // writes an empty list.
        if (timestamps == null) {
            timestampProtos = null;
        }
        else {
            timestampProtos = new ArrayList(timestamps.size());
            final Iterator iterator = timestamps.keySet().iterator();
            while (iterator.hasNext()) {
                final int intValue = (int)iterator.next();
                final Long timestamp = (Long)this.lastTimestamps.get(intValue);
                // Ids whose stored value is null produce no entry, so the entry count can be below
                // the map size.
                if (timestamp != null) {
                    final F1_2 entryBuilder = com.google.android.gms.internal.measurement.E0_2.n();
                    if (entryBuilder.O) {
                        entryBuilder.f();
                        entryBuilder.O = false;
                    }
                    com.google.android.gms.internal.measurement.E0_2.o((com.google.android.gms.internal.measurement.E0_2)entryBuilder.N, intValue);
                    final long longValue = timestamp;
                    if (entryBuilder.O) {
                        entryBuilder.f();
                        entryBuilder.O = false;
                    }
                    com.google.android.gms.internal.measurement.E0_2.p((com.google.android.gms.internal.measurement.E0_2)entryBuilder.N, longValue);
                    ((ArrayList)timestampProtos).add((com.google.android.gms.internal.measurement.E0_2)entryBuilder.d());
                }
            }
        }
        if (timestampProtos != null) {
            if (resultsBuilder.O) {
                resultsBuilder.f();
                resultsBuilder.O = false;
            }
            com.google.android.gms.internal.measurement.R0_2.B((com.google.android.gms.internal.measurement.R0_2)resultsBuilder.N, (java.util.List)timestampProtos);
        }
        final v.e_2 sequences = this.timestampLists;
        Object sequenceProtos;
        if (sequences == null) {
            sequenceProtos = Collections.emptyList();
        }
        else {
            sequenceProtos = new ArrayList(sequences.O);
            final Iterator iterator = sequences.keySet().iterator();
            while (iterator.hasNext()) {
                final int filterId = (int)iterator.next();
                final F1_2 sequenceBuilder = com.google.android.gms.internal.measurement.T0_2.o();
                if (sequenceBuilder.O) {
                    sequenceBuilder.f();
                    sequenceBuilder.O = false;
                }
                com.google.android.gms.internal.measurement.T0_2.q((com.google.android.gms.internal.measurement.T0_2)sequenceBuilder.N, filterId);
                final List list = (List)this.timestampLists.get(filterId);
                // A filter id with a null list still yields an entry carrying only its id.
                if (list != null) {
                    // Sorting happens in place on the stored list, so the state itself is left in
                    // ascending order; [9, 3, 5] becomes [3, 5, 9].
                    Collections.sort((List<Comparable>)list);
                    if (sequenceBuilder.O) {
                        sequenceBuilder.f();
                        sequenceBuilder.O = false;
                    }
                    com.google.android.gms.internal.measurement.T0_2.r((com.google.android.gms.internal.measurement.T0_2)sequenceBuilder.N, (java.util.List)list);
                }
                ((ArrayList)sequenceProtos).add((com.google.android.gms.internal.measurement.T0_2)sequenceBuilder.d());
            }
        }
        if (resultsBuilder.O) {
            resultsBuilder.f();
            resultsBuilder.O = false;
        }
        com.google.android.gms.internal.measurement.R0_2.E((com.google.android.gms.internal.measurement.R0_2)resultsBuilder.N, (java.util.List)sequenceProtos);
        if (builder.O) {
            builder.f();
            builder.O = false;
        }
        // The results message is built and attached last, after all its lists are set.
        com.google.android.gms.internal.measurement.C0_2.q((com.google.android.gms.internal.measurement.C0_2)builder.N, (com.google.android.gms.internal.measurement.R0_2)resultsBuilder.d());
        return (com.google.android.gms.internal.measurement.C0_2)builder.d();
    }

    /**
     * Null fields in the record leave the matching state untouched, so one record can update any
     * subset of the four structures.
     */
    public final void applyRecord(final FilterResult record) {
        final int filterId = record.getFilterId();
        final Boolean disabled = record.disabledState;
        if (disabled != null) {
            // set(id, value) sets the bit for true and clears it for false.
            disabledFilters.set(filterId, (boolean)disabled);
        }
        final Boolean enabled = record.enabledState;
        if (enabled != null) {
            enabledFilters.set(filterId, (boolean)enabled);
        }
        if (record.eventTimestamp != null) {
            final Integer key = filterId;
            final Map lastTimestamps = this.lastTimestamps;
            final Long previous = (Long)lastTimestamps.get(key);
            // Milliseconds become seconds by integer division, so 1699999 ms is stored as 1699.
            // Only a strictly larger value replaces the old one; equal or older times are dropped.
            final long seconds = record.eventTimestamp / 1000L;
            if (previous == null || seconds > previous) {
                lastTimestamps.put(key, seconds);
            }
        }
        if (record.sequenceTimestamp != null) {
            final v.e_2 timestampLists = this.timestampLists;
            final Integer key = filterId;
            Object timestamps;
            // The list is created lazily and stored in the map before any clearing or adding.
            if ((timestamps = timestampLists.get(key)) == null) {
                timestamps = new ArrayList();
                timestampLists.put(key, timestamps);
            }
            // A new sequence drops earlier timestamps before the current one is added.
            if (record.startsNewSequence()) {
                ((List)timestamps).clear();
            }
            f3.a();
            final DelegatingRunnable host = this.host;
            // With the flag on, a new session clears the list as well.
            if (((FeedbackDialog)host.owner).config.isEnabled(this.appId, LiveClassFetcher.DISTINCT_TIMESTAMPS_FLAG) && record.startsNewSession()) {
                ((List)timestamps).clear();
            }
            f3.a();
            // With the flag on, each timestamp is kept only once per filter.
            if (((FeedbackDialog)host.owner).config.isEnabled(this.appId, LiveClassFetcher.DISTINCT_TIMESTAMPS_FLAG)) {
                // Distinctness is judged after the seconds conversion: 5000 ms and 5999 ms both
                // become 5, so only the first is kept.
                final Long seconds = record.sequenceTimestamp / 1000L;
                if (!((List)timestamps).contains(seconds)) {
                    ((List<Long>)timestamps).add(seconds);
                }
            }
            else {
                ((List<Long>)timestamps).add(record.sequenceTimestamp / 1000L);
            }
        }
    }

    /**
     * Empty sets and maps, no previous config, and complete set to true.
     */
    public FilterState(final DelegatingRunnable host, final String appId) {
        this.host = host;
        this.appId = appId;
        this.complete = true;
        this.enabledFilters = new BitSet();
        this.disabledFilters = new BitSet();
        this.lastTimestamps = new v.e_2(0, 0);
        this.timestampLists = new v.e_2(0, 0);
    }

    /**
     * The BitSets and the last-time map are kept by reference, so later applyRecord calls change
     * the caller's objects. The timestampLists parameter holds one Long per filter id; each
     * becomes a new one-element list in a new map, and the parameter map itself is not kept.
     */
    public FilterState(final DelegatingRunnable host, final String appId, final com.google.android.gms.internal.measurement.R0_2 previousConfig, final BitSet enabledFilters, final BitSet disabledFilters, final v.e_2 lastTimestamps, final v.e_2 timestampLists) {
        this.host = host;
        this.appId = appId;
        this.enabledFilters = enabledFilters;
        this.disabledFilters = disabledFilters;
        this.lastTimestamps = lastTimestamps;
        this.timestampLists = new v.e_2(0, 0);
        final Iterator iterator = timestampLists.keySet().iterator();
        while (iterator.hasNext()) {
            final int filterId = (int)iterator.next();
            final ArrayList list = new ArrayList();
            list.add((Long)timestampLists.get(filterId));
            this.timestampLists.put(filterId, (java.lang.Object)list);
        }
        // complete is false for restored state, and buildProto writes that value into the message.
        this.complete = false;
        this.previousConfig = previousConfig;
    }
}
