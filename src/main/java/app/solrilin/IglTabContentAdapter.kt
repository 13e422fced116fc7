/*
 * Fills a RecyclerView from a list of content items, using one of ten row layouts chosen by the
 * constructor's viewType group and its type string. getItemViewType turns that pair into one code
 * that holds for every row. onCreateViewHolder inflates the layout for that code, checks each
 * required child view, and stores a binding of those views on a holder. onBindViewHolder then
 * branches on the holder's class and fills it from the element at the row's position. Images load
 * through Glide, with placeholder and error drawables chosen by a night-mode flag read from shared
 * preferences on each bind. Text passes through the companion's HTML helpers.
 */
package app.solrilin

import android.view.ViewGroup
import app.adapter2.SimpleViewHolder
import comments.CommentRowBinding
import app.binding.EightViewBinding2
import app.binding.IconLabelItemBinding
import app.binding.IconTextBinding
import app.binding.ImageTextBinding
import app.binding.TripleTextBinding
import app.binding.VideoCardBinding
import app.bridge.CompatBridge
import app.common.CommonRowBinding
import app.common.ImageCardBinding
import app.layout.AvatarTextBinding
import app.leaderboard.ViewClickListener
import viewutil.ViewFinder
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.utils.ExpandableTextView

/**
 * items may hold IglTabContentItemModel objects or, for the faq layout, lists of strings, and each
 * bind casts the element to what its holder reads. viewType 0 selects the carousel layouts and any
 * other value selects the list layouts. type picks one layout inside that group, so both must
 * agree for a row to be built and bound.
 */
