/*
 * Binds one of four row layouts in a RecyclerView, and the layout is chosen once for the whole
 * adapter by the itemViewType passed to the constructor, not by each position. Holder creation
 * goes to an AnalyticsHoldersAdapter built with the same type, context and items, and binding then
 * casts the holder and the list element to the classes that layout expects. Type 7 rows fill two
 * nested lists with AnalyticsAdapter instances of types 9 and 8. Each bind method casts the holder
 * before its try block, so a holder of the wrong class throws out of onBindViewHolder, while later
 * failures are caught and printed.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import android.content.Context
import android.view.ViewGroup
import android.content.SharedPreferences
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.solrilin.ButtonViewHolder

import de.hdodenhof.circleimageview.CircleImageView
import `in`.quaralix.prep.data.dto.edgeintermediate.IntermediateItemsModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectVideoTopicItemQualifiers
import `in`.quaralix.prep.data.dto.home.LiveClassFooterModel
import `in`.quaralix.prep.utils.ExpandableTextView


import viewholder2.CardHolder
import viewholder2.RelativeItemHolder

import app.course.CourseRowViewHolder
import app.course.CourseItemClickListener

import app.discuss.ParentTouchListener

/**
 * items is untyped (List<*>), so each bind method casts elements itself. A null list gives a count
 * of zero. The list passed to onCreateViewHolder is replaced by an empty one when items is null.
 */
