/*
 * Binds a list of footer items into a RecyclerView in which each row pairs two items as left and
 * right cards. getItemCount works out the row count and stores in actualListSize and isOddNumbers
 * whether the last row holds a single item. onBindViewHolder reads those fields, so it depends on
 * getItemCount having run first. onCreateViewHolder inflates one row layout and gathers its ten
 * child views into a binding held by LinearRowHolder. Binding fills each card's text and image,
 * picking placeholders from a stored night mode flag, and attaches click listeners that are given
 * the adapter plus a row or item index.
 */
package app.course.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElevenViewBinding
import app.adapter.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.holders.LinearRowHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.LiveClassFooterModel
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.Ref

// Each row shows two items side by side; with an odd count the last row only shows the left card.
class LiveClassFooterAdapter (
    val context: Context,
    val itemModel: List<LiveClassFooterModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the pair count before getItemCount runs; getItemCount then rewrites it to the row
     * count, which is one more than this when the size is odd.
     */
    var actualListSize = itemModel.size / 2

    /** The footer items, under the name the click listeners read. */
    val items: List<LiveClassFooterModel> get() = itemModel
    /**
     * Only getItemCount writes this field, setting it to true when the item count is odd.
     */
    var isOddNumbers = false

    /**
     * Rounds half the item count up. For example, 5 items give 5 / 2 + 1 = 3 rows, with the last
     * row holding item 4 alone, while 4 items give 2 rows and an empty list gives 0 rows.
     */
    override fun getItemCount(): Int {
        return if(itemModel.size % 2==1){
            isOddNumbers = true
            actualListSize = (itemModel.size / 2) + 1
            actualListSize
        }else {
            actualListSize = itemModel.size / 2
            actualListSize
        }
    }

    /**
     * The cast requires holders created by onCreateViewHolder. The outer catch prints any
     * exception, such as an out-of-range index, and leaves the row partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder as LinearRowHolder
        try {
            val centerCrop = RequestOptions.centerCropTransform()
            // Only the final row of an odd-sized list takes this branch, and it reads the last
            // item directly instead of deriving an index from the position.
            if (position == actualListSize-1 && isOddNumbers)
            {
                // INVISIBLE keeps the right card's space in the layout, unlike GONE, so the single
                // left card stays where it would be in a full row.
                itemView.binding.rightCard.visibility = View.INVISIBLE
                val leftTitle:String? = itemModel[itemModel.size-1].name
                // A null name leaves whatever text the recycled view already shows.
                if(leftTitle!=null){
                    itemView.binding.leftTitle.text = leftTitle
                }
                itemView.binding.leftDesc.text = itemModel[itemModel.size-1].descOneText
                itemView.binding.leftSub.text = itemModel[itemModel.size-1].descTwoText

                // The night mode flag is read from the LoginPref preferences on every bind and
                // defaults to false when never stored; it only chooses the placeholder and error
                // drawable.
                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                preferences.edit()
                val nightMode = preferences.getBoolean("nightmode", false)

                try {
                    if (nightMode) {
                        Glide.with(context).load(itemModel[itemModel.size-1].imgUrl)
                            .placeholder(R.drawable.ic_holder_normal)
                            .apply(centerCrop)
                            .error(R.drawable.ic_holder_normal)
                            .into(itemView.binding.leftImage)
                    } else {
                        Glide.with(context).load(itemModel[itemModel.size-1].imgUrl)
                            .placeholder(R.drawable.udatedbg)
                            .apply(centerCrop)
                            .error(R.drawable.udatedbg)
                            .into(itemView.binding.leftImage)
                    }
                    // This listener is given the row position rather than the item index.
                    itemView.binding.leftCard.setOnClickListener(ClickDispatcher(this, position, 19))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else
            {
                // Restores the right card, since a recycled holder may have been hidden by the
                // odd-row branch.
                itemView.binding.rightCard.visibility = View.VISIBLE
                // Turns the row position into the index of the row's left item: row 0 stays 0 and
                // row 2 becomes 4, so the right item sits at that index plus 1.
                var size = Ref.IntRef()
                size.element=position
                if(size.element!=0){
                    size.element*=2
                }
                // In full rows every text field is written only when non-null; otherwise the
                // recycled view keeps its previous text.
                val leftTitle:String? = itemModel[size.element].name
                if(leftTitle!=null){
                    itemView.binding.leftTitle.text = leftTitle
                }
                val rightTitle:String? = itemModel[size.element+1].name
                if(rightTitle!=null){
                    itemView.binding.rightTitle.text = rightTitle
                }
                val leftDesc:String? = itemModel[size.element].descOneText
                if(leftDesc!=null){
                    itemView.binding.leftDesc.text = leftDesc
                }
                val rightDesc:String? = itemModel[size.element+1].descOneText
                if(rightDesc!=null){
                    itemView.binding.rightDesc.text = rightDesc
                }
                val leftSub:String? = itemModel[size.element].descTwoText
                if(leftSub!=null){
                    itemView.binding.leftSub.text = leftSub
                }
                val rightSub:String? = itemModel[size.element+1].descTwoText
                if(rightSub!=null){
                    itemView.binding.rightSub.text = rightSub
                }

                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                preferences.edit()
                val nightMode = preferences.getBoolean("nightmode", false)

                // Both images are center-cropped and use the same placeholder and error drawable
                // for the chosen mode.
                try {
                    if (nightMode) {
                        Glide.with(context).load(itemModel[size.element].imgUrl)
                            .placeholder(R.drawable.ic_holder_normal)
                            .apply(centerCrop)
                            .error(R.drawable.ic_holder_normal)
                            .into(itemView.binding.leftImage)
                        Glide.with(context).load(itemModel[size.element+1].imgUrl)
                            .placeholder(R.drawable.ic_holder_normal)
                            .apply(centerCrop)
                            .error(R.drawable.ic_holder_normal)
                            .into(itemView.binding.rightImage)
                    } else {
                        Glide.with(context).load(itemModel[size.element].imgUrl)
                            .placeholder(R.drawable.udatedbg)
                            .apply(centerCrop)
                            .error(R.drawable.udatedbg)
                            .into(itemView.binding.leftImage)
                        Glide.with(context).load(itemModel[size.element+1].imgUrl)
                            .placeholder(R.drawable.udatedbg)
                            .apply(centerCrop)
                            .error(R.drawable.udatedbg)
                            .into(itemView.binding.rightImage)
                    }
                    // Both listeners share the same IntRef holding the left item's index; the last
                    // argument is 0 for the left card and 1 for the right.
                    itemView.binding.leftCard.setOnClickListener(FooterClickListener(this,size, 0))
                    itemView.binding.rightCard.setOnClickListener(FooterClickListener(this,size, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates item_one_holder without a parent and looks up the ten child views in a fixed order.
     * The first missing view throws a NullPointerException naming its resource, and the root must
     * be a LinearLayout or the cast at the end fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_one_holder, null, false)
        val leftCard = ViewBindings.findChildViewById<View>(view, R.id.leftCard) as CardView?
        if(leftCard != null) {
            val rightCard = ViewBindings.findChildViewById<View>(view, R.id.rightCard) as CardView?
            if(rightCard != null) {
                val leftImage = ViewBindings.findChildViewById<View>(view, R.id.leftImage) as AppCompatImageView?
                if(leftImage != null) {
                    val rightImage = ViewBindings.findChildViewById<View>(view, R.id.rightImage) as AppCompatImageView?
                    if(rightImage != null) {
                        val leftTitle = ViewBindings.findChildViewById<View>(view, R.id.leftTitle) as AppCompatTextView?
                        if(leftTitle != null) {
                            val rightTitle = ViewBindings.findChildViewById<View>(view, R.id.rightTitle) as AppCompatTextView?
                            if(rightTitle != null) {
                                val leftFirstText = ViewBindings.findChildViewById<View>(view, R.id.leftDesc) as AppCompatTextView?
                                if(leftFirstText != null) {
                                    val rightFirstText = ViewBindings.findChildViewById<View>(view, R.id.rightDesc) as AppCompatTextView?
                                    if(rightFirstText != null) {
                                        val leftSecondText = ViewBindings.findChildViewById<View>(view, R.id.leftSub) as AppCompatTextView?
                                        if(leftSecondText != null) {
                                            val rightSecondText = ViewBindings.findChildViewById<View>(view, R.id.rightSub) as AppCompatTextView?
                                            if(rightSecondText != null) {
                                                // Reached only when every lookup found its view.
                                                return LinearRowHolder(ElevenViewBinding(view as LinearLayout, leftCard, rightCard, leftImage, rightImage, leftTitle, rightTitle, leftFirstText, rightFirstText, leftSecondText, rightSecondText))
                                            }

                                            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.rightSub)))
                                        }

                                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.leftSub)))
                                    }

                                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.rightDesc)))
                                }

                                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.leftDesc)))
                            }

                            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.rightTitle)))
                        }

                        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.leftTitle)))
                    }

                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.rightImage)))
                }

                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.leftImage)))
            }

            throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.rightCard)))
        }

        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.leftCard)))

    }

}
