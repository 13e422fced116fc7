/*
 * Turns a list of TorteRaHomeListModel entries into RecyclerView rows for a home screen. The
 * adapter keeps context, items and type, and hands view-type choice and holder creation to a fresh
 * AnalyticsModesAdapter and AnalyticsHoldersAdapter built from those same three values.
 * RecyclerView then passes each created holder to bindHomeListRow, which branches on the holder's
 * class and fills in titles, images and buttons. For section holders it also installs a nested
 * adapter over a child list: AnalyticsAdapter with a kind code, or ItemListAdapter. Taps go to
 * TorteRaClickListener or ButtonActionClickListener, each given this adapter and a small integer
 * that identifies the tapped element.
 */
package app.adapter

import app.config.Constants
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.skill.BannerImageViewHolder
import app.skill.ButtonActionClickListener
import app.skill.CardButtonHolder
import app.skill.DetailViewHolder
import app.skill.GridListHolder
import app.skill.HorizontalListHolder
import app.skill.HorizontalRowHolder
import app.skill.ImageTextHolder
import app.skill.OtherViewHolder
import app.skill.PanelHolder
import app.skill.TorteRaClickListener
import app.skill.VerticalListHolder
import app.skill.VerticalRowHolder
import app.skill.VerticalStackHolder
import android.content.Context
import android.view.ViewGroup
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaHomeListModel
import listadapter.ItemListAdapter

class HomeListItemsAdapter : Adapter<ViewHolder> {
    /**
     * Used for Glide requests, for the preferences read through Constants.getPref and for resource
     * lookups. It is also passed unchanged to the delegate adapters and to every nested adapter
     * built in bindHomeListRow.
     */
    val context: Context

    /**
     * The list is star-projected, so its elements are only checked when bindHomeListRow casts
     * them. It is read by position on every call and handed to the delegates. Reassigning this var
     * does not by itself notify the RecyclerView.
     */
    var items: List<*>

    /**
     * Forwarded to AnalyticsHoldersAdapter and AnalyticsModesAdapter on each call, so the same
     * position can map to different view types depending on the value given at construction.
     */
    var type: Int


    /**
     * The kind stored in type selects how this instance treats its items. Nested lists pass 23,
     * 24, 25, 28 or 29 so child rows bind differently from the top level.
     */
    constructor(contextNew: Context, itemsNew: List<*>, kind: Int) : super() {
        context = contextNew
        items = itemsNew
        type = kind
    }

    // A piece of AnalyticsAdapter: the holders come from AnalyticsHoldersAdapter for the same type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalyticsHoldersAdapter(type, context, items).onCreateViewHolder(parent, viewType)
    /**
     * Binding ignores the view type and looks only at the holder's runtime class, so whichever
     * holder onCreateViewHolder produced decides which branch runs.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bindHomeListRow(holder, position)
    /**
     * An empty list yields zero rows, so neither binding nor the delegates are ever called with a
     * position.
     */
    override fun getItemCount() = items.size
    /**
     * A new AnalyticsModesAdapter is built on each call. The int it returns is what RecyclerView
     * later passes as viewType to onCreateViewHolder for that position.
     */
    override fun getItemViewType(position: Int) = AnalyticsModesAdapter(type, context, items).getItemViewType(position)

