package app.player;

// Injector type for BrineRexFragment; it declares no members.
public interface GeneratedComponent {}
