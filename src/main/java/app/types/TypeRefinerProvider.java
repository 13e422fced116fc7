package app.types;

public interface TypeRefinerProvider {
    /**
     * Implicitly static and final, and set once when this interface initializes.
     */
    TypeRefiner refiner = createRefiner();

    static TypeRefiner createRefiner() {
        RefinerProvider.defaults.getClass();
        return RefinerDefaults.refiner;
    }
}