    /**
     * Every element of items is cast to TorteRaHomeListModel. A list holding any other type
     * throws ClassCastException, which the branch's catch logs, so that row stays unbound instead
     * of crashing.
     */
    private fun bindHomeListRow(holder: ViewHolder, position: Int) {
        // The image and click listener are set only when content.img is present. With a null
        // content or img, the recycled holder keeps whatever image and listener it had before.
        if( holder is ImageTextHolder ) {
            try {
                // centerCrop scales the image to fill the view and trims the overflow; these
                // options are used only for this branch's load.
                val options = RequestOptions().centerCrop()
                if ((items[position] as TorteRaHomeListModel).content?.img != null) {
                    // A missing nightmode key reads as false. The mode changes only the
                    // placeholder resource here; both modes use the same error resource.
                    if (!Constants.getPref(context).getBoolean("nightmode", false)) {
                        // into() replaces any pending request on that view, so a holder that is
                        // reused while scrolling does not later show the image from its earlier
                        // position.
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231328)
                            .apply(options)
                            .error(2131231328)
                            .into(holder.binding.imageView)
                    }else {
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231329)
                            .apply(options)
                            .error(2131231328)
                            .into(holder.binding.imageView)
                    }
                    // The last argument tells TorteRaClickListener which element was tapped: 0
                    // here, 1 for PanelHolder, 2 and 3 for the grid thumbnail and icon, 4 for the
                    // banner.
                    holder.binding.imageView.setOnClickListener(
                        TorteRaClickListener(
                            this,
                            position,
                            0
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from this branch, including the !! calls, is printed and dropped.
                // Views set before the failure keep their new values, and the rest keep their old
                // ones.
                e.printStackTrace()
            }
        }else if( holder is PanelHolder ) {
            // Same flow as the ImageTextHolder branch; the only difference is the click code 1
            // given to TorteRaClickListener.
            try {
                val options = RequestOptions().centerCrop()
                if ((items[position] as TorteRaHomeListModel).content?.img != null) {
                    if (!Constants.getPref(context).getBoolean("nightmode", false)) {
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231328)
                            .apply(options)
                            .error(2131231328)
                            .into(holder.binding.imageView)
                    }else{
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231329)
                            .apply(options)
                            .error(2131231328)
                            .into(holder.binding.imageView)
                    }

                    // Attached inside the img check, so a panel without an image gets no new
                    // listener.
                    holder.binding.imageView.setOnClickListener(
                        TorteRaClickListener(
                            this,
                            position,
                            1
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (holder is VerticalRowHolder ) {

            try {

                // With nightmode false or unset, the root gets the card_home_background_dark
                // drawable; with nightmode true, it gets a plain white color.
                if (!Constants.getPref(context).getBoolean("nightmode", false)) {
                    holder.binding.rootLayout.background=ContextCompat.getDrawable(context, R.drawable.card_home_background_dark)
                }else{
                    holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }

                // A title that is null or blank hides the view with GONE, so it takes no space.
                // For example, a title of three spaces is blank and hides it, while "Maths" shows
                // it.
                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }
                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                // A new nested adapter is created on every bind. If itemList is null, the
                // RecyclerView's adapter is cleared so a recycled holder shows no nested rows.
                if ((items[position] as TorteRaHomeListModel)?.content?.itemList != null) {
                    // Child rows are adapted with kind 25, so they are built under that code
                    // rather than under this instance's type.
                    val levelAdapter = AnalyticsAdapter(
                        context, (items[position] as TorteRaHomeListModel)?.content!!.itemList!!,
                       25
                    )
                    holder.binding.recyclerView.adapter = levelAdapter
                } else {
                    holder.binding.recyclerView.adapter = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is HorizontalListHolder) {

            try {
                // Unlike the VerticalRowHolder branch, this background is white whatever the
                // nightmode preference says.
                holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }

                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                // These children use kind 23. When itemList is null, the adapter is left as it
                // was, so a recycled holder can keep the nested rows from its previous position.
                if ((items[position] as TorteRaHomeListModel)?.content?.itemList != null) {
                    val levelAdapter = AnalyticsAdapter(
                        context, (items[position] as TorteRaHomeListModel)?.content!!.itemList!!,
                        23
                    )
                    holder.binding.recyclerView.adapter = levelAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is CardButtonHolder) {

            try {

                // The title follows the same null-or-blank rule. The !! cannot fail here, because
                // the condition has already ruled out null.
                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title!!
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }

                // No centerCrop options are applied to these loads. Unlike the ImageTextHolder
                // branch, the error resource here also follows the nightmode choice.
                if ((items[position] as TorteRaHomeListModel).content?.img != null) {
                    if ( !Constants.getPref(context).getBoolean("nightmode", false)){
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231328)
                            .error(2131231328)
                            .into(holder.binding.leftImage)
                    }else {
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231329)
                            .error(2131231329)
                            .into(holder.binding.leftImage)
                    }
                }
                // rightimg is loaded independently of img, so a card can show either image, both
                // or neither. A null value leaves the view's previous image.
                if ((items[position] as TorteRaHomeListModel).content?.rightimg != null) {
                    if ( !Constants.getPref(context).getBoolean("nightmode", false)){
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.rightimg).placeholder(2131231328)
                            .error(2131231328)
                            .into(holder.binding.rightImage)
                    }else{
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.rightimg).placeholder(2131231329)
                            .error(2131231329)
                            .into(holder.binding.rightImage)
                    }

                }
                // The action button is only filled in when exactly one button is present. With
                // zero or several buttons it is hidden.
                if ((items[position] as TorteRaHomeListModel)?.content?.butonsList != null  ) {
                    if ((items[position] as TorteRaHomeListModel).content!!.butonsList!!.size == 1 ) {
                        holder.binding.actionButton.visibility = View.VISIBLE
                        holder.binding.actionButton.text =
                            (items[position] as TorteRaHomeListModel).content!!.butonsList!!.get(0).text
                        // The listener receives the whole button list, not just its first entry,
                        // together with code 0 for this card.
                        holder.binding.actionButton.setOnClickListener(
                            ButtonActionClickListener(
                                (items[position] as TorteRaHomeListModel).content!!.butonsList!!,
                                this, 0
                            )
                        )
                    } else {
                        holder.binding.actionButton.visibility = View.GONE
                    }
                } else {
                    holder.binding.actionButton.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is DetailViewHolder) {
            try {

                // Title and subtitle follow the same null-or-blank rule as the section holders.
                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }
                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                // These options are followed by transform(CenterCrop(), RoundedCorners(10)), which
                // crops first and then rounds the corners with a 10-pixel radius. Only the left
                // image gets this shape.
                val options = RequestOptions().centerCrop()
                if ((items[position] as TorteRaHomeListModel).content?.img != null) {
                    if ( !Constants.getPref(context).getBoolean("nightmode", false)){
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231328)
                            .apply(options).transform(CenterCrop(), RoundedCorners(10))
                            .error(2131231328)
                            .into(holder.binding.leftImage)
                    }else{
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231329)
                            .apply(options).transform(CenterCrop(), RoundedCorners(10))
                            .error(2131231329)
                            .into(holder.binding.leftImage)
                    }

                }

                // The right image is loaded without cropping or rounding, and a null rightimg
                // leaves the view untouched.
                if ((items[position] as TorteRaHomeListModel).content?.rightimg != null) {
                    if ( !Constants.getPref(context).getBoolean("nightmode", false)){
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.rightimg).placeholder(2131231328)
                            .error(2131231328)
                            .into(holder.binding.rightImage)
                    }else{
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.rightimg).placeholder(2131231329)
                            .error(2131231329)
                            .into(holder.binding.rightImage)
                    }


                }

                if ((items[position] as TorteRaHomeListModel).content?.butonsList != null  ) {

                    // Only sizes 1 and 2 match. With one button, the second is hidden; with two,
                    // both are shown. Any other size, for example 0 or 3, matches no branch, so
                    // both buttons keep the visibility, text and listeners they had before. The
                    // same happens when butonsList is null.
                    when ((items[position] as TorteRaHomeListModel).content!!.butonsList!!.size ) {

                        1 -> {holder.binding.firstButton.visibility = View.VISIBLE
                            holder.binding.firstButton.text = (items[position] as TorteRaHomeListModel).content!!.butonsList!!.get(0).text
                            // Each listener gets the full list plus a code that differs per slot:
                            // 1 for a lone first button, and 2 and 3 for the first and second of a
                            // pair.
                            holder.binding.firstButton.setOnClickListener(
                                ButtonActionClickListener(
                                    (items[position] as TorteRaHomeListModel).content!!.butonsList!!,
                                    this, 1
                                )
                            )
                            holder.binding.secondButton.visibility = View.GONE}

                        2 -> {
                            holder.binding.firstButton.visibility = View.VISIBLE
                            holder.binding.firstButton.text = (items[position] as TorteRaHomeListModel).content!!.butonsList!!.get(0).text
                            holder.binding.firstButton.setOnClickListener(
                                ButtonActionClickListener(
                                    (items[position] as TorteRaHomeListModel).content!!.butonsList!!,
                                    this, 2
                                )
                            )

                            holder.binding.secondButton.visibility = View.VISIBLE
                            holder.binding.secondButton.text = (items[position] as TorteRaHomeListModel).content!!.butonsList!!.get(1).text
                            holder.binding.secondButton.setOnClickListener(
                                ButtonActionClickListener(
                                    (items[position] as TorteRaHomeListModel).content!!.butonsList!!,
                                    this, 3
                                )
                            )
                        }

                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if( holder is GridListHolder ) {
            try {

                // Same background rule as the VerticalRowHolder branch: the
                // card_home_background_dark drawable when the preference is false, white when it
                // is true.
                if (!Constants.getPref(context).getBoolean("nightmode", false)) {
                    holder.binding.rootLayout.background=ContextCompat.getDrawable(context, R.drawable.card_home_background_dark)
                }else
                    holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))


                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }

                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                val options = RequestOptions().centerCrop()

                // The error resource here differs from both placeholders and is the same in both
                // modes. The load uses the same crop-then-round transform as the detail card's
                // left image.
                if ((items[position] as TorteRaHomeListModel).content?.thumbnail != null) {

                    if (!Constants.getPref(context).getBoolean("nightmode", false)) {
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.thumbnail)
                            .placeholder(2131231328)
                            .apply(options).transform(CenterCrop(), RoundedCorners(10))
                            .error(2131231903)
                            .into(holder.binding.thumbnailImage)
                    }else{
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.thumbnail)
                            .placeholder(2131231329)
                            .apply(options).transform(CenterCrop(), RoundedCorners(10))
                            .error(2131231903)
                            .into(holder.binding.thumbnailImage)
                    }

                }

