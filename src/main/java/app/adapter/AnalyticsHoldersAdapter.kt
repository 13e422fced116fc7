/*
 * Builds RecyclerView view holders for many unrelated row layouts from one adapter class. The
 * adapter-wide viewType fixed at construction picks the layout, and in two branches the per-row
 * type RecyclerView passes in picks further among several. Each branch inflates a layout resource
 * without a parent and looks up the child views it needs by id, throwing NullPointerException with
 * the resource name when one is absent. It then wraps the found views in a binding object and
 * hands that to a holder class. Branch 15 falls back to a simpler holder on any exception, and
 * branch 28 hands creation to a newly built CourseSkillItemsAdapter. Binding does nothing, and the
 * row count is the size of the items list.
 */
package app.adapter

import android.view.ViewGroup
import app.analytics.viewholders.BannerViewHolder
import app.analytics.viewholders.CardViewHolder
import app.analytics.viewholders.ContainerViewHolder
import app.analytics.viewholders.ListItemViewHolder
import app.analytics.viewholders.NotificationViewHolder
import app.analytics.viewholders.TextViewHolder
import app.adapter2.SimpleViewHolder
import app.binding.SixViewBinding2 as CardRowBinding
import app.binding.IconLabelItemBinding
import app.binding.IconTextBinding as IconTextBindingHolder
import app.binding.ImageItemBinding
import app.binding.ListPanelBinding
import app.binding.ListRowBinding
import app.binding.ResultsListBinding
import app.binding.SingleViewBinding
import app.binding.SixViewBinding2
import app.binding.TextRowBinding
import app.binding.ThreeViewBinding2
import app.cache.PlainBinding
import comment.CommentRowBinding
import app.core2.ActionHolder
import app.course.CourseRowViewHolder
import app.course.ChipRowHolder
import app.course.card.RetryHolder
import bindings.DataSourceFactory
import app.zenranix.fragment.ServiceComponentHolder
import app.headers.TitleDividerHolder
import app.solrilin.ButtonViewHolder
import app.solrilin.ImageViewHolder
import app.layout.InflatedLinearBinding
import app.offers.CheckItemHolder
import app.offers.DividerHolder
import app.offers.MenuHolder
import app.offers.SwitchHolder
import panels.ProgressPanel
import app.scheduling.FourViewBinding
import app.skill.BannerImageViewHolder
import app.skill.CardButtonHolder
import app.skill.CardRowHolder
import app.skill.CardRowHolder2
import app.skill.DetailViewHolder
import app.skill.GridListHolder
import app.skill.HorizontalListHolder
import app.skill.HorizontalRowHolder
import app.skill.ImageTextHolder
import app.skill.LabelRowHolder
import app.skill.LinearListHolder
import app.skill.OtherViewHolder
import app.skill.PanelHolder
import app.skill.PanelRowHolder
import app.skill.VerticalListHolder
import app.skill.VerticalRowHolder
import app.skill.VerticalStackHolder
import app.tasks.ItemBinding
import app.title.TitleSubtitleHolder
import app.ui.holders.LinearPanelHolder
import ui.edge.CourseViewHolder
import app.ui3.ComponentHolder
import android.view.View
import androidx.viewbinding.ViewBindings
import views.EightViewBinding2
import viewholder.BindingHolderF
import viewholder.BindingHolderP
import viewholder.BindingHolderR
import viewholder2.CardHolder
import viewholder2.RelativeItemHolder
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.k_2
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Uses the base RecyclerView.ViewHolder as its holder type, so every branch can return a different
 * holder class through the same method signature.
 */
class AnalyticsHoldersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Adapter-wide mode, set once in the constructor and read for every row, so one instance keeps
	 * producing holders from the same outer branch. Values outside 0 to 28, negative ones
	 * included, fall through to the last branch, which builds a PanelRowHolder.
	 */
	val viewType: Int
	/**
	 * Used for every LayoutInflater lookup and handed on to holders that take a context: branches
	 * 5, 7 and 27, several nested types in 26, and the CourseSkillItemsAdapter built in branch 28.
	 * Branches that declare a local context copy this field, so both names refer to the same
	 * object.
	 */
	val context: Context
	/**
	 * Star-projected and mutable; getItemCount reads it on each call. The reference held at that
	 * moment is what branches 5, 7 and 28 pass to the objects they build, so a holder created
	 * before items is reassigned was given the earlier list.
	 */
	var items: List<*>

	/**
	 * Stores the three arguments as given, with no copying or checks. An empty items list gives a
	 * count of zero, so RecyclerView then has no rows to create holders for.
	 */
	constructor(viewType: Int, context: Context, items: List<*>) : super() {
		this.viewType = viewType
		this.context = context
		this.items = items
	}

	// this.viewType selects the kind of adapter, the viewType parameter the row layout within it
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Every path below assigns holder before the return, including each nested type in 14 and
		// 26 and both arms of the try in 15. The final read therefore never meets an unassigned
		// lateinit; a branch either assigns it or throws. Example: an adapter built with viewType
		// 14 and asked for row type 2 returns a SwitchHolder.
		lateinit var holder: RecyclerView.ViewHolder
		// The parameter named viewType shadows the field inside this method, which is why the
		// field is read through this here. Branches 14 and 26 read the unqualified name and so get
		// the per-row value instead.
		when (this.viewType) {
			0 -> {
				// Inflating with a null parent and attachToRoot false returns the layout's root
				// without adding it to any group; RecyclerView attaches the item view itself. With
				// no parent, the root's layout_ attributes from the XML are not turned into layout
				// params. Every inflating branch uses this same pattern.
				val view0 = LayoutInflater.from(context)
					.inflate(2131558976, null, false)
				// These are resource ids searched for under the root just inflated.
				// ViewBindings.findChildViewById looks through the root's descendants, not the
				// root itself, and a miss becomes the NullPointerException whose message names the
				// id through getResourceName.
				val viewid1 = 2131364279
				val viewid2 = 2131364333;

				// The nullable cast runs before the elvis. A view found under this id but of
				// another class raises ClassCastException rather than the NullPointerException
				// below; either one ends holder creation with an exception.
				val view1 = ViewBindings.findChildViewById<View>(view0, viewid1) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view0.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view0, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view0.resources.getResourceName(viewid2))

				// The root must be a RelativeLayout, or this cast throws. The trailing integer is
				// passed through unchanged; branch 6 builds the same binding class over its own
				// layout with 3 in place of 4.
				val b = ThreeViewBinding2(view0 as RelativeLayout, view1, view2, 4)

				// TitleSubtitleHolder gets only the binding; no context or items from this adapter
				// reach it.
				holder = TitleSubtitleHolder(b)

			}
			1 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131559041, null, false)
				val viewid1 = 2131364261
				val viewid2 = 2131364543;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				// This lookup has no cast, so any view class at this id is accepted and only its
				// absence fails. Branch 21 builds the same TextRowBinding with the untyped view
				// first instead of second.
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val binding = TextRowBinding(
					view as RelativeLayout,
					view1,
					view2
				)

				holder = TitleDividerHolder(binding)
			}
			2 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558951, null, false)

				val viewid1 = 2131362959
				val viewid2 = 2131363551;
				val viewid3 = 2131364384;
				val viewid4 = 2131364386;

				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				ViewBindings.findChildViewById<View>(view, viewid2) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))

				// The same binding class is built in branches 4 and 22 and in nested type 14/2,
				// with 10, 3 and 8 as the last argument. Each of those uses its own layout and
				// holder class.
				val binding = k_2(
					view as RelativeLayout,
					view1,
					view3,
					view4,
					11
				)

				holder = BindingHolderF(binding)

			}
			3 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558952, null, false)

				val viewid1 = 2131362427
				val viewid2 = 2131362959;
				val viewid3 = 2131364384;
				val viewid4 = 2131364385;
				val viewid5 = 2131364386;
				ViewBindings.findChildViewById<View>(view, viewid1) as CardView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as CircleImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))

				// Branches 3 and 26/3 build the same binding class from different layouts. There,
				// 21 replaces 20 and a button is found for the second position instead of the
				// circular image used here.
				val binding = ItemBinding(
					view as RelativeLayout,
					view2,
					view3,
					view4,
					view5,
					20
				)

				holder = BindingHolderP(binding)
			}
			4 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558938, null, false)

				val viewid1 = 2131362941
				val viewid2 = 2131364320;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				// Root is taken before the second lookup and then given to k_2 in both the first
				// and third positions. The root view itself therefore fills the slot where branch
				// 2 places a text view.
				val root = view as RelativeLayout
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val binding = k_2(root, view1, root, view2, 10)

				holder = BindingHolderR(binding)
			}
			5 -> {
				val context = this.context
				val view = LayoutInflater.from(context)
					.inflate(2131558916, null, false)
				val viewid1 = 2131362906
				val viewid2 = 2131363073;
				val viewid3 = 2131363606;
				val viewid4 = 2131363750;
				val viewid5 = 2131363777;
				val viewid6 = 2131364231;
				val viewid7 = 2131364540;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as LinearLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val root = view as RelativeLayout
				ViewBindings.findChildViewById<View>(view, viewid3) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as RecyclerView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as RecyclerView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
				val view6 = ViewBindings.findChildViewById<View>(view, viewid6) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))
				val view7 = ViewBindings.findChildViewById<View>(view, viewid7)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid7))

				// Branches 5 and 7 look up the same seven ids and build ResultsListBinding the
				// same way, with the root in the first and fourth positions. They differ only in
				// the layout inflated, the last argument (1 here, 0 in branch 7) and the holder
				// class.
				val b = ResultsListBinding(
					root,
					view1,
					view2,
					root,
					view4,
					view5,
					view6,
					view7,
					1
				)

				// CourseViewHolder is one of the few holders here that get the items list, and it
				// receives the reference held in items at this moment, together with the adapter's
				// context.
				holder = CourseViewHolder(b, context, items)
			}
			6 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558964, null, false)
				val viewid1 = 2131364370
				val viewid2 = 2131364371;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val binding = ThreeViewBinding2(view as RelativeLayout, view1, view2, 3)

				holder = ServiceComponentHolder(binding)
			}
			7 -> {
				val context = this.context
				val view = LayoutInflater.from(context)
					.inflate(2131558914, null, false)
				val viewid1 = 2131362906
				val viewid2 = 2131363073;
				val viewid3 = 2131363606;
				val viewid4 = 2131363750;
				val viewid5 = 2131363777;
				val viewid6 = 2131364231;
				val viewid7 = 2131364540;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as LinearLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val root = view as RelativeLayout
				ViewBindings.findChildViewById<View>(view, viewid3) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as RecyclerView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as RecyclerView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
				val view6 = ViewBindings.findChildViewById<View>(view, viewid6) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))
				val view7 = ViewBindings.findChildViewById<View>(view, viewid7)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid7))

				val b = ResultsListBinding(
					root,
					view1,
					view2,
					root,
					view4,
					view5,
					view6,
					view7,
					0
				)

				// CourseRowViewHolder receives the same list reference typed as List<Any>, whereas
				// branch 5 hands the star-projected list to CourseViewHolder as it is.
				holder = CourseRowViewHolder(b, context, items as List<Any>)
			}
			8 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558915, null, false)
				val viewid1 = 2131362909
				val viewid2 = 2131364238;

				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val root = view as RelativeLayout
				// Unlike most branches, this one builds the binding before the holder exists. The
				// holder is then constructed from the root view alone and the binding is stored on
				// it afterwards.
				val a = IconLabelItemBinding(root, view1, view2, 4)

				// The binding property is set only on the next line, after the ChipRowHolder
				// constructor has run, so it is not assigned by this code during construction.
				holder = ChipRowHolder(root)
				(holder as ChipRowHolder).binding = a
			}
			9 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558917, null, false)
				val viewid1 = 2131362909
				val viewid2 = 2131364238;

				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val root = view as RelativeLayout
				// Same ids, binding class and holder class as branch 8; only the layout resource
				// and the binding's last argument (5 instead of 4) differ.
				val a = IconLabelItemBinding(root, view1, view2, 5)

				holder = ChipRowHolder(root)
				(holder as ChipRowHolder).binding = a
			}
			10 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558893, null, false)
				val viewid1 = 2131362788
				val viewid2 = 2131364426;

				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val root = view as RelativeLayout
				// Follows branch 8's build-then-assign order, but the holder is a ButtonViewHolder
				// and the binding goes into its item property, with 3 as the last argument.
				val a = IconLabelItemBinding(root, view1, view2, 3)

				holder = ButtonViewHolder(root)
				(holder as ButtonViewHolder).item = a
			}
			11 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558887, null, false)
				val viewid1 = 2131362909
				val viewid2 = 2131364238;

				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				val root = view as RelativeLayout
				// Shares its two ids with branches 8 and 9 but inflates its own layout. It passes
				// 1 as the binding's last argument and stores the binding in ImageViewHolder's
				// item property after construction.
				val a = IconLabelItemBinding(root, view1, view2, 1)

				holder = ImageViewHolder(root)
				(holder as ImageViewHolder).item = a
			}
			12 -> {
				// Apart from the fallback in branch 15, this is the only outer branch that lets a
				// binding class inflate its layout from an inflater alone, with no id lookups
				// written here.
				val b = CommentRowBinding.inflate(LayoutInflater.from(context))

				holder = RelativeItemHolder(b)
			}
			13 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558990, null, false)
				val viewid1 = 2131362924
				val viewid2 = 2131364215;
				val viewid3 = 2131364216;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val root = view as RelativeLayout
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

				// IconTextBindingHolder is an import alias of IconTextBinding. It receives the
				// root in both the first and third positions, and branch 23 builds it the same way
				// with 6 instead of 7.
				val a = IconTextBindingHolder(root, view1, root, view2, view3, 7)

				holder = CardHolder(a)
			}
			14 -> {
				val context = this.context
				// Here the row type passed in by RecyclerView picks the layout, so one adapter can
				// return several holder classes. Types 1 and 4 and every unlisted value give a
				// MenuHolder, so a type of 99 or -1 still yields a holder.
				when (viewType) {
					0 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131558796, null, false)
						val viewid1 = 2131362511
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1)
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))

						val root = view as RelativeLayout
						// DataSourceFactory takes the root, the integer 5 and the found view, in
						// that order. The found view has no cast, so any view class at that id
						// passes.
						val b = DataSourceFactory(root, 5, view1)

						holder = DividerHolder(b)

					}
					1 -> {
						val item = IconLabelItemBinding.inflate(LayoutInflater.from(context))

						holder = MenuHolder(item)
					}
					2 -> {
						val view = LayoutInflater.from(context).inflate(
							2131558799, null, false)
						val viewid1 = 2131362943
						val viewid2 = 2131363812;
						val viewid3 = 2131364322;
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
						val root = view as RelativeLayout
						val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as SwitchCompat?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
						val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

						// The SwitchCompat from the second id goes in the third position of the
						// same binding class used by outer branches 2, 4 and 22, with 8 as the
						// last argument.
						val a = k_2(root, view1, view2, view3, 8)

						holder = SwitchHolder(a)
					}
					3 -> {
						val view = LayoutInflater.from(context).inflate(
							2131558798, null, false)
						val viewid1 = 2131362921
						val viewid2 = 2131364245;
						val viewid3 = 2131364319;
						ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
						val root = view as RelativeLayout
						val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
						val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

						// FourViewBinding gets the root for both of its first two positions,
						// followed by the two texts. Outer branch 19 builds the same class with
						// three found views after a single root.
						val a = FourViewBinding(
							root,
							root,
							view2,
							view3,
							8
						)

						holder = CheckItemHolder(a)
					}
					4 -> {
						// Type 4 gives the same MenuHolder over IconLabelItemBinding as type 1 and
						// the else arm.
						val item = IconLabelItemBinding.inflate(LayoutInflater.from(context))

						holder = MenuHolder(item)
					}
					else -> {
						val item = IconLabelItemBinding.inflate(LayoutInflater.from(context))

						holder = MenuHolder(item)
					}

				}
			}
			15 -> {
				val context = this.context
				// Falls back to a plain linear layout when the header row cannot be built
				try {
					// The catch takes any Exception raised in this block. That covers a failed
					// inflate, the NullPointerException for the missing button id, and a
					// ClassCastException from either cast; any of these gives a SimpleViewHolder
					// instead of a RetryHolder.
					val view = LayoutInflater.from(context)
						.inflate(2131558503, null, false)
					val viewid1 = 2131363988
					val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as Button?
						?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))

					// ProgressPanel takes the root, the integer 4 and the button. Branch 18 builds
					// the same class with 9 and a TextView.
					val a = ProgressPanel(view as RelativeLayout, 4, view1)

					holder = RetryHolder(a)
				} catch (e: Exception) {
					// The fallback casts the binding's root to LinearLayout. An exception here is
					// outside the try, so it leaves onCreateViewHolder.
					val item = InflatedLinearBinding.inflate(LayoutInflater.from(context))

					holder = SimpleViewHolder(item.root as LinearLayout)
				}
			}
			16 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558936, null, false)
				val viewid1 = 2131362998
				val viewid2 = 2131364455;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				// This layout's root must be a LinearLayout, unlike the RelativeLayout roots cast
				// in most branches. ActionHolder receives it with an image, a text and 22.
				val a = ActionHolder(view as LinearLayout, view1, view2, 22)

				holder = LinearPanelHolder(a)
			}
			17 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558865, null, false)

				// SingleViewBinding.bind receives the inflated view and does its own lookups, so
				// any missing-view error here comes from that class and not from a check written
				// in this branch.
				val b = SingleViewBinding.bind(view)

				holder = ListItemViewHolder(b)
			}
			18 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131559059, null, false)
				// The root cast comes before the lookup here, so a root of the wrong class fails
				// before any child is searched. Most other branches cast the root later.
				val root = view as RelativeLayout
				val viewid1 = 2131364423
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as TextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))

				val b = ProgressPanel(root, 9, view1)

				holder = ContainerViewHolder(b)
			}
			19 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558866, null, false)
				val viewid1 = 2131364272
				val viewid2 = 2131364274;
				val viewid3 = 2131364546;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

				// The third view has no cast, so only its presence is required. The binding's last
				// argument here is 9.
				val a = FourViewBinding(view as RelativeLayout, view1, view2, view3, 9)

				holder = CardViewHolder(a)
			}
			20 -> {
				val view = LayoutInflater.from(context).inflate(2131558857, null, false)
				val viewid1 = 2131362919
				val viewid2 = 2131364262;
				val viewid3 = 2131364264;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as ImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

				// ComponentHolder takes the root, an ImageView and two texts with 8. Nested type
				// 26/10 builds the same class with a button in the second position and 14.
				val b = ComponentHolder(view as RelativeLayout, view1, view2, view3, 8)

				holder = BannerViewHolder(b)
			}
			21 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558859, null, false)
				val viewid1 = 2131362928
				val viewid2 = 2131364285;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))

				// Same TextRowBinding class as branch 1, but the positions are swapped: the
				// untyped view comes first and the text second.
				val binding = TextRowBinding(view as RelativeLayout, view1, view2)

				holder = TextViewHolder(binding)
			}
			22 -> {
				val view = LayoutInflater.from(context).inflate(2131558506, null, false)
				val viewid1 = 2131363997
				val viewid2 = 2131363999;
				val viewid3 = 2131364001;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as ImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as TextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as TextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

				// Plain TextView and ImageView casts are used here. Because AppCompatTextView and
				// AppCompatImageView subclass them, either kind in the layout passes the cast.
				val binding = k_2(view as RelativeLayout, view1, view2, view3, 3)

				holder = NotificationViewHolder(binding)
			}
			23 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558966, null, false)
				val viewid1 = 2131362924
				val viewid2 = 2131364167;
				val viewid3 = 2131364239;
				val viewid4 = 2131364421;
				val viewid5 = 2131364436;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val root = view as RelativeLayout
				ViewBindings.findChildViewById<View>(view, viewid2) as TableRow?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))

				// The root fills the first and third positions, as in branch 13, and the texts
				// from the fourth and fifth ids follow, with 6 as the last argument.
				val a = IconTextBindingHolder(root, view1, root, view4, view5, 6)

				holder = LabelRowHolder(a)
			}
			24 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558970, null, false)
				val viewid1 = 2131362447
				val viewid2 = 2131362952;
				val viewid3 = 2131363580;
				val viewid4 = 2131364251;
				val viewid5 = 2131364252;
				val viewid6 = 2131364529;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as CardView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				ViewBindings.findChildViewById<View>(view, viewid3) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val root = view as RelativeLayout
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
				val view6 = ViewBindings.findChildViewById<View>(view, viewid6)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))

				// CardRowBinding is an import alias of SixViewBinding2, a class that is also
				// imported under its own name. Branches 24 and 25 both build it, with 0 and 1 and
				// different holder classes.
				val a = CardRowBinding(
					root,
					view1,
					view2,
					view4,
					view5,
					view6,
					0
				)

				holder = CardRowHolder(a)
			}
			25 -> {
				val view = LayoutInflater.from(context)
					.inflate(2131558972, null, false)
				val viewid1 = 2131362447
				val viewid2 = 2131362883;
				val viewid3 = 2131362924;
				val viewid4 = 2131364296;
				val viewid5 = 2131364412;
				val viewid6 = 2131364529;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as CardView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
				val view6 = ViewBindings.findChildViewById<View>(view, viewid6)
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))

				// The image from the third id fills the slot where branch 24 passes the image from
				// its second id. The holder class is CardRowHolder2 rather than CardRowHolder.
				val a = CardRowBinding(
					view as RelativeLayout,
					view1,
					view3,
					view4,
					view5,
					view6,
					1
				)

				holder = CardRowHolder2(a)
			}
			26 -> {
				val context = this.context
				// The row type selects among eleven listed layouts, 0 to 10, and any other value
				// gets the ConstraintLayout-rooted fallback at the end.
				when (viewType) {
					0 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131558965, null, false)
						val viewid1 = 2131362967
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))

						val root = view as RelativeLayout
						// ImageItemBinding takes the root, one image and 2.
						val b = ImageItemBinding(root, view1, 2)

						holder = ImageTextHolder(b)
					}
					1 -> {
						// Types 1, 2, 6, 7 and 9 all inflate ListRowBinding the same way. They
						// differ only in the holder class, and each of those holders also receives
						// the context.
						val item = ListRowBinding.inflate(LayoutInflater.from(context))

						holder = VerticalRowHolder(item, context)
					}
					2 -> {
						val item = ListRowBinding.inflate(LayoutInflater.from(context))

						holder = HorizontalListHolder(item, context)
					}
					3 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131558967, null, false)
						val viewid1 = 2131362212
						val viewid2 = 2131362893;
						val viewid3 = 2131362927;
						val viewid4 = 2131363603;
						val viewid5 = 2131364277;
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatButton?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
						val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
						val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
						ViewBindings.findChildViewById<View>(view, viewid4) as RelativeLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
						val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))

						val b = ItemBinding(
							view as RelativeLayout,
							view1,
							view2,
							view3,
							view5,
							21
						)

						// CardButtonHolder gets ItemBinding with the button, both images and a
						// text after the root, ending with 21.
						holder = CardButtonHolder(b)
					}
					4 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131558968, null, false)
						val viewid1 = 2131362213
						val viewid2 = 2131362214;
						val viewid3 = 2131362430;
						val viewid4 = 2131362869;
						val viewid5 = 2131362894;
						val viewid6 = 2131362927;
						val viewid7 = 2131363604;
						val viewid8 = 2131363694;
						val viewid9 = 2131364276;
						val viewid10 = 2131364277;
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatButton?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
						val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatButton?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
						ViewBindings.findChildViewById<View>(view, viewid3) as CardView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
						ViewBindings.findChildViewById<View>(view, viewid4) as LinearLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
						val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
						val view6 = ViewBindings.findChildViewById<View>(view, viewid6) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))
						ViewBindings.findChildViewById<View>(view, viewid7) as RelativeLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid7))
						ViewBindings.findChildViewById<View>(view, viewid8) as RelativeLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid8))
						val view9 = ViewBindings.findChildViewById<View>(view, viewid9) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid9))
						val view10 = ViewBindings.findChildViewById<View>(view, viewid10) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid10))

						// This is the imported views.EightViewBinding2. Type 5 below builds a
						// different class with the same simple name, from package layouts.
						val b = EightViewBinding2(
							view as RelativeLayout,
							view1,
							view2,
							view5,
							view6,
							view9,
							view10,
							10
						)

						holder = DetailViewHolder(b)
					}
					5 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131559002, null, false)
						val viewid1 = 2131362951
						val viewid2 = 2131362993;
						val viewid3 = 2131363705;
						val viewid4 = 2131363789;
						val viewid5 = 2131364301;
						val viewid6 = 2131364420;
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
						val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
						val root = view as RelativeLayout
						ViewBindings.findChildViewById<View>(view, viewid3) as RelativeLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
						val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as RecyclerView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
						val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
						val view6 = ViewBindings.findChildViewById<View>(view, viewid6) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))

						// Written with its package because the simple name EightViewBinding2
						// already refers to the imported views class used by type 4. The root
						// fills the first and fourth positions.
						val b = layouts.EightViewBinding2(
							root,
							view1,
							view2,
							root,
							view4,
							view5,
							view6,
							12
						)

						// GridListHolder is given the context along with the binding.
						holder = GridListHolder(b, context)
					}
					6 -> {
						val item = ListRowBinding.inflate(LayoutInflater.from(context))

						holder = VerticalStackHolder(item, context)
					}
					7 -> {
						val item = ListRowBinding.inflate(LayoutInflater.from(context))

						holder = HorizontalRowHolder(item, context)
					}
					8 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131558973, null, false)
						val viewid1 = 2131362969
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))

						val root = view as RelativeLayout
						// Argument order differs from the other bindings: the integer 8 comes
						// first, then the root and the image, and false last.
						val b = PlainBinding(8, root, view1, false)

						holder = PanelHolder(b)
					}
					9 -> {
						val item = ListRowBinding.inflate(LayoutInflater.from(context))

						holder = VerticalListHolder(item, context)
					}
					10 -> {
						val view = LayoutInflater.from(context)
							.inflate(2131559047, null, false)
						val viewid1 = 2131362254
						val viewid2 = 2131362660;
						val viewid3 = 2131362977;
						val viewid4 = 2131363101;
						val viewid5 = 2131364436;
						val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatButton?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
						ViewBindings.findChildViewById<View>(view, viewid2) as RelativeLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
						val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as ImageView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
						ViewBindings.findChildViewById<View>(view, viewid4) as LinearLayout?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
						val view5 = ViewBindings.findChildViewById<View>(view, viewid5) as AppCompatTextView?
							?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))

						// A button, an ImageView and a text follow the root, with 14, in the same
						// class branch 20 builds.
						val b = ComponentHolder(view as RelativeLayout, view1, view3, view5, 14)

						holder = BannerImageViewHolder(b)
					}
					else -> {
						// Only the root is needed here. It must be a ConstraintLayout, and
						// OtherViewHolder receives the view itself with no binding object.
						val view = LayoutInflater.from(context)
							.inflate(2131558969, null, false)
							?: throw NullPointerException("rootView")

						val root = view as ConstraintLayout

						holder = OtherViewHolder(root)
					}

				}
			}
			27 -> {
				val context = this.context
				// Fourteen ids are checked, more than in any other branch. ListPanelBinding then
				// takes eleven arguments: the root twice, four images, the list and four texts,
				// with no trailing integer.
				val view = LayoutInflater.from(context).inflate(2131559039, null, false)
				val viewid1 = 2131362887
				val viewid2 = 2131362901;
				val viewid3 = 2131362906;
				val viewid4 = 2131362994;
				val viewid5 = 2131363073;
				val viewid6 = 2131363549;
				val viewid7 = 2131363562;
				val viewid8 = 2131363606;
				val viewid9 = 2131363690;
				val viewid10 = 2131363743;
				val viewid11 = 2131364208;
				val viewid12 = 2131364218;
				val viewid13 = 2131364231;
				val viewid14 = 2131364432;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))
				val view4 = ViewBindings.findChildViewById<View>(view, viewid4) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid4))
				ViewBindings.findChildViewById<View>(view, viewid5) as LinearLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid5))
				ViewBindings.findChildViewById<View>(view, viewid6) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid6))
				ViewBindings.findChildViewById<View>(view, viewid7) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid7))
				val root = view as RelativeLayout
				ViewBindings.findChildViewById<View>(view, viewid8) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid8))
				ViewBindings.findChildViewById<View>(view, viewid9) as RelativeLayout?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid9))
				val view10 = ViewBindings.findChildViewById<View>(view, viewid10) as RecyclerView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid10))
				val view11 = ViewBindings.findChildViewById<View>(view, viewid11) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid11))
				val view12 = ViewBindings.findChildViewById<View>(view, viewid12) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid12))
				val view13 = ViewBindings.findChildViewById<View>(view, viewid13) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid13))
				val view14 = ViewBindings.findChildViewById<View>(view, viewid14) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid14))

				val b = ListPanelBinding(
					root,
					view1,
					view2,
					view3,
					view4,
					root,
					view10,
					view11,
					view12,
					view13,
					view14
				)

				// LinearListHolder also receives the context, as do the ListRowBinding holders in
				// branch 26.
				holder = LinearListHolder(b, context)
			}
			// The only branch that passes the real parent and the row type on, to the skill rows'
			// own creation logic.
			28 -> holder = CourseSkillItemsAdapter(context, items, 28).createViewHolderInternal(parent as RecyclerView, viewType)
			else -> {
				// Reached for any adapter viewType not matched above, including negatives and
				// values above 28.
				val view = LayoutInflater.from(context)
					.inflate(2131558975, null, false)
				val viewid1 = 2131362924
				val viewid2 = 2131364296;
				val viewid3 = 2131364412;
				val view1 = ViewBindings.findChildViewById<View>(view, viewid1) as AppCompatImageView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid1))
				val root = view as RelativeLayout
				val view2 = ViewBindings.findChildViewById<View>(view, viewid2) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid2))
				val view3 = ViewBindings.findChildViewById<View>(view, viewid3) as AppCompatTextView?
					?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewid3))

				// TwoTextBinding is written with its package because it is not imported. It takes
				// the root, the image, two texts and 1.
				val binding =
					app.binding.TwoTextBinding(root, view1, view2, view3, 1)

				holder = PanelRowHolder(binding)
			}
		}

		return holder
	}


	// Rows are bound by the adapter piece that asked for the holder (AnalyticsAdapter's pieces),
	// so this one only builds holders.
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
	}

	/**
	 * Reads whatever list items holds at call time, so each element, null or not, counts as one
	 * row.
	 */
	override fun getItemCount(): Int = items.size
}
