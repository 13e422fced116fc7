/*
 * Wraps one untyped list that is read in two ways: as tab labels, where each entry is cast to
 * text, and as a sequence of FactoryEntry records that is searched for a class.
 */
package app.discuss;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;
import com.bumptech.glide.load.ResourceEncoder;
import app.registry.FactoryEntry;

import java.util.ArrayList;

public final class ItemBinderList implements TabConfigurationStrategy {
    public final ArrayList entries;

    public ItemBinderList() {
        entries = new ArrayList<>();
    }

    public ItemBinderList(ArrayList arrayList) {
        entries = arrayList;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab itemHolder, int i) {
        // The entry at the tab's position must be a CharSequence, or the cast throws.
        itemHolder.setText((CharSequence) entries.get(i));
    }

    /**
     * Scans in list order and returns the factory of the first entry whose type is the class
     * itself or one of its supertypes, or null when none match; this object's lock is held for the
     * scan.
     */
    public synchronized ResourceEncoder findByType(Class<?> cls) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            FactoryEntry factoryEntry = (FactoryEntry) entries.get(i);
            if (factoryEntry.type.isAssignableFrom(cls)) {
                return factoryEntry.factory;
            }
        }
        return null;
    }
}
