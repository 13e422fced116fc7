package `in`.quaralix.prep.skholar.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class DelayedRecyclerView(mContext: Context, attributeSet: AttributeSet) :
    RecyclerView(mContext, attributeSet) {
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // The horizontal fling speed comes from velocityX, scaled to one hundredth;
        // a horizontal velocity of 3000 gives a horizontal fling of 30.
        return super.fling((velocityX.toDouble() * 0.01).toInt(), velocityY)
    }
}
