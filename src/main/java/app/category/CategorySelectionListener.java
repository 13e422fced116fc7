package app.category;

/**
 * Told which entry of a category popup was picked: its index and the names the popup showed.
 */
public interface CategorySelectionListener {
    void onCategorySelected(int index, String[] categoryNames);
}
