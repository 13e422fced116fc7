package app.types;

public final class RefinerDefaults {
    /**
     * Both fields are created once, when this class initializes.
     */
    public static final RefinerDefaults INSTANCE = new RefinerDefaults();
    public static final TypeRefiner refiner = new TypeRefiner();
}
