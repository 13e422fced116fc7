/*
 * Backs a RecyclerView with one of two row kinds, fixed by the constructor that runs: note rows
 * built from PlayerNotesModel items, or file rows built from File items. Every later call switches
 * on mode, so the list passed in has to match the constructor chosen. A mismatched item only fails
 * inside the bind try blocks, where the error is logged. onCreateViewHolder inflates and wires
 * each row's views, and onBindViewHolder fills in text, colours and click listeners. Clicks reach
 * the caller through listener as a Boolean and a position.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.offline.OfflineFileClickListener
import app.offline.OfflineFileViewHolder
import app.ui3.ComponentHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.PlayerNotesModel
import media.HtmlTextParser
import java.io.File
import java.net.URLDecoder

/**
 * Shows either player notes or offline files.
 */
class NoteListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds PlayerNotesModel entries in notes mode or File entries in files mode. Elements are
     * cast to the type the mode expects at bind time, with no check first.
     */
    val items: List<Any>

    companion object {
        private const val MODE_NOTES = 0
        private const val MODE_FILES = 1
    }

    val context: Context
    /**
     * Receives (flag, position). Note rows pass true from the action button and false from the
     * card through NoteActionClickListener. onItemClick always passes true.
     */
    val listener: (Boolean, Int) -> Unit
    val mode: Int

    /**
     * Keeps the given list itself, not a copy, so later changes to notesList show up on the next
     * count or bind.
     */
    constructor(context: Context, notesList: ArrayList<PlayerNotesModel>, listener: (Boolean, Int) -> Unit) : super() {
        mode = MODE_NOTES
        this.context = context
        this.items = notesList
        this.listener = listener
    }

    constructor(context: Context, noteList: List<File>, listener: (Boolean, Int) -> Unit) : super() {
        mode = MODE_FILES
        this.context = context
        items = noteList
        this.listener = listener
    }

    /** A file row's icon: reported like a note's action button, with the row's position. */
    fun onItemClick(item: Any, position: Int) {
        listener.invoke(true, position)
    }

    override fun getItemCount(): Int {
        // Both branches come down to items.size, which is already 0 for an empty list.
        when (mode) {
            MODE_NOTES -> {
                return if (!items.isEmpty()) {
                    items.size
                } else {
                    0
                }
            }
            else -> {
                return if (!items.isEmpty()) {
                    items.size
                } else {
                    0
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            MODE_NOTES -> {
                val vh: NoteViewHolder = holder as NoteViewHolder
                try {
                    // API 24 and up parse the HTML through HtmlTextParser. Older versions use the
                    // single-argument Html.fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vh.contentView.setText(HtmlTextParser.fromHtmlText((items[position] as PlayerNotesModel).shortContent))
                    } else {
                        vh.contentView.setText(Html.fromHtml((items[position] as PlayerNotesModel).shortContent))
                    }

                    // Each bind makes new listeners that hold this position, so a click reports
                    // the position the row had when it was last bound.
                    vh.actionButton.setOnClickListener(NoteActionClickListener(this, position, NoteActionClickListener.MODE_ACTION_BUTTON))
                    vh.noteContainer.setOnClickListener(NoteActionClickListener(this, position, NoteActionClickListener.MODE_CONTAINER))

                    // A null created value leaves the text view empty.
                    val createdAt = (items[position] as PlayerNotesModel?)!!.created
                    vh.createdView.text = createdAt
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // The holder cast sits outside the try, so a holder of another type throws out of
                // onBindViewHolder.
                val widgets: ComponentHolder = (holder as OfflineFileViewHolder).binding
                try {
                    // Colours are applied before the name. URLDecoder turns "%20" and "+" into
                    // spaces, so "my%20notes+v2.pdf" shows as "my notes v2.pdf". A malformed
                    // escape throws and is logged, and the raw file name stays shown.
                    if (!context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            .getBoolean("nightmode", false)
                    ) {
                        (widgets.quaternary as AppCompatTextView).setTextColor(
                            Color.parseColor(
                                "#3D4645"
                            )
                        )
                        (widgets.secondary as CardView).setCardBackgroundColor(
                            Color.parseColor("#FFFFFF")
                        )
                    } else {
                        (widgets.quaternary as AppCompatTextView).setTextColor(
                            Color.parseColor(
                                "#FFFFFF"
                            )
                        )
                        (widgets.secondary as CardView).setCardBackgroundColor(
                            Color.parseColor("#404040")
                        )
                    }
                    (widgets.quaternary as AppCompatTextView).text = (items[position] as File).name
                    (widgets.quaternary as AppCompatTextView).text = URLDecoder.decode((items[position] as File).name, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Listeners are set in a try of their own. A failed colour or name step therefore
                // still leaves the card (0) and the icon (1) clickable.
                try {
                    (widgets.secondary as CardView).setOnClickListener(
                        OfflineFileClickListener(
                            this,
                            position,
                            0
                        )
                    )
                    (widgets.tertiary as AppCompatImageView).setOnClickListener(
                        OfflineFileClickListener(
                            this,
                            position,
                            1
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            MODE_NOTES -> {
                // Inflating against parent without attaching lets the root's layout parameters
                // come from the RecyclerView.
                val v = LayoutInflater.from(context).inflate(R.layout.player_note_items, parent, false)
                val vh = NoteViewHolder(v)

                vh.noteContainer = v.findViewById(R.id.note_card)
                vh.contentView = v.findViewById(R.id.content_textview)
                vh.actionButton = v.findViewById<View>(R.id.show_more_notes) as AppCompatImageView
                vh.createdView = v.findViewById<View>(R.id.note_created) as AppCompatTextView
                return vh
            }
            else -> {
                // File rows inflate with no parent, so the root's layout_ attributes are not
                // resolved against the RecyclerView.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.offline_file_list_item, null, false)
                // id always holds the view being looked up, so the exception below names the first
                // missing one of card, icon and name.
                var id = R.id.offline_file_cardview
                val card = ViewBindings.findChildViewById<View>(view, id) as CardView?
                if (card != null) {
                    id = R.id.offline_file_pdfiv
                    val iv = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
                    if (iv != null) {
                        id = R.id.offline_file_name
                        val tv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                        if (tv != null) {
                            val binding = ComponentHolder(view as RelativeLayout, card, iv, tv, 11)
                            return OfflineFileViewHolder(binding)
                        }
                    }
                }
                // Reached only when one of the three child views is missing. A root that is not a
                // RelativeLayout throws ClassCastException at the ComponentHolder call instead.
                throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(id)
                )
            }
        }
    }
}
