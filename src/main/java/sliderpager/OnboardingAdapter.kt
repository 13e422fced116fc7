package sliderpager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * Pages of the onboarding pager: one picture, a title and a line of text per slide.
 */
class OnboardingAdapter(val activity: SliderActivity) :
    RecyclerView.Adapter<OnboardingAdapter.SlideHolder>() {

    private val images = intArrayOf(R.drawable.onboarding_slide_1, R.drawable.onboarding_slide_2, R.drawable.onboarding_slide_3)
    private val titles = intArrayOf(R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3)
    private val texts = intArrayOf(R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3)

    class SlideHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.slide_image)
        val title: TextView = view.findViewById(R.id.slide_title)
        val text: TextView = view.findViewById(R.id.slide_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder =
        SlideHolder(LayoutInflater.from(activity).inflate(R.layout.onboarding_slide, parent, false))

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        holder.image.setImageResource(images[position])
        holder.title.setText(titles[position])
        holder.text.setText(texts[position])
    }

    override fun getItemCount(): Int = images.size
}
