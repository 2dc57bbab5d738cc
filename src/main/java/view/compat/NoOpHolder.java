package view.compat;

/** Empty class. */
public final class NoOpHolder {}
