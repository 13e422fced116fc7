/*
 * Final subclass of BaseHolder that adds nothing; it passes its HolderSource and
 * HandleNewsDetailsRef straight to the parent constructor.
 */
package binding;

import news.HandleNewsDetailsRef;

import holder.BaseHolder;

import holdersource.HolderSource;

public final class BaseWrapper extends BaseHolder {
    public BaseWrapper(HolderSource holderSource, HandleNewsDetailsRef newsDetailsRef) {
        super(holderSource, newsDetailsRef);
    }
}
