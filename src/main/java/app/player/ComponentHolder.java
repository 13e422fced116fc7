package app.player;

// Injector type for RecordFragment; it declares no members.
public interface ComponentHolder {}
