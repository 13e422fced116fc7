/*
 * Binds a list of home items into a RecyclerView using a single layout, chosen by the type passed
 * at construction rather than per item. Type 0 expects each item to be a List holding icon URL,
 * info, title and subtitle at indexes 0 to 3. Type 1 and every other type expect HomeTabItemData;
 * they differ only in layout, in which view takes the click and in the code passed to
 * ClickDispatcher. Images for all types load through Glide with one RequestOptions built in init.
 * Clicks are handed to DispatchingClickListener or ClickDispatcher together with this adapter and
 * a numeric code.
 */
package app.chat

import android.view.ViewGroup
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.binding.IconTextBinding
import app.binding.TripleLabelBinding
import app.binding.TwoTextBinding
import app.config.Constants
import app.currentaffairs.DispatchingClickListener
import app.dashboard.DetailRowHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.remote.EnumMappers
import shorts.TwoTextHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import viewholder.BindingHolderN

class HomeItemAdapter(context: Context, data: List<Any?>?, type: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context
    /**
     * May be null, which is counted as an empty list.
     */
    val items: List<Any?>?
    private val viewType: Int
    /**
     * Built once in init, so a change to the "nightmode" preference after construction does not
     * change this adapter's placeholder.
     */
    private val requestOptions: RequestOptions

    init {
        this.context = context
        this.items = data
        this.viewType = type
        requestOptions = RequestOptions()
        if (EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode", false)) {
            requestOptions.placeholder(R.drawable.placeholder_toi_night)
        } else {
            requestOptions.placeholder(R.drawable.placeholder_toi)
        }
        // CenterCrop runs before RoundedCorners(5), so the 5-pixel corners are cut from the
        // already cropped image.
        requestOptions.transform(CenterCrop(), RoundedCorners(5))
    }

    override fun getItemCount(): Int {
        return if (!items.isNullOrEmpty()) {
            items.size
        } else {
            0
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row uses the constructor's type. onCreateViewHolder switches on the same field, so
        // the holder casts in each branch match the holder that was created.
        when (viewType) {
            0 -> {
                val singleitem: List<*>
                // A non-List item, or a null list, prints its stack trace and returns. The
                // recycled row then keeps its old content.
                try {
                    singleitem =
                        (items!![position] as List<*>)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val bh: BindingHolderN = holder as BindingHolderN
                val cb: TripleLabelBinding = bh.binding as TripleLabelBinding
                // An exception partway through, such as a non-String entry or a list shorter than
                // four, stops the bind there. Later views and the click listener stay as the
                // recycled row had them.
                try {
                    // Missing info empties the text on a recycled view. Title and subtitle
                    // instead hide their views when null or blank.
                    val info: String? = singleitem[1] as String?
                    if (info != null) {
                        cb.infoText.setText(info);
                    } else {
                        cb.infoText.setText("")
                    }
                    val title: String? = singleitem[2] as String?
                    if (title!=null && !title.isBlank()) {
                        cb.titleText.visibility=View.VISIBLE
                        cb.titleText.setText(singleitem[2] as String?)
                    }else{
                        cb.titleText.visibility=View.GONE
                    }
                    val subTitle: String? = singleitem[3] as String?
                    if (subTitle!=null &&!subTitle.isBlank()) {
                        cb.subtitleText.visibility=View.VISIBLE
                        cb.subtitleText.setText(singleitem[3] as String?)
                    }else{
                        cb.subtitleText.visibility=View.GONE
                    }

                    val icon: String? = singleitem[0] as String?
                    if (icon != null) {
                        Glide.with(context).load(icon).apply(requestOptions)
                            .into(cb.icon);
                    } else {
                        // Clearing cancels any pending load into this recycled view, so a row
                        // without an icon does not show another row's image.
                        Glide.with(context).clear(cb.icon)
                    }
                    // This listener receives the whole item list rather than a position, together
                    // with code 12.
                    cb.container
                        .setOnClickListener(DispatchingClickListener(singleitem, 12, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val bh2: TwoTextHolder = holder as TwoTextHolder
                val cb2: TwoTextBinding = bh2.binding as TwoTextBinding
                try {
                    // shortsTestOne goes to the subtitle view and shortsTestTwo to the title view;
                    // the else branch uses the same mapping.
                    Glide.with(context).load(
                        (items!![position] as HomeTabItemData)
                            .shotsImage
                    ).apply(requestOptions).into(cb2.icon)
                    cb2.subtitleText.setText(
                        (items[position] as HomeTabItemData)
                            .shortsTestOne
                    )
                    cb2.titleText.setText(
                        (items[position] as HomeTabItemData)
                            .shortsTestTwo
                    )
                    // Only the icon is clickable here, with the bind-time position and code 12.
                    // The else branch makes the whole container clickable with code 26.
                    cb2.icon
                        .setOnClickListener(ClickDispatcher(this, position, 12))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val bh3: DetailRowHolder = holder as DetailRowHolder
                val cb3: IconTextBinding = bh3.binding as IconTextBinding
                try {
                    Glide.with(context).load(
                        (items!![position] as HomeTabItemData)
                            .shotsImage
                    ).apply(requestOptions).into(cb3.icon)
                    cb3.subtitleText
                        .setText((items[position] as HomeTabItemData).shortsTestOne)
                    cb3.titleText
                        .setText((items[position] as HomeTabItemData).shortsTestTwo)
                    cb3.container
                        .setOnClickListener(ClickDispatcher(this, position, 26))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The i argument is ignored because getItemViewType is not overridden; the adapter's own type
     * picks the layout and holder.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(context).inflate(R.layout.ob_ab_common_item, null, false)
                val binding: TripleLabelBinding = TripleLabelBinding.bind(view)
                return BindingHolderN(binding)
            }

            1 -> {
                view = LayoutInflater.from(context).inflate(R.layout.shorts_test_item, null, false)
                val binding2: TwoTextBinding = TwoTextBinding.bind(view)
                return TwoTextHolder(binding2)
            }

            else -> {
                view =
                    LayoutInflater.from(context).inflate(R.layout.ob_ab_item_icon_tway_text, null, false)
                val binding3: IconTextBinding = IconTextBinding.bind(view)
                return DetailRowHolder(binding3)
            }
        }


    }
}