class IntermediateItemsAdapter constructor(
    val context: Context,
    var items: List<*>?,
    private var itemViewType: Int
) :
    Adapter<ViewHolder>() {

    // A piece of AnalyticsAdapter: the holders come from AnalyticsHoldersAdapter for the same type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalyticsHoldersAdapter(itemViewType, context, items.orEmpty()).onCreateViewHolder(parent, viewType)
    /**
     * The viewType argument is ignored here. Every position is bound with the adapter-wide
     * itemViewType, so one instance never mixes layouts. Any value other than 7, 10 or 12 falls
     * through to the description binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (itemViewType) {
        7 -> bindIntermediateItem2(holder, position)
        10 -> bindTopicItem(holder, position)
        12 -> bindLiveClassItem(holder, position)
        else -> bindDescriptionItem(holder, position)
    }
    /**
     * Returns 0 rather than throwing when items is null, so a null list simply shows no rows.
     */
    override fun getItemCount() = items?.size ?: 0


    /**
     * Fills one course row. It toggles the divider, sets the title, shows or hides the two nested
     * lists, loads the icon, and attaches listeners. The holder is cast before the try, so only
     * failures after that cast are caught.
     */
    private fun bindIntermediateItem2(holder: ViewHolder, i1: Int) {
        val h = holder as CourseRowViewHolder
        val f = items
        try {
            // The divider is hidden only on the last row. With 3 items, position 2 hides it and
            // positions 0 and 1 show it. Applying !! here lets Kotlin treat f as non-null for the
            // rest of the method. A null list therefore throws right here and lands in the catch.
            if ((i1 == f!!.size - 1)) h.binding.dividerView.setVisibility(View.GONE)
            else h.binding.dividerView.setVisibility(View.VISIBLE)
            h.binding.titleText.setText((f.get(i1) as IntermediateItemsModel).title)


            // The points list drives the nested secondaryList, built as AnalyticsAdapter type 9.
            // An empty list hides the view instead of binding an empty adapter.
            if ((f.get(i1) as IntermediateItemsModel).points.size > 0) {
                h.binding.secondaryList.setVisibility(View.VISIBLE)
                h.binding.secondaryList.setAdapter(
                    AnalyticsAdapter(
                        context,
                        (f.get(i1) as IntermediateItemsModel).points,
                        9
                    )
                )
            } else {
                h.binding.secondaryList.setVisibility(View.GONE)
            }


            // Footer items go into a grid whose span count equals their number, so all of them sit
            // on a single row. For example, 4 footer items give 4 columns. When there are none,
            // the whole emptyContainer is hidden rather than just the grid.
            if ((f.get(i1) as IntermediateItemsModel).footeritems.size > 0) {
                h.binding.emptyContainer.setVisibility(View.VISIBLE)
                // The span count comes from footeritems.size, which the check above keeps at 1 or
                // more. GridLayoutManager is therefore never given a span of zero from this path.
                h.binding.gridList.setLayoutManager(GridLayoutManager(context, (f.get(i1) as IntermediateItemsModel).footeritems.size))
                h.binding.gridList.setHasFixedSize(true)
                h.binding.gridList.setAdapter(
                    AnalyticsAdapter(
                        context,
                        (f.get(i1) as IntermediateItemsModel).footeritems,
                        8
                    )
                )
            } else {
                h.binding.emptyContainer.setVisibility(View.GONE)
            }
            // names starting with "ic_" are bundled drawables, anything else is loaded as a URL
            val imgurl = (f.get(i1) as IntermediateItemsModel).imgurl
            val courseIcon = h.binding.courseIcon
            // A name with the ic_ prefix is resolved through getIdentifier as a drawable in the
            // app's own package. Glide then loads that resource id instead of the string.
            if (imgurl.startsWith("ic_")) {
                val pref: SharedPreferences =
                    context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                // The nightmode flag from LoginPref defaults to false. It only picks which of two
                // fixed resource numbers serves as both placeholder and error image. The source
                // being loaded stays the same.
                var colorAccent = pref.getBoolean("nightmode", false)
                if (colorAccent) {
                    Glide.with(context).load(
                        context.getResources().getIdentifier(
                            imgurl,
                            "drawable",
                            context.getPackageName()
                        )
                    )
                        .placeholder(2131231438)
                        .error(2131231438)
                        .override(
                            courseIcon.getWidth(),
                            courseIcon.getHeight()
                        )
                        .centerCrop()
                        .into(courseIcon)
                } else {
                    // The sizing passed to override is the icon view's current width and height at
                    // bind time.
                    Glide.with(context).load(
                        context.getResources().getIdentifier(
                            imgurl,
                            "drawable",
                            context.getPackageName()
                        )
                    )
                        .placeholder(2131231437)
                        .override(
                            courseIcon.getWidth(),
                            courseIcon.getHeight()
                        )
                        .centerCrop()
                        .error(2131231437)
                        .into(courseIcon)
                }
            } else {
                // A URL-style name follows the same nightmode choice of placeholder and error
                // resource. The string itself is handed straight to Glide.
                val pref: SharedPreferences =
                    context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                var colorAccent = pref.getBoolean("nightmode", false)
                if (colorAccent) {
                    Glide.with(context).load(imgurl)
                        .override(
                            courseIcon.getWidth(),
                            courseIcon.getHeight()
                        )
                        .centerCrop()
                        .placeholder(2131231438)
                        .error(2131231438)
                        .into(courseIcon)
                } else {
                    Glide.with(context).load(imgurl)
                        .override(
                            courseIcon.getWidth(),
                            courseIcon.getHeight()
                        )
                        .centerCrop()
                        .placeholder(2131231437)
                        .error(2131231437)
                        .into(courseIcon)
                }
            }

            // Both listeners receive this adapter and the row position. The third argument tells
            // the two targets apart: 0 for the nested list and 1 for resultsClose.
            h.binding.secondaryList.setOnTouchListener(ParentTouchListener(6))
            h.binding.secondaryList.setOnClickListener(
                CourseItemClickListener(this, i1, 0)
            )
            h.binding.resultsClose.setOnClickListener(
                CourseItemClickListener(this, i1, 1)
            )
        } catch (e: Exception) {
            // Any failure after the holder cast is only printed, so the row keeps whatever views
            // were already set.
            e.printStackTrace()
        }
    }

    /**
     * Binds a topic row with an HTML title and an icon. The icon comes either from a bundled
     * drawable or from a URL, using the same ic_ rule as the course rows.
     */
    private fun bindTopicItem(holder: ViewHolder, i1: Int) {
        val h = (holder as ButtonViewHolder).item
        val f = items
        try {
            // API 24 (N) and later use the two-argument fromHtml with legacy mode, and older
            // versions fall back to the one-argument form. Both branches apply !! to f, so f is
            // non-null from here on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                h.label.setText(
                    Html.fromHtml((f!!.get(i1) as IglSubjectVideoTopicItemQualifiers).title, Html.FROM_HTML_MODE_LEGACY)
                )
            } else {
                h.label.setText(Html.fromHtml((f!!.get(i1) as IglSubjectVideoTopicItemQualifiers).title))
            }
            val c = context
            // The ic_ prefix decides between a drawable looked up by name and a direct Glide load
            // of the string.
            if ((f.get(i1) as IglSubjectVideoTopicItemQualifiers).icon.startsWith("ic_")) {
                val pref: SharedPreferences =
                    c.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                var colorAccent = pref.getBoolean("nightmode", false)
                if (colorAccent) {
                    // This method uses a different pair of resource numbers from the course rows,
                    // again picked by the nightmode flag.
                    Glide.with(c).load(
                        c.getResources().getIdentifier(
                            (f.get(i1) as IglSubjectVideoTopicItemQualifiers).icon,
                            "drawable",
                            c.getPackageName()
                        )
                    )
                        .placeholder(2131231329)
                        .error(2131231329)
                        .into(h.icon)
                } else {
                    Glide.with(c).load(
                        c.getResources().getIdentifier(
                            (f.get(i1) as IglSubjectVideoTopicItemQualifiers).icon,
                            "drawable",
                            c.getPackageName()
                        )
                    )
                        .placeholder(2131231328)
                        .error(2131231328)
                        .into(h.icon)
                }
            } else {
                // Non-prefixed icons are loaded as given, with the same nightmode-dependent
                // placeholder and error pair as above.
                val pref: SharedPreferences =
                    c.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                var colorAccent = pref.getBoolean("nightmode", false)
                if (colorAccent) {
                    Glide.with(c).load((f.get(i1) as IglSubjectVideoTopicItemQualifiers).icon)
                        .placeholder(2131231329)
                        .error(2131231329)
                        .into(h.icon)
                } else {
                    Glide.with(c).load((f.get(i1) as IglSubjectVideoTopicItemQualifiers).icon)
                        .placeholder(2131231328)
                        .error(2131231328)
                        .into(h.icon)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a live-class footer row from a LiveClassFooterModel. Each field is applied only when
     * it is non-null. The cast to a nullable model means a null list skips every field, while an
     * element of another class throws and is caught below.
     */
    private fun bindLiveClassItem(holder: ViewHolder, i1: Int) {
        val h = holder as RelativeItemHolder
        val f = items
        val c = context
        val item = h.binding
        try {
            // If items is null, f?.get yields null and the cast to LiveClassFooterModel? succeeds.
            // The name is then null and the text block is skipped.
            val name = (f?.get(i1) as LiveClassFooterModel?)?.name
            if (name != null) {
                (item.nameText as AppCompatTextView).setText(name)

                // The theme flag is read here only to colour the description part of the styled
                // text.
                val pref: SharedPreferences =
                    context.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                val editor: SharedPreferences.Editor = pref.edit()
                val isDarkTheme = pref.getBoolean("nightmode", false)
                // The name is shown bold in a fixed blue, followed by the description in a colour
                // that matches the theme. A null description is written into the text as empty
                // text.
                val desc =
                    "<b><font color=\"#348BCF\">$name</font></b> | <font color=\"${if (isDarkTheme) "#FFFFFF" else "#282828"}\">${(items?.get(i1) as LiveClassFooterModel?)?.descTxt ?: ""}</font>"

                // The plain name set just above is replaced by the styled HTML. For example, name
                // Maths with a null descTxt in light mode renders Maths in bold blue, then a bar,
                // then empty text coloured #282828.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (item.nameText as AppCompatTextView).setText(
                        Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
                    )
                } else {
                    (item.nameText as AppCompatTextView).setText(Html.fromHtml(desc))
                }
            }
            // The centerCrop options are applied after placeholder and error, and the result is
            // drawn into a CircleImageView avatar.
            val options = RequestOptions().centerCrop()
            val imgUrl = (items?.get(i1) as LiveClassFooterModel?)?.imgUrl
            // With no imgUrl, no load is started and the avatar keeps its current drawable.
            imgUrl?.let {
                val pref: SharedPreferences =
                    c.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = pref.edit()
                var colorAccent = pref.getBoolean("nightmode", false)
            // This uses the same nightmode pair of resource numbers as the course-row icon.
            if(colorAccent) {
                Glide.with(context).load(it).placeholder(2131231438)
                    .error(2131231438)
                    .apply(options)
                    .into(item.avatar as CircleImageView)
            }else{
                Glide.with(context).load(it).placeholder(2131231437)
                    .error(2131231437)
                    .apply(options)
                    .into(item.avatar as CircleImageView)
            }
            }
            // The full text goes to the ExpandableTextView only when it is present.
            val fullText = (items?.get(i1) as LiveClassFooterModel?)?.fullText
            fullText?.let {
                (item.expandableText as ExpandableTextView).setText(it)
            }
            // The rating is converted with toFloat before it reaches the bar and the label. For
            // example, 4 becomes 4.0 and is shown as the text 4.0.
            val rating =
                (items?.get(i1) as LiveClassFooterModel?)?.rating
            rating?.let {
                // This inner try keeps a failed conversion from reaching the outer catch. The
                // click listener, expand listener and shrink state are still set afterwards.
                try {
                    val ratingFloat = rating.toFloat()
                    (item.ratingBar as RatingBar).setRating(ratingFloat)
                    (item.ratingText as AppCompatTextView)
                        .setText(ratingFloat.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            (item.root as RelativeLayout).setOnClickListener(AdapterItemClickListener(this, i1, 15))
            (item.expandableText as ExpandableTextView).setOnStateChangeListener(
                listeners.ExpandStateListener()
            )
            // isShrink is passed to setShrink only when non-null, so a null leaves the view's
            // current expand state alone.
            val shrink = (items?.get(i1) as LiveClassFooterModel?)?.isShrink
            shrink?.let {
                (item.expandableText as ExpandableTextView).setShrink(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a card with an optional HTML description, an HTML title and an optional icon, then
     * sets a container click with code 16. Live-class rows use 15 for the same listener type.
     */
    private fun bindDescriptionItem(holder: ViewHolder, i1: Int) {
        val h = holder as CardHolder
        val f = items
        try {
            // Applying !! here makes f non-null for the later f.get calls. The description is read
            // once just to decide visibility.
            val descriptionText = (f!!.get(i1) as LiveClassFooterModel).description
            // Both null and empty descriptions hide the view. Any other value shows it and sets
            // the parsed HTML.
            if(descriptionText.isNullOrEmpty())h.binding.descriptionText.visibility = View.GONE
            else {
                h.binding.descriptionText.visibility = View.VISIBLE
                // The same API 24 split as the other fromHtml calls. The let guards the re-read
                // value, which the check above has already found non-empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (f.get(i1) as LiveClassFooterModel).description?.let {
                        h.binding.descriptionText.setText(
                            Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                        )
                    }
                } else {
                    (f.get(i1) as LiveClassFooterModel).description?.let { h.binding.descriptionText.setText(Html.fromHtml(it)) }
                }
            }
            // The title is set only when non-null, and it is parsed as HTML like the description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (f.get(i1) as LiveClassFooterModel).title?.let {
                    h.binding.title.setText(
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    )
                }
            } else {
                (f.get(i1) as LiveClassFooterModel).title?.let {
                    h.binding.title.setText(Html.fromHtml(it))
                }
            }
            // A null icon skips image loading entirely, while the click listener below is still
            // attached.
            val icon = (f.get(i1) as LiveClassFooterModel).icon
            icon?.let {
                val c = context
                // This follows the same ic_ drawable-name rule and nightmode resource pair as the
                // topic rows.
                if (it.startsWith("ic_")) {
                    val pref: SharedPreferences =
                        c.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = pref.edit()
                    var colorAccent = pref.getBoolean("nightmode", false)
                    if (colorAccent) {
                        Glide.with(c).load(
                            c.getResources()
                                .getIdentifier(it, "drawable", c.getPackageName())
                        )
                            .placeholder(2131231329)
                            .error(2131231329)

                            .into(h.binding.icon)
                    } else {
                        Glide.with(c).load(
                            c.getResources()
                                .getIdentifier(it, "drawable", c.getPackageName())
                        )
                            .placeholder(2131231328)
                            .error(2131231328)

                            .into(h.binding.icon)
                    }
                } else {
                    // Non-prefixed icons are handed to Glide as strings, with the same
                    // nightmode-dependent placeholder and error pair.
                    val pref: SharedPreferences =
                        c.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = pref.edit()
                    var colorAccent = pref.getBoolean("nightmode", false)
                    if (colorAccent) {
                        Glide.with(c)
                            .load(it)
                            .placeholder(2131231329)
                            .error(2131231329)

                            .into(h.binding.icon)
                    } else {
                        Glide.with(c)
                            .load(it)
                            .placeholder(2131231328)
                            .error(2131231328)

                            .into(h.binding.icon)
                    }
                }
            }
            // The listener receives this adapter, the position and code 16.
            h.binding.container.setOnClickListener(AdapterItemClickListener(this, i1, 16))
        } catch (e: Exception) {
            // Failures after the holder cast are printed and the rest of the card's binding is
            // skipped.
            e.printStackTrace()
        }
    }
}
