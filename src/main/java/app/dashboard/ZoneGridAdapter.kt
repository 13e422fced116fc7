/*
 * Shows items as ViewPager pages of five, each page one TableRowBinding row with sections 1 to 5.
 * instantiateItem gathers the labels for page id, fills the matching sections with label, logo and
 * click listener, and hides the rest. When andText is set, the row comes from inflateVariant and
 * nameSub is preferred as the label. Click handling lives in ZoneGridClickListener, which reads
 * items, fragmentName, context and zoneCallback back from this adapter.
 */
package app.dashboard

import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.binding.TableRowBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

class ZoneGridAdapter internal constructor(
    val context: Context,
    val items: List<HomeTabItemData>,
    zoneHeading: String,
     val fragmentName: String,
    val andText: Boolean,
    val zoneCallback: (AddZoneModel) -> Unit
) : PagerAdapter() {

    
    /**
     * Pages hold five items each, rounded up: 12 items give 12 / 5 = 2 full pages plus one for the
     * remaining 2, so 3; 10 items give 2; an empty list gives 0.
     */
    override fun getCount(): Int {
        var count = 0
        if (items.isNotEmpty()) {
            count = items.size / 5
            if (items.size % 5 > 0) count++ //for accomodating blank views
        }

        return count
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun instantiateItem(container: ViewGroup, id: Int): Any {
        try {
            var cpos: Int
            var item_names = ArrayList<String>()
            ArrayList<String>()
            cpos = 0
            // Collects at most five labels and stops at the end of the list: with 12 items, page 2
            // reads only indices 10 and 11.
            while (cpos < 5 && ((id * 5) + cpos < items.size)) {

                // With andText, nameSub is used when it is non-null and not blank. Otherwise
                // the name is used.
                if (andText) {
                    val nameSub = items[id * 5 + cpos].nameSub
                    if (nameSub != null &&
                            !nameSub.isBlank()) {
                            item_names.add(items[id * 5 + cpos].nameSub!!)

                    }else {
                        // toString() always returns a non-null String, so every item on the page
                        // adds exactly one label, and label k lines up with item id * 5 + k, which
                        // loadLogo and setItemClick rely on.
                        val info = items[id * 5 + cpos].name.toString()
                        if (info != null) {
                           item_names.add(info)
                        }
                    }
                } else {
                    val info = items[id * 5 + cpos].name.toString()
                    if (info != null) {
                        item_names.add(info)
                    }
                }
                cpos++
            }


            val trBinding: TableRowBinding =
                if (andText) {
                    TableRowBinding.inflateVariant(LayoutInflater.from(context))
                } else {
                    TableRowBinding.inflate(LayoutInflater.from(context))
                }


            // Slot k, counting from 0, is shown only when at least k + 1 labels exist: with two
            // labels, sections 1 and 2 are filled and sections 3 to 5 become INVISIBLE, which
            // still keeps their space in the row.
            if (item_names.size > 4) {
                trBinding.section5.visibility = View.VISIBLE
                trBinding.label5.text = item_names[4]
                loadLogo(trBinding.icon5, id, 4)
                setItemClick(trBinding.section5, id, 4)
            } else {
                trBinding.section5.visibility = View.INVISIBLE
            }
            if (item_names.size > 3) {
                trBinding.section4.visibility = View.VISIBLE
                trBinding.label4.text = item_names[3]
                loadLogo(trBinding.icon4, id, 3)
                setItemClick(trBinding.section4, id, 3)
            } else {
                trBinding.section4.visibility = View.INVISIBLE
            }
            if (item_names.size > 2) {
                trBinding.section3.visibility = View.VISIBLE
                trBinding.label3.text = item_names[2]
                loadLogo(trBinding.icon3, id, 2)
                setItemClick(trBinding.section3, id, 2)
            } else {
                trBinding.section3.visibility = View.INVISIBLE
            }
            if (item_names.size > 1) {
                trBinding.section2.visibility = View.VISIBLE
                trBinding.label2.text = item_names[1]
                loadLogo(trBinding.icon2, id, 1)
                setItemClick(trBinding.section2, id, 1)
            } else {
                trBinding.section2.visibility = View.INVISIBLE
            }
            if (item_names.size > 0) {
                trBinding.section1.visibility = View.VISIBLE
                trBinding.label1.text = item_names[0]
                loadLogo(trBinding.icon1, id, 0)
                setItemClick(trBinding.section1, id, 0)
            } else {
                trBinding.section1.visibility = View.INVISIBLE
            }

            // Inserts the page at index id when the container already has more than id children,
            // and otherwise appends it: with 3 children and id 1 it goes to index 1, and with 1
            // child and id 3 it goes to index 1.
            if (container.childCount > id) {
                container.addView(trBinding.root, id)
            } else {
                container.addView(trBinding.root, container.childCount)
            }
            // The root doubles as the key object, matched by identity in isViewFromObject and
            // removed in destroyItem.
            return trBinding.root
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception was caught and printed, so a page that fails to build
        // ends in UnsupportedOperationException instead of a returned view.
        throw (UnsupportedOperationException("Required method instantiateItem was not overridden"))
    }

    /**
     * Loads the icon of item id * 5 + argument. A null icon returns before anything is loaded, and
     * a null view fails at icon!!, where the exception is only printed.
     */
    fun loadLogo(icon: AppCompatImageView?, id: Int, argument:Int) {

        try {
            val data = (items[id *5 + argument]).icon ?: return

            var url = data

            // When the icon starts with "ic_", the icon is treated as a drawable name in this package.
            // getIdentifier returns 0 if no such drawable exists.
            var tester = url.startsWith(
                "ic_", false)
            // The match is case-sensitive, so "IC_star" goes down the URL branch while "ic_star"
            // is looked up as a drawable.
            if(tester){

                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                preferences.edit()
                if (preferences.getBoolean("nightmode", false)) {
                        // This id is the drawable resource id and shadows the page index
                        // parameter, which is not needed past this point.
                        val id = context.resources.getIdentifier(url, "drawable", context.packageName)

                            Glide.with(context)
                            .load(id)
                            .placeholder(R.drawable.news_default_icon_dark)
                            .into(icon!!)
                } else {
                        val id = context.resources.getIdentifier(url, "drawable", context.packageName)

                        Glide.with(context)
                            .load(id)
                            .placeholder(R.drawable.news_default_icon)
                            .into(icon!!)
                }


            }
            else {
                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                preferences.edit()
                if (preferences.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(url)
                            .placeholder(R.drawable.news_default_icon_dark)
                            .into(icon!!)
                } else {
                        Glide.with(context)
                            .load(url)
                            .placeholder(R.drawable.news_default_icon)
                            .into(icon!!)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call attaches a fresh listener holding page id and slot argument, which the listener
     * later turns back into item id * 5 + argument.
     */
    fun setItemClick(section: RelativeLayout, id: Int, argument: Int) {
        section.setOnClickListener(ZoneGridClickListener(id,argument,this))
    }

}
