/*
 * Backs a RecyclerView whose rows depend on type: 0 renders each entry as an HTML string in a
 * WebView, 1 shows cards with a title and a URL-encoded HTML body, and any other value shows a
 * titled row that holds a nested two-column grid. entrySet is untyped, so each bind casts the
 * entry to the shape its mode expects. Types 0 and 1 give every position its own view type, while
 * other types share one.
 */
package app.discuss.adapter

import android.view.ViewGroup

import app.binding.HtmlCardBinding as IncludeMap
import app.binding.RecyclerRowBinding
import app.binding.WebViewBinding
import app.currentaffairs3.CardViewHolder
import app.home.adapters.HomeListAdapter
import app.rows.RowHolder
import app.hilt.fragment.AlwaysConsumeLongClickListener
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Html as HtmlText
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList

class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
        var context: Context?=null
        /**
         * The shape of each element follows type: a String for 0; for 1, a list with the title at
         * index 0 and the encoded body at index 1; otherwise, a list holding a title list and a
         * list of string lists.
         */
        var entrySet: ArrayList<*>
        var type = 0

        constructor(context: Context?, wordList: ArrayList<*>, type: Int) {
            this.context = context
            entrySet = wordList
            this.type = type
        }


        /**
         * Every branch returns the entry count, which is 0 for an empty list.
         */
        override fun getItemCount(): Int {
            return when (type) {
                0 -> {
                    entrySet.size
                }
                1 -> {
                    if (entrySet.size > 0) entrySet.size else 0
                }
                else -> {
                    if (!entrySet.isEmpty()) entrySet.size else 0
                }
            }
        }

        /**
         * Type 0 uses the position as the item id; other types return the default,
         * RecyclerView.NO_ID.
         */
        override fun getItemId(position: Int): Long {
            return when (type) {
                0 -> {
                    position.toLong()
                }
                else -> {
                    super.getItemId(position)
                }
            }
        }

        /**
         * Returning the position gives each row its own view type. The RecyclerView pool then
         * never hands a holder from one position to another, so WebViews and cards are not reused
         * for a different entry. Other types all share the default view type.
         */
        override fun getItemViewType(position: Int): Int {
            return when (type) {
                0 -> {
                    position
                }
                1 -> {
                    position
                }
                else -> {
                    super.getItemViewType(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            when(type){
                0 -> {
                    // Inflating against the parent gives the row root its layout params from the
                    // RecyclerView.
                    val binding =
                        WebViewBinding.inflate(LayoutInflater.from(context), parent, false)
                    val holder = PageChangeListener(binding.root)
                    holder.binding = binding
                    return holder
                }
                1 -> {
                    val binding =
                        IncludeMap.inflate(LayoutInflater.from(context), parent, false)
                    return CardViewHolder(binding)
                }
                else -> {
                    val binding =
                        RecyclerRowBinding.inflate(LayoutInflater.from(context), parent, false)
                    return RowHolder(binding)
                }

            }
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            when (type) {
                0 -> {
                    if (holder is PageChangeListener) {
                        val contentHolder: PageChangeListener = holder
                        contentHolder.let {
                            val binding = it.binding
                            // The HTML is loaded with an empty base URL, UTF-8 encoding and no
                            // history URL.
                            binding.webView.loadDataWithBaseURL(
                                "",
                                entrySet[position] as String,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            // Haptics are switched off, long clicks go to
                            // AlwaysConsumeLongClickListener(0), and page loads go to a
                            // DispatchingWebViewClient bound to this holder.
                            binding.webView.isHapticFeedbackEnabled = false
                            binding.webView.setOnLongClickListener(AlwaysConsumeLongClickListener(0))
                            binding.webView.webViewClient = DispatchingWebViewClient(it, 0)
                        }
                    }
                }
                1 -> {
                    if (holder is CardViewHolder) {
                        val cardViewHolder: CardViewHolder = holder
                        // The card title is element 0 of the entry.
                        cardViewHolder.binding.titleText.text = (entrySet[position] as ArrayList<*>)[0] as CharSequence?
                        try {
                            // The body at index 1 is URL-decoded before HTML parsing, so
                            // "%3Cb%3EHi%3C%2Fb%3E" becomes "<b>Hi</b>" and shows a bold Hi.
                            // URLDecoder also turns '+' into a space, so a literal plus must
                            // arrive as %2B.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // For 24 and above
                                cardViewHolder.binding.detailText.setText(HtmlText.fromHtml(URLDecoder.decode((entrySet[position] as ArrayList<*>)[1] as String, "UTF-8")))
                            } else {
                                // For below 24
                                cardViewHolder.binding.detailText.setText(Html.fromHtml(URLDecoder.decode((entrySet[position] as ArrayList<*>)[1] as String, "UTF-8")))
                            }
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                    // On every bind the row gets a fresh two-column GridLayoutManager and a new
                    // HomeListAdapter, which is given this adapter and the row position.
                    val rowHolder: RowHolder = holder as RowHolder
                    val context = context!!

                    // Cast or index failures from a malformed entry are caught and printed, so the
                    // row can stay partly bound instead of stopping the list.
                    try {
                        rowHolder.let {
                            try {
                                val binding = it.binding
                                // The title is the first string of the list at index 0, and the
                                // list at index 1 is passed whole to the nested adapter.
                                binding.titleText.text = ((entrySet[position] as ArrayList<Any>)[0] as ArrayList<String?>)[0]
                                binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                                val subListAdapter =
                                    HomeListAdapter(
                                        context,
                                        this,
                                        position,
                                        (entrySet[position] as ArrayList<Any>)[1] as ArrayList<ArrayList<String>>
                                    )
                                binding.recyclerView.adapter = subListAdapter
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
