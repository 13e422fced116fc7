package com.amazonaws.ivs.broadcast.experiments;

/**
 * Immutable record of one experiment; version and type are kept but have no accessor here, so only
 * package code reads them.
 */
public class ExperimentData {
    final String id;
    final String assignment;
    final int version;
    final String type;

    public ExperimentData(String id, String assignment, int version, String type) {
        this.id = id;
        this.assignment = assignment;
        this.version = version;
        this.type = type;
    }

    /**
     * @return The assignment (id) for a running experiment.
     */
    public String getAssignment() {
        return assignment;
    }

    /**
     * @return The id or identifier for a running experiment.
     */
    public String getId() {
        return id;
    }
}
