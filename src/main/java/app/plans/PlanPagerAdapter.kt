package app.plans

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.fragment.component.PaymentWebFragment
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo

/**
 * One page per plan of the wallet plan info: each plan row is its name followed by the payment
 * page URL, shown in a PaymentWebFragment.
 */
class PlanPagerAdapter(fm: FragmentManager, private val walletPlanInfo: WalletPlanInfo) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = walletPlanInfo.planList?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = walletPlanInfo.planList?.get(position)?.getOrNull(0)

    override fun getItem(position: Int): Fragment {
        val plan = walletPlanInfo.planList?.get(position)
        val bundle = Bundle()
        bundle.putString("planName", plan?.getOrNull(0))
        bundle.putString("payment_url", plan?.lastOrNull())
        return PaymentWebFragment().apply { arguments = bundle }
    }
}
