/*
 * Adapts a RecyclerView in one of two fixed modes, chosen by the constructor. In mode 1, a date
 * strip has three spacer cells on each side of one cell per yyyy-MM-dd string. Each date cell
 * shows the day of the month and a two-letter weekday, and forwards taps to SwitchClickListener.
 * In mode 0, an option list shows URL-decoded HTML text from items or data, with a done icon on
 * the row at correctIndex and a cancel icon on every other row.
 */
package app.zenranix.fragment

import androidx.viewbinding.ViewBindings

import app.binding.IconLabelItemBinding
import app.binding.IconTextBinding
import app.chat2.SessionCallbacks
import app.discuss.adapter.SwitchClickListener
import app.quiz.pager.FrameViewHolder
import app.quiz.pager.ViewHolder
import html.HtmlHelper
import `in`.quaralix.prep.R
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.quiz.pager.SpacerCell
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OptionsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Set once by the constructor: 1 for the date constructor, 0 for the other two. It drives
    * inflation, binding, item count and view types.
    */
   val viewType:Int
   val context:Context?
   var correctIndex=0
   /**
    * Holds the callback in mode 1 and, with the three-argument constructor, the list of option
    * strings in mode 0. getItemCount treats a non-null value as a list only in mode 0.
    */
   var data:Any?=null
   var items:List<Any?>?=null
   var answerIndex=0
    /**
     * Mode 1 constructor. ind seeds selectedPosition, and correctIndex feeds createLayoutParams as
     * a width source rather than marking a row.
     */
    constructor(context: Context,dateList: ArrayList<Any?>,correctIndex: Int,ind:Int,callBack: SessionCallbacks?):super(){
        this.viewType=1
        this.context =context
        this.items =dateList
        this.correctIndex =correctIndex
        this.data=callBack
        this.selectedPosition=ind
    }
    /** Mode 1: the tapped date cell; set by its click before the callback runs. */
    var selectedPosition=0
    /** Mode 1: the date-click callback, kept in data. */
    val handler:Any? get()=data
  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position:Int){
      when(viewType){
        1->{
            if(holder is ViewHolder){
             (holder.binding.O as View).layoutParams =createLayoutParams(true)
            }
            else if(holder is FrameViewHolder){
             // Date cells start at position 3 because the first three cells are spacers, so
             // position 3 reads items[0].
             val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                val date:Date?=try {
            dateFormat.parse(items!![(position - 3)] as String);
        } catch (e1: ParseException) {
            e1.printStackTrace();
            null
        }
                // A string that fails to parse leaves the texts, click listener and layout params
                // as inflated or previously bound. The icon is still hidden.
                if(date!=null) {
                 holder.binding.titleText.setText(SimpleDateFormat("dd", Locale.ENGLISH).format(date));
                 var dayOfTheWeek = SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
                   // An English weekday name keeps its first two letters, so "Monday" becomes
                   // "Mo".
                   dayOfTheWeek = dayOfTheWeek.substring(0, 2);
                  holder.binding.weekdayText.setText(dayOfTheWeek);
                 holder.binding.container.setOnClickListener(SwitchClickListener(this,position-3,date,9));
                 (holder.binding.container).layoutParams =createLayoutParams(false)
            }
             holder.binding.icon.visibility=View.GONE
       }
     }
       0->{
             // The cast holds because onCreateViewHolder builds only OptionRowHolder in mode 0.
             val bk=holder as OptionRowHolder
             var items=this.items
            val binding =bk.binding
             try {
                 if (items != null) {
                     val entry = items[position] as List<Any?>
                     // Entries with more than one element show the element at answerIndex, which
                     // starts at 0. A single-element entry shows its only element.
                     val v1: String? = if (entry.size > 1) {
                         entry[answerIndex] as String?
                     } else {
                         entry[0] as String?
                     }
                     // API 24 and above parse through HtmlHelper, and older releases use
                     // Html.fromHtml. In both, URLDecoder first turns "%3Cb%3E" into "<b>" and "+"
                     // into a space.
                     if(Build.VERSION.SDK_INT>=24) {
                         binding.label.text=HtmlHelper.fromHtmlText(URLDecoder.decode(v1, "UTF-8"))
                     }
                     else {
                         binding.label.text = Html.fromHtml(URLDecoder.decode(v1, "UTF-8"))
                     }
                 }
                 // items is null only with the three-argument constructor, whose strings live in
                 // data. A null string leaves the label unchanged.
                 if (items == null) {
                     val list = data as List<Any?>?
                     if (list != null) {
                         val string = list[position] as String?
                         if (string != null) {
                             if(Build.VERSION.SDK_INT>=24) {
                                 binding.label.text=HtmlHelper.fromHtmlText(URLDecoder.decode(string, "UTF-8"))
                             }
                             else {
                                 binding.label.text = Html.fromHtml(URLDecoder.decode(string, "UTF-8"))
                             }
                         }
                     }
                 }
                  if(position==correctIndex) {
                      binding.icon.setImageResource(R.drawable.ic_baseline_done_90)
                  }
                  else{
                      binding.icon.setImageResource(R.drawable.ic_baseline_cancel_90)
                  }
              }
              catch(e: Exception) {
                e.printStackTrace();
                binding.label.text=""
                binding.icon.setImageResource(if(position==correctIndex) R.drawable.ic_baseline_done_90 else R.drawable.ic_baseline_cancel_90)
            }
        }
      }
  }

    /**
     * Branches on the adapter's mode first. Only in mode 1 does the requested view type choose
     * between spacer and date cells.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type:Int): RecyclerView.ViewHolder {
       when(viewType){
         0->{
                val context = this.context
                // Mode 0 inflation needs a context, so a null one fails early with this exception.
                if (context == null) {
                    throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                }
                val viewContentsList =LayoutInflater.from(context)
                    .inflate(R.layout.item_options, null, /* attachToRoot= */ false)
                // missingId follows each lookup, so the exception names the first child view that
                // was not found.
                var missingId = 2131362946
                val icon = ViewBindings.findChildViewById<View>(viewContentsList, 2131362946) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131364206
                    val label = ViewBindings.findChildViewById<View>(viewContentsList, 2131364206) as AppCompatTextView?
                    if (label != null) {
                        val viewBinding =IconLabelItemBinding(viewContentsList as RelativeLayout, icon, label, 7)
                        return OptionRowHolder(viewBinding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + viewContentsList.resources.getResourceName(missingId))
            }
         else->{
         var vholder:RecyclerView.ViewHolder
               when(type){

                  0->{
                     // Type 0 in mode 1 is a spacer cell.
                     val view = LayoutInflater.from(context).inflate(2131558963, null, false)
                     if (view == null) {
                         throw NullPointerException("rootView")
                     }
                     val binding = SpacerCell(view, 6, view)
                 vholder=ViewHolder(binding)
               }
               else->{
               // Type 1 is a date cell with an icon and two texts. A missing child throws with
               // that child's resource name.
               if(type==1){
                  val view = LayoutInflater.from(context).inflate(R.layout.weekday_view,null,false)
                  var missingId = 2131362898
                  val icon = ViewBindings.findChildViewById<View>(view, 2131362898) as AppCompatImageView?
                  if (icon != null) {
                      val layout = view as RelativeLayout
                      missingId = 2131364213
                      val firstText = ViewBindings.findChildViewById<View>(view, 2131364213) as AppCompatTextView?
                      if (firstText != null) {
                          missingId = 2131364214
                          val secondText = ViewBindings.findChildViewById<View>(view, 2131364214) as AppCompatTextView?
                          if (secondText != null) {
                              val viewBinding = IconTextBinding(layout, icon, layout, firstText, secondText, 5)
                              return FrameViewHolder(viewBinding)
                          }
                      }
                  }
                  throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
               }
               else{
                 // Any other type also gets a spacer cell.
                 val view = LayoutInflater.from(context).inflate(2131558963, null, false)
                 if (view == null) {
                     throw NullPointerException("rootView")
                 }
                 val binding = SpacerCell(view, 6, view)
                 vholder=ViewHolder(binding)
               }
               }
             }
             return vholder
         }
        }
    }
     /**
      * Mode 1 adds three spacers before and three after the dates, so 7 dates give 13 cells with
      * dates at positions 3 to 9.
      */
     override fun getItemCount(): Int {
        when(viewType){
           1->{
              return items!!.size +6
            }
           else->{
               // Mode 0 counts data when it is set, otherwise items, and throws if both are null.
               if(data!=null) {
                   return (data!! as List<Any?>).size
               }
              return items!!.size
           }
        }
    }
     override fun getItemViewType(pos :Int):Int{
         when(viewType){
          1->{
              // Positions 3 through size+2 are dates, so with 7 dates positions 0–2 and 10–12 are
              // spacers.
              if(pos>=3&&pos<=(items!!.size+2))
              return 1
              else return 0
          }
        }
         // Mode 0 marks the correctIndex row as type 1, but onCreateViewHolder ignores the type in
         // this mode.
         if(pos==correctIndex)
         return 1
         else return 0
     }
   /**
    * With correctIndex 0 both dimensions wrap content. Otherwise the width is correctIndex/7, so
    * 700 gives 100. add gives spacers a height of 10, and date cells keep a wrapped height.
    */
   fun createLayoutParams(add:Boolean):RelativeLayout.LayoutParams{
  var params=RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
   if(correctIndex!=0){
     var width=correctIndex/7
     if(add){
         params=RelativeLayout.LayoutParams(width,10)
       }
     else{
         params=RelativeLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
  }
  return params
 }
   /**
    * Mode 0 constructor for a list of entry lists, which bind through items with answerIndex 0.
    */
   constructor(context: Context?,answerDataList: List<Any?>,correctIndex: Int):super(){
       this.viewType=0
       this.context =context
       this.items =answerDataList
       this.correctIndex =correctIndex
       this.answerIndex=0
   }
    /**
     * Mode 0 constructor for plain strings, which are kept in data while items stays null.
     */
    constructor(context:Context?,data:ArrayList<Any?>,index: Int):super(){
        this.viewType=0
        this.context=context
        this.correctIndex =index
        this.data=data
    }
}
