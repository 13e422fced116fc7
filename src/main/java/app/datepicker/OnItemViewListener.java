/*
 * Single-method callback that receives an item's position and its View.
 */
package app.datepicker;

import android.view.View;

public interface OnItemViewListener
{
    void onItemView(final int position, final View view);
}
