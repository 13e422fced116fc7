/*
 * Row holder whose item view is the root of a comment-row binding.
 */
package app.course.card

import android.content.Context
import databinding.CommentRowBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class CourseCardHolder(val binding: CommentRowBinding, mActivity: Context) : ViewHolder(binding.root)
