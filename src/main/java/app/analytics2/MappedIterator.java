/*
 * Adapts one of three sources to a single Iterator: mode 2 walks a ListWrapper's items, mode 0
 * walks the key set of a zzau's M map, and mode 1 walks Map entries from a delegate assigned after
 * construction.
 */
package app.analytics2;

import com.google.android.gms.measurement.internal.zzau;
import we.ListWrapper;

import java.util.Iterator;
import java.util.Map;

public final class MappedIterator implements Iterator {

    public final int mode;
    public Iterator  delegate;

    public MappedIterator(ListWrapper listWrapper) {
        this.mode=2;
        this.delegate = listWrapper.items.iterator();
    }

    /**
     * Leaves delegate null, so callers must set it before hasNext or next.
     */
    public MappedIterator() {
        this.mode=1;
    }


    public MappedIterator(zzau iterator) {
        this.mode=0;
        this.delegate = iterator.M.keySet().iterator();
    }

    public final boolean hasNext() {
        switch (this.mode){
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
        }
        return this.delegate.hasNext();
    }

    public final void remove() {
        // Only mode 1 passes removal through to the delegate; modes 0 and 2 throw.
        switch (this.mode){
            case 0:
                throw new UnsupportedOperationException("Remove not supported");
            case 1:
                this.delegate.remove();
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final Object next() {
        Map.Entry next;

        switch (this.mode){
            case 0:
              // Modes 0 and 2 cast each element to String and fail with ClassCastException
              // otherwise.
              return (String) delegate.next();
            case 1:
                next = (Map.Entry)this.delegate.next();
                next.getValue();
                return next;
        }
        return (String) this.delegate.next();
    }
}
