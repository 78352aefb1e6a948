/*
 * Supplies the two invite tabs to a ViewPager. Each position maps to a title and a text resource
 * held in parallel arrays, and getItem creates an InvitePageFragment that receives the text id in
 * its arguments and shows it in a padded TextView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R

/** The invite screen's tabs: how inviting works and how rewards are paid. */
class InvitePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = intArrayOf(R.string.invite_share, R.string.invite_tab_rules)
    /**
     * Must stay the same length as titles, because getCount counts titles while getItem indexes
     * texts by the same position.
     */
    private val texts = intArrayOf(R.string.invite_page_share, R.string.invite_page_rules)

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment =
        InvitePageFragment().apply { arguments = Bundle().apply { putInt("text", texts[position]) } }

    override fun getPageTitle(position: Int): CharSequence = StringResolver.getString(titles[position])
}

/** One invite page: a single text. */
class InvitePageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply {
            setText(requireArguments().getInt("text"))
            // These values are raw pixels, not dp.
            setPadding(48, 48, 48, 48)
        }
}
