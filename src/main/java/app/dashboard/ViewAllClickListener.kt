package app.dashboard

import dashboard.HomeTabAdapter
import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.ui.component.viewall.ListGridExpandActivity

/**
 * auxiliary indexes host.homeTabs. Both argument branches open the same screen with the same
 * extras.
 */
class ViewAllClickListener (
    val host: HomeTabAdapter,
    val auxiliary: Int,
    val argument: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(argument){
            0 -> {
                val cpos = auxiliary
                val adapter = host
                val cpos_data: List<HomeTabModel> = adapter.homeTabs
                val context = adapter.context
                // view all click listener
                try {
                    // The extras carry the tab type, heading, zone heading, fragment name and
                    // position.
                    val intent = Intent(context, ListGridExpandActivity::class.java)
                    // An index out of range throws here. It is printed, and no activity starts.
                    intent.putExtra("type", cpos_data[cpos].type)
                    intent.putExtra("zoneheading", adapter.zoneHeading)
                    intent.putExtra("fragmentName", adapter.fragmentName)
                    intent.putExtra("com.feed.titles", cpos_data[cpos].heading)
                    intent.putExtra("position", cpos)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else ->{

                    val cpos = auxiliary
                    val adapter = host
                    val cpos_data: List<HomeTabModel> = adapter.homeTabs
                    val context = adapter.context
                    // view all click listener
                    try {
                        val intent = Intent(context, ListGridExpandActivity::class.java)
                        intent.putExtra("type", cpos_data[cpos].type)
                        intent.putExtra("zoneheading", adapter.zoneHeading)
                        intent.putExtra("fragmentName", adapter.fragmentName)
                        intent.putExtra("com.feed.titles", cpos_data[cpos].heading)
                        intent.putExtra("position", cpos)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

            }
        }


    }



}
