/*
 * Handles the submit button of four report or mute dialogs in one listener class, and arrayType
 * picks the target. 0 is the forum fragment, 1 the zone fragment, 2 the home tab fragment, and any
 * other value the search activity. The two constructors fill the same fields with different kinds
 * of object, and onClick casts them back according to arrayType. So the first constructor pairs
 * with 0 and the second with the other types. Every branch first checks for a connected network,
 * then checks that an option was chosen, and only then passes the user, option and reason text to
 * its owner.
 */
package app.discuss.forum

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.home.tab.HomeTabFragment
import app.zone.ZoneFragment
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.ui.component.search.SearchActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class SubmitClickListener : View.OnClickListener {
    /**
     * Chooses the branch in onClick. The first constructor always sets it to 0.
     */
    val arrayType: Int
    /**
     * The fragment or activity that receives the submission. onClick casts it to the type that
     * arrayType implies.
     */
    val owner: Any?

    // String array for the forum dialog, otherwise a reference to the selected options list
    val selection: Serializable
    /**
     * Used only by branch 0. The other branches pass userId together with the action type.
     */
    val postId: String
    val userId: String

    // reason input for the forum dialog, otherwise the action type
    val detail: Any?

    // the dialog for the forum dialog, otherwise a reference to the reason input
    val dialogOrReason: Any?

    constructor(
        fragment: DiscussForumFragment,
        options: Array<String>,
        text: String,
        position: Int,
        postId: String,
        userId: String,
        reasonInput: EditText,
        dialog: AlertDialog
    ) {
        this.arrayType = 0
        this.owner = fragment
        this.selection = options
        this.postId = postId
        this.userId = userId
        this.detail = reasonInput
        this.dialogOrReason = dialog
    }


    /**
     * The Kotlin Ref.ObjectRef holders are read through element at click time. A choice or reason
     * entered after this listener was built is therefore still seen. The selection holder is
     * expected to contain a List whose first item is the chosen option.
     */
    constructor(
        owner: Any?,
        selectedOption: Ref.ObjectRef<*>,
        postId: String,
        position: Int,
        userId: String,
        type: String,
        reasonRef: Ref.ObjectRef<*>,
        arrayType: Int
    ) {
        this.arrayType = arrayType
        this.owner = owner
        this.selection = selectedOption
        this.postId = postId
        this.userId = userId
        this.detail = type
        this.dialogOrReason = reasonRef
    }


    override fun onClick(view: View) {
        when (this.arrayType) {
            0 -> {
                // These casts run outside the try block, so they depend on the first constructor
                // having stored these exact kinds.
                val strArr = this.selection as Array<String>
                val reasonInput = this.detail as EditText
                val dialog: AlertDialog = this.dialogOrReason as AlertDialog
                val fragment = this.owner as DiscussForumFragment
                try {
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. When no
                    // connected network exists, a toast appears, the method returns and the dialog
                    // stays open.
                    val systemService = fragment.requireContext().getSystemService("connectivity")
                    val activeNetworkInfo =
                        (systemService as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        Toast.makeText(fragment.requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Only the first array element counts as the choice, and null or empty keeps
                    // the dialog open. For example, strArr ["spam"] leads to muteUser(postId,
                    // "spam", userId, reason), and only after that is the dialog dismissed.
                    val str = strArr[0]
                    if (str != null && str.isNotEmpty()) {
                        fragment.muteUser(
                            this.postId, strArr[0], this.userId,
                            reasonInput.text.toString()
                        )
                        dialog.dismiss()
                        return
                    }
                    Toast.makeText(fragment.requireContext(), "Please select an option", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // This is the same flow for the zone screen. The connectivity service comes from
                // the host activity, while toasts use the fragment's context.
                val zoneFragment = this.owner as ZoneFragment
                val selectedOption = this.selection as Ref.ObjectRef<*>
                val type = this.detail as String
                val reasonRef = this.dialogOrReason as Ref.ObjectRef<*>
                try {
                    val systemService2 = zoneFragment.requireActivity().getSystemService("connectivity")
                    val activeNetworkInfo2 =
                        (systemService2 as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo2 == null || !activeNetworkInfo2.isConnected) {
                        Toast.makeText(zoneFragment.requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
                        return
                    } else if ((selectedOption.element as List<*>)[0] == null || (
                            (selectedOption.element as List<*>)[0] as CharSequence).isBlank()
                    ) {
                        Toast.makeText(zoneFragment.requireContext(), "Please select an option", Toast.LENGTH_SHORT).show()
                        return
                    } else {
                        // userId is passed here, not postId, together with the action type that
                        // the second constructor stored in detail.
                        zoneFragment.muteUser(
                            this.userId, (selectedOption.element as List<*>)[0] as String, type,
                            (reasonRef.element as EditText).text.toString()
                        )
                        return
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }

            2 -> {
                // The home tab version of the flow ends in sendUserAction. No dialog is held here,
                // so this listener dismisses nothing.
                val homeTabFragment = this.owner as HomeTabFragment
                val selectedOption = this.selection as Ref.ObjectRef<*>
                val type = this.detail as String
                val reasonRef = this.dialogOrReason as Ref.ObjectRef<*>
                try {
                    val systemService3 =
                        homeTabFragment.requireActivity().getSystemService("connectivity")
                    val activeNetworkInfo3 =
                        (systemService3 as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo3 == null || !activeNetworkInfo3.isConnected) {
                        Toast.makeText(homeTabFragment.requireContext(), "No internet connection", Toast.LENGTH_SHORT)
                            .show()
                        return
                    } else if ((selectedOption.element as List<*>)[0] == null || (
                            (selectedOption.element as List<*>)[0] as CharSequence).isBlank()
                    ) {
                        Toast.makeText(homeTabFragment.requireContext(), "Please select an option", Toast.LENGTH_SHORT).show()
                        return
                    } else {
                        homeTabFragment.sendUserAction(
                            this.userId, (selectedOption.element as List<*>)[0] as String, type,
                            (reasonRef.element as EditText).text.toString()
                        )
                        return
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }

            else -> {
                val url = SearchActivity.apiUrl
                // Every arrayType above 2 lands here. The activity itself is the Context for the
                // system service and the toasts.
                val searchActivity = this.owner as SearchActivity
                val selectedOption = this.selection as Ref.ObjectRef<*>
                val type = this.detail as String
                val reasonRef = this.dialogOrReason as Ref.ObjectRef<*>
                try {
                    val systemService4 = searchActivity.getSystemService("connectivity")
                    val activeNetworkInfo4 =
                        (systemService4 as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo4 == null || !activeNetworkInfo4.isConnected) {
                        Toast.makeText(searchActivity, "No internet connection", Toast.LENGTH_SHORT)
                            .show()
                        return
                    } else if ((selectedOption.element as List<*>)[0] == null || (
                            (selectedOption.element as List<*>)[0] as CharSequence).isBlank()
                    ) {
                        Toast.makeText(searchActivity, "Please select an option", Toast.LENGTH_SHORT)
                            .show()
                        return
                    } else {
                        searchActivity.submitUserAction(
                            this.userId,
                            (selectedOption.element as List<*>)[0] as String, type, (reasonRef.element as EditText).text
                                .toString()
                        )
                        return
                    }
                } catch (e4: Exception) {
                    // Failures in any step, including the casts of the holder contents, are only
                    // printed. The click then ends quietly.
                    e4.printStackTrace()
                }
            }
        }

    }
}