class IglTabContentAdapter(
    val context: Context,
    val items: List<*>?,
    val type: String,
    val listener: Function1<Any?, Unit>?,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The result depends only on the constructor's viewType and type, never on position, so all
     * rows in one adapter share a layout. Matching is exact and case-sensitive. viewType 0 with
     * "videocarousel" gives 100. viewType 0 with "faq", or viewType 3 with "videocarousel",
     * matches nothing and reaches the final return.
     */
    override fun getItemViewType(position: Int): Int {
        // 0 is the carousel group. Every other value, negative numbers included, is the list
        // group, and the type names in the two groups do not overlap.
        when (viewType) {
            0 -> when (type) {
                "videocarousel" -> {
                    return VIDEO_CAROUSEL
                }

                "classcarousel" -> {
                    return CLASS_CAROUSEL
                }

                "videoquotes" -> {
                    return VIDEO_QUOTES
                }

                "imagecarousel" -> {
                    return IMAGE_CAROUSEL
                }
            }
            else -> when (type) {
                "listdisplay" -> {
                    return LIST_DISPLAY
                }

                "clickablelist" -> {
                    return CLICKABLE_LIST
                }

                "faq" -> {
                    return FAQ
                }

                "quotes" -> {
                    return QUOTES
                }

                "simplesummary" -> {
                    return SIMPLE_SUMMARY
                }

                "listdownloadable" -> {
                    return LIST_DOWNLOADABLE
                }
            }
        }
        // 0 is not one of the companion's codes. onCreateViewHolder sends it to its default row,
        // and onBindViewHolder has no branch for that holder, so such rows keep what they showed
        // when inflated.
        return 0
    }

    /**
     * A null list and an empty list both report 0 rows. RecyclerView then never asks for a bind
     * while items is null, which is what lets the binds use items!!.
     */
    override fun getItemCount(): Int {
        return if (items != null && items.isNotEmpty()) items.size else 0
    }

    // Inflates each row layout and looks up its child views by id; a missing view fails with its resource name.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter's group is checked first and the per-row code second. Both come from the
        // same constructor values through getItemViewType, so a carousel code never reaches the
        // list branch. Any code a group does not know falls to that group's else row.
        when (this.viewType) {
            0 -> when (viewType) {
                // Needs a thumbnail image and a title text. missingId always holds the id about to
                // be tested, so the exception names the first absent view. With no thumbnail it
                // names the thumbnail id; with a thumbnail but no title it is moved to the title
                // id before the throw.
                VIDEO_CAROUSEL -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558877, null, false)
                    var missingId = 2131362879
                    val thumbnail = ViewBindings.findChildViewById<View>(view, 2131362879) as AppCompatImageView?
                    if (thumbnail != null) {
                        // The root is cast only after the thumbnail is found. A root of another
                        // class throws ClassCastException here rather than the missing-view
                        // exception.
                        val layout = view as RelativeLayout
                        val title = ViewBindings.findChildViewById<View>(view, 2131364204) as AppCompatTextView?
                        if (title != null) {
                            val binding = ImageTextBinding(layout, thumbnail, layout, title, 0)
                            // The holder is built on the root, and the binding goes into its item
                            // property afterwards. The bind step reaches views only through item,
                            // so item must be set before the holder is returned.
                            val viewHolder = CheckViewHolder(layout)
                            viewHolder.item = binding
                            return viewHolder
                        }
                        missingId = 2131364204
                    }
                    // getResourceName turns the numeric id into its full resource name for the
                    // message. The NullPointerException leaves this method, so no holder is
                    // created for the row.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Requires two images, three RelativeLayouts and three texts. The layouts are only
                // tested for presence; the rest are kept in the binding. Trace: if both images
                // exist but the first layout lookup returns null, missingId was moved to that
                // layout's id just before the test, and the message names it.
                CLASS_CAROUSEL -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558890, null, false)
                    var missingId = 2131362788
                    val icon = ViewBindings.findChildViewById<View>(view, 2131362788) as AppCompatImageView?
                    if (icon != null) {
                        missingId = 2131362883
                        val navIcon = ViewBindings.findChildViewById<View>(view, 2131362883) as AppCompatImageView?
                        if (navIcon != null) {
                            missingId = 2131363567
                            if (ViewBindings.findChildViewById<View>(view, 2131363567) as RelativeLayout? != null) {
                                missingId = 2131363635
                                if (ViewBindings.findChildViewById<View>(view, 2131363635) as RelativeLayout? != null) {
                                    val layout = view as RelativeLayout
                                    // From this test on, missingId is not moved ahead of each
                                    // lookup. Each failure has its own else branch that stores the
                                    // id just tested, so the message still names the first missing
                                    // view.
                                    if (ViewBindings.findChildViewById<View>(view, 2131363694) as RelativeLayout? != null) {
                                        val highlight =
                                            ViewBindings.findChildViewById<View>(view, 2131364425) as AppCompatTextView?
                                        if (highlight != null) {
                                            val subtitle =
                                                ViewBindings.findChildViewById<View>(view, 2131364426) as AppCompatTextView?
                                            if (subtitle != null) {
                                                val title =
                                                    ViewBindings.findChildViewById<View>(view, 2131364427) as AppCompatTextView?
                                                if (title != null) {
                                                    // The root is passed twice, as in the other layouts.
                                                    // The bind step later reads holder.item.container
                                                    // for padding and clicks.
                                                    val binding = TripleTextBinding(
                                                        layout, icon, navIcon, layout, highlight, subtitle, title, 0
                                                    )
                                                    // SwitchViewHolder is the class the bind step tests
                                                    // to fill these rows with highlight, subtitle,
                                                    // title, icon and nav icon.
                                                    val viewHolder = SwitchViewHolder(layout)
                                                    viewHolder.item = binding
                                                    return viewHolder
                                                }
                                                missingId = 2131364427
                                            } else {
                                                missingId = 2131364426
                                            }
                                        } else {
                                            missingId = 2131364425
                                        }
                                    } else {
                                        missingId = 2131363694
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Eleven child views are tested. The card, the third image, the linear layout and
                // one text are checked only for presence. The other two images, the rating bar and
                // four texts are kept in VideoCardBinding.
                VIDEO_QUOTES -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558892, null, false)
                    var missingId = 2131362447
                    if (ViewBindings.findChildViewById<View>(view, 2131362447) as CardView? != null) {
                        missingId = 2131362924
                        val firstImage = ViewBindings.findChildViewById<View>(view, 2131362924) as AppCompatImageView?
                        if (firstImage != null) {
                            missingId = 2131362929
                            val secondImage = ViewBindings.findChildViewById<View>(view, 2131362929) as AppCompatImageView?
                            if (secondImage != null) {
                                missingId = 2131362950
                                if (ViewBindings.findChildViewById<View>(view, 2131362950) as AppCompatImageView? != null) {
                                    missingId = 2131363085
                                    if (ViewBindings.findChildViewById<View>(view, 2131363085) as LinearLayout? != null) {
                                        missingId = 2131363492
                                        val bar = ViewBindings.findChildViewById<View>(view, 2131363492) as RatingBar?
                                        if (bar != null) {
                                            // The root cast sits after the rating bar check and
                                            // before the texts. A root that is not a
                                            // RelativeLayout therefore throws ClassCastException
                                            // only once the first six views have been found.
                                            val layout = view as RelativeLayout
                                            val firstText =
                                                ViewBindings.findChildViewById<View>(view, 2131364266) as AppCompatTextView?
                                            if (firstText != null) {
                                                if (ViewBindings.findChildViewById<View>(view, 2131364372) as AppCompatTextView? != null) {
                                                    val secondText =
                                                        ViewBindings.findChildViewById<View>(view, 2131364373) as AppCompatTextView?
                                                    if (secondText != null) {
                                                        val thirdText =
                                                            ViewBindings.findChildViewById<View>(view, 2131364415) as AppCompatTextView?
                                                        if (thirdText != null) {
                                                            val fourthText =
                                                                ViewBindings.findChildViewById<View>(view, 2131364416) as AppCompatTextView?
                                                            if (fourthText != null) {
                                                                val binding = VideoCardBinding(
                                                                    layout, firstImage, secondImage, bar,
                                                                    layout, firstText, secondText, thirdText, fourthText
                                                                )
                                                                // Rows built here are SliderViewHolder. Its bind
                                                                // sets name, description, batch, rating text,
                                                                // thumbnail, a fixed logo and the star bar.
                                                                val viewHolder = SliderViewHolder(layout)
                                                                viewHolder.item = binding
                                                                return viewHolder
                                                            }
                                                            missingId = 2131364416
                                                        } else {
                                                            missingId = 2131364415
                                                        }
                                                    } else {
                                                        missingId = 2131364373
                                                    }
                                                } else {
                                                    missingId = 2131364372
                                                }
                                            } else {
                                                missingId = 2131364266
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // This layout has a single required child, so it throws at once with that id
                // instead of tracking missingId.
                IMAGE_CAROUSEL -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558894, null, false)
                    val image = ViewBindings.findChildViewById<View>(view, 2131362913) as AppCompatImageView?
                    if (image == null) {
                        val resourceName = view.resources.getResourceName(2131362913)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val layout = view as RelativeLayout
                    // The binding gets the root twice plus the one image. The bind step reads
                    // holder.item.container and holder.item.image from it.
                    val binding = ImageCardBinding(layout, image, layout, 18)
                    val viewHolder = MenuViewHolder(layout)
                    viewHolder.item = binding
                    return viewHolder
                }

                else -> {
                    // This branch catches codes the group does not know, including the 0 fallback
                    // from getItemViewType. It keeps the non-null return that onCreateViewHolder
                    // requires. The row comes from CommonRowBinding.inflate with no parent, and
                    // its target is cast to ConstraintLayout.
                    val binding: CommonRowBinding = CommonRowBinding.inflate(LayoutInflater.from(context))
                    return SimpleViewHolder(binding.target as ConstraintLayout)
                }
            }

            else -> when (viewType) {
                // Needs a circular image, one RelativeLayout checked only for presence, and two
                // texts. The result is a TitleViewHolder, whose bind loads the model's image field
                // into the circle and sets title and subtitle.
                LIST_DISPLAY -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558886, null, false)
                    var missingId = 2131362937
                    val icon = ViewBindings.findChildViewById<View>(view, 2131362937) as CircleImageView?
                    if (icon != null) {
                        missingId = 2131363616
                        if (ViewBindings.findChildViewById<View>(view, 2131363616) as RelativeLayout? != null) {
                            val layout = view as RelativeLayout
                            val firstText = ViewBindings.findChildViewById<View>(view, 2131364302) as AppCompatTextView?
                            if (firstText != null) {
                                val secondText = ViewBindings.findChildViewById<View>(view, 2131364303) as AppCompatTextView?
                                if (secondText != null) {
                                    val binding = AvatarTextBinding(layout, icon, layout, firstText, secondText, 16)
                                    val viewHolder = TitleViewHolder(layout)
                                    viewHolder.item = binding
                                    return viewHolder
                                }
                                missingId = 2131364303
                            } else {
                                missingId = 2131364302
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Eight child views are tested. The card and one RelativeLayout are checked only;
                // both images, the inner and header layouts and both texts are kept. These rows
                // become ToggleViewHolder, whose bind reads each item as a list of strings rather
                // than a model.
                FAQ -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558885, null, false)
                    var missingId = 2131362435
                    if (ViewBindings.findChildViewById<View>(view, 2131362435) as CardView? != null) {
                        missingId = 2131362884
                        val firstImage = ViewBindings.findChildViewById<View>(view, 2131362884) as AppCompatImageView?
                        if (firstImage != null) {
                            missingId = 2131362885
                            val secondImage = ViewBindings.findChildViewById<View>(view, 2131362885) as AppCompatImageView?
                            if (secondImage != null) {
                                missingId = 2131363546
                                val innerLayout = ViewBindings.findChildViewById<View>(view, 2131363546) as RelativeLayout?
                                if (innerLayout != null) {
                                    missingId = 2131363548
                                    if (ViewBindings.findChildViewById<View>(view, 2131363548) as RelativeLayout? != null) {
                                        // As in the other layouts, the texts and the header layout
                                        // are looked up without first moving missingId. Each has
                                        // an else branch that records its own id, so the message
                                        // names whichever was null first.
                                        val rootLayout = view as RelativeLayout
                                        val headerLayout =
                                            ViewBindings.findChildViewById<View>(view, 2131363654) as RelativeLayout?
                                        if (headerLayout != null) {
                                            val firstText =
                                                ViewBindings.findChildViewById<View>(view, 2131364251) as AppCompatTextView?
                                            if (firstText != null) {
                                                val secondText =
                                                    ViewBindings.findChildViewById<View>(view, 2131364252) as AppCompatTextView?
                                                if (secondText != null) {
                                                    val binding = EightViewBinding2(
                                                        rootLayout, firstImage, secondImage, innerLayout,
                                                        headerLayout, firstText, secondText, 8
                                                    )
                                                    val viewHolder = ToggleViewHolder(rootLayout)
                                                    viewHolder.item = binding
                                                    return viewHolder
                                                }
                                                missingId = 2131364252
                                            } else {
                                                missingId = 2131364251
                                            }
                                        } else {
                                            missingId = 2131363654
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Unlike most layouts, missingId starts at the last RelativeLayout's id. Each
                // earlier failure overwrites it in its own else branch. Trace: icon and the first
                // two layouts present but the third missing means no branch runs, so the starting
                // value is reported, which is that third layout.
                CLICKABLE_LIST -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558889, null, false)
                    var missingId = 2131363588
                    val icon = ViewBindings.findChildViewById<View>(view, 2131362924) as AppCompatImageView?
                    if (icon != null) {
                        if (ViewBindings.findChildViewById<View>(view, 2131363547) as RelativeLayout? != null) {
                            if (ViewBindings.findChildViewById<View>(view, 2131363567) as RelativeLayout? != null) {
                                if (ViewBindings.findChildViewById<View>(view, 2131363588) as RelativeLayout? != null) {
                                    val layout = view as RelativeLayout
                                    val firstText = ViewBindings.findChildViewById<View>(view, 2131364426) as AppCompatTextView?
                                    if (firstText != null) {
                                        val secondText =
                                            ViewBindings.findChildViewById<View>(view, 2131364427) as AppCompatTextView?
                                        if (secondText != null) {
                                            // The clickable list and the downloadable list both
                                            // build IconTextBinding, from different layouts and
                                            // text ids. Their holders, CardViewHolder and
                                            // ListViewHolder, are bound by identical steps except
                                            // the click code.
                                            val binding = IconTextBinding(layout, icon, layout, firstText, secondText, 1)
                                            val viewHolder = CardViewHolder(layout)
                                            viewHolder.item = binding
                                            return viewHolder
                                        }
                                        missingId = 2131364427
                                    } else {
                                        missingId = 2131364426
                                    }
                                }
                            } else {
                                missingId = 2131363567
                            }
                        } else {
                            missingId = 2131363547
                        }
                    } else {
                        missingId = 2131362924
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Here the binding class does its own inflate and view checks instead of the
                // manual lookups. Its target is cast to RelativeLayout for the holder. The whole
                // binding is stored so the bind step can reach the subtitle, expandable text,
                // images, rating text and bar.
                QUOTES -> {
                    val binding: CommentRowBinding = CommentRowBinding.inflate(LayoutInflater.from(context))
                    val viewHolder = DetailViewHolder(binding.target as RelativeLayout)
                    viewHolder.item = binding
                    return viewHolder
                }

                // Needs one image and one text. missingId moves to the text's id before its
                // lookup, so a missing text is named correctly and a missing image keeps the
                // starting id.
                SIMPLE_SUMMARY -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558888, null, false)
                    var missingId = 2131362924
                    val icon = ViewBindings.findChildViewById<View>(view, 2131362924) as AppCompatImageView?
                    if (icon != null) {
                        val layout = view as RelativeLayout
                        missingId = 2131364239
                        val text = ViewBindings.findChildViewById<View>(view, 2131364239) as AppCompatTextView?
                        if (text != null) {
                            val binding = IconLabelItemBinding(layout, icon, text, 2)
                            val viewHolder = LabelViewHolder(layout)
                            viewHolder.item = binding
                            return viewHolder
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Five views must exist before the two texts. The first image is only checked for
                // presence, and the second is kept as the icon. Failures are reported in the same
                // way as the clickable list: a missing third layout is named through missingId's
                // starting value.
                LIST_DOWNLOADABLE -> {
                    val view: View = LayoutInflater.from(context).inflate(2131558879, null, false)
                    var missingId = 2131363588
                    if (ViewBindings.findChildViewById<View>(view, 2131362910) as AppCompatImageView? != null) {
                        val icon = ViewBindings.findChildViewById<View>(view, 2131362924) as AppCompatImageView?
                        if (icon != null) {
                            if (ViewBindings.findChildViewById<View>(view, 2131363547) as RelativeLayout? != null) {
                                if (ViewBindings.findChildViewById<View>(view, 2131363567) as RelativeLayout? != null) {
                                    if (ViewBindings.findChildViewById<View>(view, 2131363588) as RelativeLayout? != null) {
                                        val layout = view as RelativeLayout
                                        val firstText =
                                            ViewBindings.findChildViewById<View>(view, 2131364417) as AppCompatTextView?
                                        if (firstText != null) {
                                            val secondText =
                                                ViewBindings.findChildViewById<View>(view, 2131364436) as AppCompatTextView?
                                            if (secondText != null) {
                                                val binding =
                                                    IconTextBinding(layout, icon, layout, firstText, secondText, 0)
                                                // ListViewHolder is what the bind step tests for
                                                // these rows. It fills title, subtitle and icon, and
                                                // attaches a click listener with code 0.
                                                val viewHolder = ListViewHolder(layout)
                                                viewHolder.item = binding
                                                return viewHolder
                                            }
                                            missingId = 2131364436
                                        } else {
                                            missingId = 2131364417
                                        }
                                    }
                                } else {
                                    missingId = 2131363567
                                }
                            } else {
                                missingId = 2131363547
                            }
                        } else {
                            missingId = 2131362924
                        }
                    } else {
                        missingId = 2131362910
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                else -> {
                    val binding: CommonRowBinding = CommonRowBinding.inflate(LayoutInflater.from(context))
                    return SimpleViewHolder(binding.target as ConstraintLayout)
                }
            }
        }
    }

    /**
     * Rows are told apart by holder class, not by the view type code. Every branch reads
     * items[position] and casts it. A wrong element type throws ClassCastException, which the
     * surrounding try prints.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // In the carousel group, one try covers all holder types. Any failure, such as a
                // wrong item type or an index error, is printed, and the row
                // is left with whatever had been bound before it.
                try {
                    if (holder is CheckViewHolder) {
                        // Only the last item gets 16 dp of right padding, ending the carousel with
                        // a gap. Every other position is reset to 0, because a recycled view may
                        // still hold the last item's padding. With 5 items, position 4 is padded
                        // and positions 0 to 3 are not.
                        if (position == items!!.size - 1) {
                            setRightPadding(16, holder.item.container)
                        } else {
                            setRightPadding(0, holder.item.container)
                        }
                        // toPlainText removes markup, so a title such as "<b>Intro</b>" shows as
                        // plain "Intro".
                        holder.item.title.text =
                            toPlainText((items[position] as IglTabContentItemModel).title)
                        val image = (items[position] as IglTabContentItemModel).image
                        // When the image is null, the thumbnail is cleared so that a recycled row
                        // does not show the previous item's picture.
                        if (image != null) {
                            // The flag is read from the LoginPref preferences on each bind and
                            // defaults to false when never stored. It only chooses which drawable
                            // Glide shows while loading and when the load fails; the requested
                            // image is the same either way.
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(image)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.thumbnail)
                            } else {
                                Glide.with(context)
                                    .load(image)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.thumbnail)
                            }
                        } else {
                            Glide.with(context).clear(holder.item.thumbnail)
                        }
                        // A fresh listener is attached on each bind so it carries the current
                        // position rather than one from a recycled row. The last argument differs
                        // per carousel holder: 0 here, then 1, 2 and 3 for the switch, slider and
                        // menu rows.
                        holder.item.container.setOnClickListener(
                            ContentItemClickListener(
                                this,
                                position,
                                0
                            )
                        )
                    } else if (holder is SwitchViewHolder) {
                        if (position == items!!.size - 1) {
                            setRightPadding(16, holder.item.container)
                        } else {
                            setRightPadding(0, holder.item.container)
                        }
                        // isBlank is true for an empty string and for whitespace only, so " "
                        // hides the highlight. Hiding uses visibility 8 (GONE), so the view takes
                        // no space; 0 (VISIBLE) shows it. Both cases are set on every bind because
                        // a recycled row keeps its previous visibility.
                        if (!(items[position] as IglTabContentItemModel).hlText.isBlank()) {
                            holder.item.highlight.visibility = 0
                            holder.item.highlight
                                .text = toPlainText((items[position] as IglTabContentItemModel).hlText)
                        } else {
                            holder.item.highlight.visibility = 8
                        }
                        // The highlight colour must be a string Color.parseColor accepts, such as
                        // "#FF0000". Anything else throws; it is printed and the rest of this
                        // row's binding continues. A blank colour leaves the previous
                        // background in place.
                        if (!(items[position] as IglTabContentItemModel).hlColor.isBlank()) {
                            try {
                                holder.item.highlight
                                    .setBackgroundColor(Color.parseColor((items[position] as IglTabContentItemModel).hlColor))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The subtitle follows the same rule: shown with its text when non-blank,
                        // otherwise removed from the layout.
                        if (!(items[position] as IglTabContentItemModel).subtitle.isBlank()) {
                            holder.item.subtitle.visibility = 0
                            holder.item.subtitle
                                .text = toPlainText((items[position] as IglTabContentItemModel).subtitle)
                        } else {
                            holder.item.subtitle.visibility = 8
                        }
                        holder.item.title
                            .text = toPlainText((items[position] as IglTabContentItemModel).title)
                        // A value starting with "ic_" is taken as the name of a drawable in this
                        // app, and the false argument keeps the test case-sensitive. "ic_play" is
                        // turned into a resource id by getDrawableResId, while "IC_play" or a web
                        // address goes to Glide as the string itself. getIdentifier returns 0 when
                        // no drawable has the name.
                        if ((items[position] as IglTabContentItemModel).icon.startsWith("ic_", false)) {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(
                                        getDrawableResId((items[position] as IglTabContentItemModel).icon)
                                    ).placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load(
                                        getDrawableResId((items[position] as IglTabContentItemModel).icon)
                                    ).placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        } else {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        }
                        // The nav icon follows the same "ic_" rule as the icon above and uses the
                        // same night-mode drawables.
                        if ((items[position] as IglTabContentItemModel).navIcon.startsWith("ic_", false)) {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(
                                        getDrawableResId((items[position] as IglTabContentItemModel).navIcon)
                                    ).placeholder(2131231329).error(2131231329)
                                    .into(holder.item.navIcon)
                            } else {
                                Glide.with(context)
                                    .load(
                                        getDrawableResId((items[position] as IglTabContentItemModel).navIcon)
                                    ).placeholder(2131231328).error(2131231328)
                                    .into(holder.item.navIcon)
                            }
                        } else {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).navIcon)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.navIcon)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).navIcon)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.navIcon)
                            }
                        }
                        // Code 1 marks clicks from this holder. The listener is set last, so a
                        // throw earlier in this branch leaves the previous listener on the view.
                        holder.item.container
                            .setOnClickListener(ContentItemClickListener(this, position, 1))
                    } else if (holder is SliderViewHolder) {
                        // The slider binding's fields are cast to concrete view classes as they
                        // are used. A layout whose views differ throws ClassCastException, which
                        // the outer try catches.
                        if (position == items!!.size - 1) {
                            setRightPadding(16, holder.item.container as RelativeLayout)
                        } else {
                            setRightPadding(0, holder.item.container as RelativeLayout)
                        }
                        (holder.item.name as AppCompatTextView)
                            .text = toPlainText((items[position] as IglTabContentItemModel).name)
                        // Description and batch each use the blank check to switch between VISIBLE
                        // and GONE. The name and the rating text are always set, even when empty.
                        if (!(items[position] as IglTabContentItemModel).desc.isBlank()) {
                            (holder.item.desc as AppCompatTextView).visibility = 0
                            (holder.item.desc as AppCompatTextView)
                                .text = toPlainText((items[position] as IglTabContentItemModel).desc)
                        } else {
                            (holder.item.desc as AppCompatTextView).visibility = 8
                        }
                        if (!(items[position] as IglTabContentItemModel).batch.isBlank()) {
                            (holder.item.batch as AppCompatTextView).visibility = 0
                            (holder.item.batch as AppCompatTextView)
                                .text = toPlainText((items[position] as IglTabContentItemModel).batch)
                        } else {
                            (holder.item.batch as AppCompatTextView).visibility = 8
                        }
                        (holder.item.rating as AppCompatTextView)
                            .text = toPlainText((items[position] as IglTabContentItemModel).rating)
                        // The thumbnail comes from the model's thumbnail field, not its image
                        // field. The night flag again only picks the placeholder and error
                        // drawable.
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items[position] as IglTabContentItemModel).thumbnail)
                                .placeholder(2131231328).error(2131231328)
                                .into(holder.item.thumbnail as AppCompatImageView)
                        } else {
                            Glide.with(context)
                                .load((items[position] as IglTabContentItemModel).thumbnail)
                                .placeholder(2131231329).error(2131231329)
                                .into(holder.item.thumbnail as AppCompatImageView)
                        }
                        // The logo never depends on the item or on night mode. Its drawable is
                        // found by a fixed name through getDrawableResId on every bind.
                        Glide.with(context)
                            .load(getDrawableResId("quaralix_logo_alpha")).placeholder(
                                2131231329
                            ).error(2131231329).into(holder.item.logo as AppCompatImageView)
                        // The rating string is parsed inside its own try. "4.5" gives a bar of
                        // 4.5f, while "" or "4,5" throws NumberFormatException, which is printed.
                        // The click listener below is still set in that case. The rating text
                        // above has already shown the raw string.
                        try {
                            (holder.item.bar as RatingBar).rating =
                                (items[position] as IglTabContentItemModel).rating.toDouble()
                                    .toFloat()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (holder.item.container as RelativeLayout).setOnClickListener(
                            ContentItemClickListener(
                                this,
                                position,
                                2
                            )
                        )
                    } else if (holder is MenuViewHolder) {
                        // The image-only carousel row sets padding, loads the model's image field
                        // and attaches click code 3. It has no text to fill.
                        if (position == items!!.size - 1) {
                            setRightPadding(16, holder.item.container as RelativeLayout)
                        } else {
                            setRightPadding(0, holder.item.container as RelativeLayout)
                        }
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items[position] as IglTabContentItemModel).image)
                                .placeholder(2131231328).error(2131231328)
                                .into(holder.item.image as AppCompatImageView)
                        } else {
                            Glide.with(context)
                                .load((items[position] as IglTabContentItemModel).image)
                                .placeholder(2131231329).error(2131231329)
                                .into(holder.item.image as AppCompatImageView)
                        }
                        (holder.item.container as RelativeLayout)
                            .setOnClickListener(ContentItemClickListener(this, position, 3))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // In the list group each holder has its own try. A failure stops only the rest of
                // that row's steps: a ClassCastException on the title line leaves the subtitle,
                // icon and click listener as they were.
                if (holder is ListViewHolder) {
                    try {
                        // List rows use toHtmlText, which also returns a plain String, so any bold
                        // or colour markup in title is reduced to its text before setText.
                        holder.item.title
                            .setText(toHtmlText((items!![position] as IglTabContentItemModel).title))
                        if (!(items[position] as IglTabContentItemModel).subtitle.isBlank()) {
                            holder.item.subtitle.visibility = 0
                            holder.item.subtitle
                                .text = toHtmlText((items[position] as IglTabContentItemModel).subtitle)
                        } else {
                            holder.item.subtitle.visibility = 8
                        }
                        // startsWith with no second argument is also case-sensitive. Names
                        // starting with "ic_" are resolved by getIconResId, which searches the
                        // same drawable type in the same package as getDrawableResId.
                        if ((items[position] as IglTabContentItemModel).icon.startsWith("ic_")) {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(getIconResId((items[position] as IglTabContentItemModel).icon))
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load(getIconResId((items[position] as IglTabContentItemModel).icon))
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        } else {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        }
                        // Click codes in the list group are 0 for ListViewHolder, 1 for
                        // TitleViewHolder and 2 for CardViewHolder. Toggle rows use a different
                        // listener class that receives the holder instead.
                        holder.item.container.setOnClickListener(
                            ClickableItemClickListener(
                                this,
                                position,
                                0
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is TitleViewHolder) {
                    // The title is always set, and the subtitle is hidden when blank. The picture
                    // comes from the model's image field, not icon, so the "ic_" rule does not
                    // apply, and it loads into a CircleImageView.
                    try {
                        (holder.item.title as AppCompatTextView)
                            .setText(toHtmlText((items!![position] as IglTabContentItemModel).title))
                        if (!(items[position] as IglTabContentItemModel).subtitle.isBlank()) {
                            (holder.item.subtitle as AppCompatTextView).visibility = 0
                            (holder.item.subtitle as AppCompatTextView)
                                .text = toHtmlText((items[position] as IglTabContentItemModel).subtitle)
                        } else {
                            (holder.item.subtitle as AppCompatTextView).visibility = 8
                        }
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items[position] as IglTabContentItemModel).image)
                                .placeholder(2131231328).error(2131231328)
                                .into(holder.item.icon as CircleImageView)
                        } else {
                            Glide.with(context)
                                .load((items[position] as IglTabContentItemModel).image)
                                .placeholder(2131231329).error(2131231329)
                                .into(holder.item.icon as CircleImageView)
                        }
                        (holder.item.container as RelativeLayout).setOnClickListener(
                            ClickableItemClickListener(
                                this,
                                position,
                                1
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is ToggleViewHolder) {
                    // Toggle items are read as lists, not models: index 0 goes to title and index
                    // 1 to subtitle. A list with fewer than two elements throws
                    // IndexOutOfBoundsException before the listener is attached. The cast to
                    // List<String?> is unchecked, so the element types are tested only when they
                    // are read.
                    try {
                        (holder.item.title as AppCompatTextView)
                            .text = toHtmlText((items!![position] as List<String?>)[0])
                        (holder.item.subtitle as AppCompatTextView)
                            .text = toHtmlText((items[position] as List<String?>)[1])
                        (holder.item.container as RelativeLayout)
                            .setOnClickListener(ViewClickListener(holder, 5))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is CardViewHolder) {
                    try {
                        // Bound exactly like ListViewHolder, with the same title, subtitle and
                        // "ic_" icon steps. Only the click code differs.
                        holder.item.title
                            .setText(toHtmlText((items!![position] as IglTabContentItemModel).title))
                        if (!(items[position] as IglTabContentItemModel).subtitle.isBlank()) {
                            holder.item.subtitle.visibility = 0
                            holder.item.subtitle
                                .text = toHtmlText((items[position] as IglTabContentItemModel).subtitle)
                        } else {
                            holder.item.subtitle.visibility = 8
                        }
                        if ((items[position] as IglTabContentItemModel).icon.startsWith("ic_")) {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(getIconResId((items[position] as IglTabContentItemModel).icon))
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load(getIconResId((items[position] as IglTabContentItemModel).icon))
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        } else {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        }
                        holder.item.container.setOnClickListener(
                            ClickableItemClickListener(
                                this,
                                position,
                                2
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (holder is DetailViewHolder) {
                    try {
                        // Builds one HTML string with the name in bold blue, a bar, then the
                        // description. Only the description colour follows night mode: #282828
                        // when the flag is false, #FFFFFF when it is true. The parsed result is
                        // assigned without toString, so here the bold and colour reach the
                        // TextView. name and desc are inserted unescaped, so any markup inside
                        // them is parsed too.
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (!sharedPreferences.getBoolean("nightmode", false)) {
                            // The parser differs only by API level: ViewFinder.fromHtml is used on API 24
                            // (N) and above, and the platform Html.fromHtml below it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                (holder.item.subtitle as AppCompatTextView)
                                    .text = ViewFinder.fromHtml(
                                    "<b><font color=\"#348BCF\">" + (items!![position] as IglTabContentItemModel).name +
                                        "</font></b> | <font color=\"#282828\">" +
                                        (items[position] as IglTabContentItemModel).desc + "</font>"
                                )
                            } else {
                                (holder.item.subtitle as AppCompatTextView)
                                    .text = Html.fromHtml(
                                    "<b><font color=\"#348BCF\">" + (items!![position] as IglTabContentItemModel).name +
                                        "</font></b> | <font color=\"#282828\">" +
                                        (items[position] as IglTabContentItemModel).desc + "</font>"
                                )
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                (holder.item.subtitle as AppCompatTextView)
                                    .text = ViewFinder.fromHtml(
                                    "<b><font color=\"#348BCF\">" + (items!![position] as IglTabContentItemModel).name +
                                        "</font></b> | <font color=\"#FFFFFF\">" +
                                        (items[position] as IglTabContentItemModel).desc + "</font>"
                                )
                            } else {
                                (holder.item.subtitle as AppCompatTextView)
                                    .text = Html.fromHtml(
                                    "<b><font color=\"#348BCF\">" + (items!![position] as IglTabContentItemModel).name +
                                        "</font></b> | <font color=\"#FFFFFF\">" +
                                        (items[position] as IglTabContentItemModel).desc + "</font>"
                                )
                            }
                        }
                        (holder.item.text as ExpandableTextView)
                            .setText(toHtmlText((items!![position] as IglTabContentItemModel).fullText))
                        (holder.item.text as ExpandableTextView).setOnStateChangeListener(CompatBridge(27))
                        (holder.item.text as ExpandableTextView)
                            .setReadMoreText((items[position] as IglTabContentItemModel).readMore)
                        // Before this, the expandable text gets the full text, a state listener
                        // and the read-more label. A non-blank img loads into the circular icon. A
                        // blank img instead loads portraitChar into the portrait view, so each
                        // bind loads only one of the two images.
                        if (!(items[position] as IglTabContentItemModel).img.isBlank()) {
                            val imagePreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            imagePreferences.edit()
                            if (imagePreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).img)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon as CircleImageView)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).img)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon as CircleImageView)
                            }
                        } else {
                            val imagePreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            imagePreferences.edit()
                            if (imagePreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).portraitChar)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.portrait as AppCompatImageView)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).portraitChar)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.portrait as AppCompatImageView)
                            }
                        }
                        (holder.item.rating as AppCompatTextView)
                            .text = toHtmlText((items[position] as IglTabContentItemModel).rating)
                        (holder.item.bar as RatingBar).rating =
                            (items[position] as IglTabContentItemModel).rating.toDouble()
                                .toFloat()
                    } catch (e: Exception) {
                        // The star bar's parse is the last step, so a rating that is not a number
                        // throws only after every other view has been filled. The text view
                        // already shows the raw rating string.
                        e.printStackTrace()
                    }
                } else if (holder is LabelViewHolder) {
                    try {
                        // Label rows set one text from the model's text field and the icon by the
                        // same "ic_" rule. No click listener is attached in this branch.
                        holder.item.text
                            .text = toHtmlText((items!![position] as IglTabContentItemModel).text)
                        if ((items[position] as IglTabContentItemModel).icon.startsWith("ic_")) {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(getIconResId((items[position] as IglTabContentItemModel).icon))
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load(getIconResId((items[position] as IglTabContentItemModel).icon))
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        } else {
                            val sharedPreferences: SharedPreferences =
                                context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231329).error(2131231329)
                                    .into(holder.item.icon)
                            } else {
                                Glide.with(context)
                                    .load((items[position] as IglTabContentItemModel).icon)
                                    .placeholder(2131231328).error(2131231328)
                                    .into(holder.item.icon)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Sets the right padding, given in dp, converted to pixels.
    fun setRightPadding(length: Int, view: RelativeLayout) {
        // Example: 16 dp on a device with density 2.625 gives 42 px, and toInt truncates any
        // fraction toward zero. The left, top and bottom padding are set to 0 on every call, so
        // any padding the layout gave those sides is replaced.
        view.setPadding(0, 0, (length * context.resources.displayMetrics.density).toInt(), 0)
    }

    /**
     * Looks up the name at run time among drawables of the app's own package and returns 0 when
     * none matches. Glide then receives that 0 as the model to load.
     */
    fun getDrawableResId(resName: String?): Int {
        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    /**
     * Performs the same lookup as getDrawableResId. The list rows call this one, and the carousel
     * rows call the other.
     */
    fun getIconResId(resName: String?): Int {
        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    /**
     * Carousel codes are 100 to 103 and list codes 201 to 206, and none is 0, the fallback from
     * getItemViewType. The group is chosen before the code, so the codes only need to differ
     * within one group.
     */
    companion object {
        private const val VIDEO_CAROUSEL: Int = 100
        private const val CLASS_CAROUSEL: Int = 101
        private const val VIDEO_QUOTES: Int = 102
        private const val IMAGE_CAROUSEL: Int = 103
        private const val LIST_DISPLAY: Int = 201
        private const val FAQ: Int = 202
        private const val CLICKABLE_LIST: Int = 203
        private const val QUOTES: Int = 204
        private const val SIMPLE_SUMMARY: Int = 205
        private const val LIST_DOWNLOADABLE: Int = 206

        @JvmStatic
        fun toPlainText(s: String?): String {
            // Both helpers parse the string as HTML and return plain text, so tags are removed and
            // entities decoded. Example: "A &amp; B" becomes "A & B". On API 24 and above the work
            // goes to ViewFinder.fromHtml, and below that to the platform parser.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ViewFinder.fromHtml(s).toString() else Html.fromHtml(
                s
            ).toString()
        }

        /**
         * Produces exactly what toPlainText does for the same input, down to the same API-level
         * branch. The list rows and the detail text call this name.
         */
        @JvmStatic
        fun toHtmlText(s: String?): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ViewFinder.fromHtml(s).toString() else Html.fromHtml(
                s
            ).toString()
        }
    }
}