                // Grid children use kind 29. A null itemList leaves any earlier adapter in place.
                if ((items[position] as TorteRaHomeListModel)?.content?.itemList != null) {
                    val levelAdapter = AnalyticsAdapter(context, (items[position] as TorteRaHomeListModel)?.content!!.itemList!!, 29)
                    holder.binding.recyclerView.adapter = levelAdapter
                }


                // Both listeners are attached on every bind, even when there is no thumbnail.
                // iconImage never receives an image in this method.
                holder.binding.thumbnailImage.setOnClickListener(TorteRaClickListener(this, position, 2))
                holder.binding.iconImage.setOnClickListener(TorteRaClickListener(this, position, 3))


            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if( holder is VerticalStackHolder ){
            try {

                // The background is white whatever the nightmode preference says.
                holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }

                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                // ItemListAdapter receives only the context and the list, so unlike the other
                // sections no kind code is given. A null list leaves the previous adapter in
                // place.
                if ((items[position] as TorteRaHomeListModel)?.content?.itemList != null) {
                    val levelAdapter = ItemListAdapter(context, (items[position] as TorteRaHomeListModel)?.content!!.itemList!!)
                    holder.binding.recyclerView.adapter = levelAdapter
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if( holder is HorizontalRowHolder ){
            try {

                holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }

                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                // This section reads content.videoItems rather than itemList and adapts it with
                // kind 28.
                if ((items[position] as TorteRaHomeListModel)?.content?.videoItems != null) {
                    val levelAdapter = AnalyticsAdapter(context, (items[position] as TorteRaHomeListModel)?.content!!.videoItems!!, 28)
                    holder.binding.recyclerView.adapter = levelAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if( holder is VerticalListHolder ){

            try {

                // Same nightmode background rule as the other card-style sections: the dark
                // drawable when false, white when true.
                if ( !Constants.getPref(context).getBoolean("nightmode", false)) {
                    holder.binding.rootLayout.background=ContextCompat.getDrawable(context, R.drawable.card_home_background_dark) }
                else{
                    holder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }

                if ((items[position] as TorteRaHomeListModel).title != null && !((items[position] as TorteRaHomeListModel).title!!).isBlank()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = (items[position] as TorteRaHomeListModel).title
                }else{
                    holder.binding.titleText.visibility = View.GONE
                }

                if ((items[position] as TorteRaHomeListModel).subtitle != null && !((items[position] as TorteRaHomeListModel).subtitle!!).isBlank()) {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = (items[position] as TorteRaHomeListModel).subtitle
                }else{
                    holder.binding.subtitleText.visibility = View.GONE
                }

                // Reads content.faqItems and adapts it with kind 24. A null list again leaves any
                // earlier adapter in place.
                if ((items[position] as TorteRaHomeListModel)?.content?.faqItems != null) {
                    val levelAdapter = AnalyticsAdapter(context, (items[position] as TorteRaHomeListModel)?.content!!.faqItems!!,24)
                    holder.binding.recyclerView.adapter = levelAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }else if (holder is BannerImageViewHolder) {
            try {

                // The banner follows the ImageTextHolder pattern: the placeholder changes with the
                // mode, and the error resource is the same in both.
                val options = RequestOptions().centerCrop()

                // Both content and its img must be non-null before anything is loaded. Only then
                // is the click listener with code 4 attached.
                if (items != null && (items[position] as TorteRaHomeListModel)?.content != null && (  (items[position] as TorteRaHomeListModel)?.content!!.img != null)) {

                    if ( !Constants.getPref(context).getBoolean("nightmode", false)){
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231328)
                            .apply(options)
                            .error(2131231328)
                            .into(holder.binding.bannerImage)
                    }else{
                        Glide.with(context).load((items[position] as TorteRaHomeListModel).content!!.img).placeholder(2131231329)
                            .apply(options)
                            .error(2131231328)
                            .into(holder.binding.bannerImage)
                    }



                    holder.binding.bannerImage.setOnClickListener(TorteRaClickListener(this, position, 4))
                }

                // The banner reads content.title, not the model's own title. An empty string sets
                // INVISIBLE, which keeps the view's space, while a null content.title changes
                // nothing. The test checks for emptiness, not blankness, so a title of two spaces
                // is still shown.
                if (items != null && (items[position] as TorteRaHomeListModel)?.content != null && ((items[position] as TorteRaHomeListModel)?.content!!.title != null)) {
                    val textSub = (items[position] as TorteRaHomeListModel)?.content?.title
                    if (!textSub.isNullOrEmpty() && textSub.length > 0) {
                        holder.binding.titleText.text = textSub
                        holder.binding.titleText.visibility = View.VISIBLE
                    } else {
                        holder.binding.titleText.visibility = View.INVISIBLE
                    }
                }

                // A null butonsList leaves the button as it was; an empty list sets it INVISIBLE,
                // which keeps its space.
                if (items != null && (items[position] as TorteRaHomeListModel)?.content?.butonsList != null) {
                    val textSub = (items[position] as TorteRaHomeListModel)?.content?.butonsList

                    if (!textSub.isNullOrEmpty() && textSub.size > 0) {
                        holder.binding.actionButton.visibility = View.VISIBLE

                        // The label comes from the first entry's title field, whereas the card and
                        // detail branches read text.
                        holder.binding.actionButton.setText(textSub.get(0).title)

                        // As in the other button branches, the full list is passed, here with code
                        // 4, a value not used by the card or detail buttons.
                        holder.binding.actionButton.setOnClickListener(
                            ButtonActionClickListener(
                                (items[position] as TorteRaHomeListModel).content!!.butonsList!!,
                                this,4
                            )
                        )
                    } else {
                        holder.binding.actionButton.visibility = View.INVISIBLE
                    }
                }
            } catch (e: Exception) {
                // A cast failure or a missing element is printed and dropped, as in the other
                // branches, leaving the banner partly bound.
                e.printStackTrace()
            }
        } else if( holder is OtherViewHolder ){
            // Nothing to bind for this holder
        }
    }

}
