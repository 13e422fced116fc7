package app.course.card

import android.content.Context
import databinding.CommentRowBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolderBase

/**
 * Wraps one inflated comment row; the context argument is accepted but never stored or read.
 */
class CourseCardHolder(val binding: CommentRowBinding, mActivity: Context) : RecyclerViewHolderBase(binding.root)
