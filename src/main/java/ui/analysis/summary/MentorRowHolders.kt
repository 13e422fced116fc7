package ui.analysis.summary

import androidx.recyclerview.widget.RecyclerView
import binding.TextBinding
import mentor.MentorTabBinding

/** AiMentorAdapter's expert feedback row. */
class ExpertFeedbackHolder(val binding: TextBinding) : RecyclerView.ViewHolder(binding.root)

/** AiMentorAdapter's row of one mentor tab: its title and the tab's items. */
class TabGroupHolder(val binding: MentorTabBinding) : RecyclerView.ViewHolder(binding.root)
