package androidx.recyclerview.widget

import android.view.View

// Access to RecyclerView's package-private internals for the adapter-update callback that the app
// keeps outside this package. Each member forwards to the RecyclerView member of the same job.

/** The child helper of a RecyclerView: raw children, including hidden ones. */
class ChildAccess internal constructor(private val helper: ChildHelper) {
    fun rawChildCount(): Int = helper.unfilteredChildCount
    fun rawChildAt(index: Int): View = helper.getUnfilteredChildAt(index)
    fun isHidden(view: View): Boolean = helper.isHidden(view)
}

/** The recycler's cache of detached views. */
class RecyclerCache internal constructor(private val recycler: RecyclerView.Recycler) {
    val cachedViews: ArrayList<RecyclerView.ViewHolder> get() = recycler.mCachedViews
    fun recycleAt(index: Int) = recycler.recycleCachedViewAt(index)
}

/** The layout state flags the adapter updates set. */
class StateAccess internal constructor(private val state: RecyclerView.State) {
    var structureChanged: Boolean
        get() = state.mStructureChanged
        set(value) {
            state.mStructureChanged = value
        }
}

/** Forwards adapter updates to the RecyclerView's layout manager. */
class LayoutUpdates internal constructor(private val view: RecyclerView) {
    fun handleInsert(start: Int, count: Int) {
        view.mLayout?.onItemsAdded(view, start, count)
    }

    fun handleRemove(start: Int, count: Int) {
        view.mLayout?.onItemsRemoved(view, start, count)
    }

    fun handleChange(recyclerView: RecyclerView, start: Int, count: Int) {
        view.mLayout?.onItemsUpdated(recyclerView, start, count)
    }

    fun handleMove(from: Int, to: Int) {
        view.mLayout?.onItemsMoved(view, from, to, 1)
    }
}

val RecyclerView.childAccess: ChildAccess get() = ChildAccess(mChildHelper)
val RecyclerView.recyclerCache: RecyclerCache get() = RecyclerCache(mRecycler)
val RecyclerView.stateAccess: StateAccess get() = StateAccess(mState)
val RecyclerView.layoutUpdates: LayoutUpdates get() = LayoutUpdates(this)

var RecyclerView.itemsChangedFlag: Boolean
    get() = mItemsChanged
    set(value) {
        mItemsChanged = value
    }

var RecyclerView.itemsAddedOrRemovedFlag: Boolean
    get() = mItemsAddedOrRemoved
    set(value) {
        mItemsAddedOrRemoved = value
    }

/** The holder of a direct child view, or null for a view that is not one. */
fun childViewHolderInt(child: View?): RecyclerView.ViewHolder? = RecyclerView.getChildViewHolderInt(child)

fun RecyclerView.ViewHolder.isRemoved(): Boolean = isRemoved()
fun RecyclerView.ViewHolder.shouldIgnore(): Boolean = shouldIgnore()
fun RecyclerView.ViewHolder.addFlags(flags: Int) = addFlags(flags)
fun RecyclerView.ViewHolder.addPayload(payload: Any?) = addChangePayload(payload)
fun RecyclerView.ViewHolder.offsetPosition(offset: Int, applyToPreLayout: Boolean) =
    offsetPosition(offset, applyToPreLayout)

var RecyclerView.LayoutParams.insetsDirty: Boolean
    get() = mInsetsDirty
    set(value) {
        mInsetsDirty = value
    }

/** Takes a holder out of the recycler's scrap (Recycler.unscrapView). */
fun RecyclerView.unscrapHolder(holder: RecyclerView.ViewHolder) = mRecycler.unscrapView(holder)

/** RecyclerView's private addAnimatingView: keeps a disappearing holder's view attached, hidden, while it animates. */
fun RecyclerView.addAnimatingHolder(holder: RecyclerView.ViewHolder) {
    val view = holder.itemView
    val alreadyParent = view.parent === this
    mRecycler.unscrapView(getChildViewHolder(view))
    if (holder.isTmpDetached) {
        mChildHelper.attachViewToParent(view, -1, view.layoutParams, true)
    } else if (!alreadyParent) {
        mChildHelper.addView(view, true)
    } else {
        mChildHelper.hide(view)
    }
}

/** Schedules the item animator's pending animations (postAnimationRunner). */
fun RecyclerView.postAnimations() = postAnimationRunner()
