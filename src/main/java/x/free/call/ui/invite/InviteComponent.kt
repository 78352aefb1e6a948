/*
 * Runs the invitation and credits screen. onCreate inflates the layout, and setupViews binds the
 * views, fills the tips, links the pager to its tabs, builds the countries dialog and styles the
 * bonus text. The presenter is refreshed on every resume and answers through the InviteView
 * callbacks. A ready reward with credit above zero shows a reward dialog, and closing that dialog
 * resets and refreshes the presenter. Tapping the second tip asks the presenter for recommended
 * countries, which then fill the dialog's two grids. The app can be shared from the button, the
 * menu item or the dialog's button.
 */
package x.free.call.ui.invite

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.vo.CoinReward
import android.os.vo.RecommendCountry
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.ogaclejapan.smarttablayout.SmartTabLayout
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R
import unnamed.AdManager
import unnamed.AppUtils
import unnamed.CoinRewardDialog
import unnamed.ComponentHost
import unnamed.CountriesDialogListener
import unnamed.CreditConfig
import unnamed.InvitePagerAdapter
import unnamed.InvitePresenter
import unnamed.InviteView
import unnamed.LayoutDialog
import unnamed.RecommendCountryAdapter
import unnamed.StringResolver
import x.free.call.ui.AbsAppBarComponent

/**
 * 积分
 */
class InviteComponent(component: ComponentHost) : AbsAppBarComponent(component), InviteView,
        ViewPager.OnPageChangeListener, CountriesDialogListener, View.OnClickListener {
    /**
     * Created together with this object and given this as its InviteView, so its results come back
     * through the override methods below.
     */
    private val presenter = InvitePresenter(this)

    @JvmField
    var vp_invite: ViewPager? = null
    @JvmField
    var tab_invite: SmartTabLayout? = null
    @JvmField
    var tv_num_1_tip_invite: TextView? = null
    @JvmField
    var tv_num_2_tip_invite: TextView? = null
    @JvmField
    var btn_invite: Button? = null

    // 积分提示
    @JvmField
    var contact_popup_invite_bonus: TextView? = null
    @JvmField
    var contact_popup_invite_text: TextView? = null

    /**
     * Built in setupViews and null before that. Every use either goes through ?. or runs after
     * setupViews.
     */
    var mCountriesDialog: LayoutDialog? = null

    init {
        screenName = "invite_main"
    }

    override fun onResume() {
        super.onResume()

        this.supportActionBar()?.setDisplayHomeAsUpEnabled(true)
        // The presenter is refreshed every time the screen returns, not only on the first start.
        presenter.refresh()
    }


    /**
     * Dismiss countries dialog
     */
    fun dismissCountriesDialog() {
        // Does nothing when the dialog was never built or is not currently showing.
        mCountriesDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

    }

    fun setupViews() {

        // Binding needs the inflated layout, and onCreate calls setContentView just before
        // setupViews.
        ButterKnife.bind(this, activity())
        setTitle(R.string.invitation_rank)

        val toolWay1 = Html.fromHtml(getString(R.string.invite_way_one_tip))
        tv_num_1_tip_invite?.text = toolWay1


        var hyperlinkText = Html.fromHtml(getString(R.string.invite_way_two_tip))
        tv_num_2_tip_invite?.setText(hyperlinkText, TextView.BufferType.SPANNABLE)
        tv_num_2_tip_invite?.setOnClickListener {
            (it as TextView).setHighlightColor(resources().getColor(android.R.color.transparent))
            presenter.loadRecommendedCountries()
        }

        vp_invite?.setOnPageChangeListener(this)
        vp_invite?.adapter = InvitePagerAdapter(fragmentManager())
        tab_invite?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // Below Android M (API 23), the default tab text colour is set to white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tab_invite?.setDefaultTabTextColor(Color.WHITE)
        }
        tab_invite?.setViewPager(vp_invite)

        //popup dialog
        mCountriesDialog = LayoutDialog(activity(), "invite_countries",
                R.style.AppTheme_Dialog, R.layout.dialog_credits_countries)
        mCountriesDialog!!.setDismissible(true)
        // Clicks on the dialog's invite button are routed to this component's onClick.
        mCountriesDialog!!.setOnViewClickListener(R.id.btn_invite_coutries, this)

        btn_invite?.setOnClickListener {
            shareApp()
        }

        //bonus color
        contact_popup_invite_bonus?.text = AppUtils.formatCredits(CreditConfig.inviteBonus)
        // The !! requires the bonus view to be bound. Each colour channel is halved for the
        // shadow: a text colour of (200,120,60) gives (100,60,30). The shadow radius is 2dp on the
        // text and 6dp on the bonus.
        val color = contact_popup_invite_bonus!!.currentTextColor
        val darkerColor = Color.rgb(Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2)
        contact_popup_invite_text?.setShadowLayer(StringResolver.dpToPx(2), 0f, 0f, darkerColor)
        contact_popup_invite_bonus?.setShadowLayer(StringResolver.dpToPx(6), 0f, 0f, darkerColor)

    }

    override fun onPause() {
        super.onPause()
        // The countries dialog is closed whenever the screen pauses.
        dismissCountriesDialog()
    }

    private fun onCoinRewardDialogDismiss() {
        // The presenter is reset before it refreshes, so the next refresh starts again from its
        // initial state.
        presenter.reset()
        presenter.refresh()
    }

    private fun shareApp() {
        AppUtils.shareApp(activity())
    }

    fun showCountriesDialog() {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return
        }
        mCountriesDialog?.run {
            show()
            //高奖励国家文本说明
            val sText6000 = Html.fromHtml(getString(R.string.credits_6000_tip))
            (findViewById<View>(R.id.tv_one_tip_countries) as TextView).text = sText6000
            val sText2000 = Html.fromHtml(getString(R.string.credits_2000_tip))
            (findViewById<View>(R.id.tv_two_tip_countries) as TextView).text = sText2000

            //设置国家列表
            var highList = findViewById<RecyclerView>(R.id.rv_high_bonus_countries)
            highList!!.setHasFixedSize(true)
            var layoutManager = GridLayoutManager(activity(), 3)
            highList.layoutManager = layoutManager
            // 将高奖励的国家显示在列表中

            var adapterOne = RecommendCountryAdapter(null)
            highList.adapter = adapterOne

            //低奖励国家列表
            var lowList = findViewById<RecyclerView>(R.id.rv_low_bonus_countries)
            lowList!!.setHasFixedSize(true)
            layoutManager = GridLayoutManager(activity(), 3)
            lowList.layoutManager = layoutManager

            // 将低奖励的国家显示在列表中
            var adapterTwo = RecommendCountryAdapter(null)
            lowList.adapter = adapterTwo

        }
    }

    /**
     * Closes the countries dialog and shares the app.
     */
    override fun onCountriesDialogClosed() {
        mCountriesDialog?.dismiss()
        shareApp()
    }

    override fun onClick(v: View?) {
        var id = v?.id
        // The clicked id is compared with the dialog button's id. If both are null, the first
        // branch still matches.
        var invCountriesId = mCountriesDialog?.findViewById<Button>(R.id.btn_invite_coutries)?.id
        when (id) {
            invCountriesId -> onCountriesDialogClosed()
            else -> {
            }
        }
    }

    fun showCoinRewardDialog(reward: CoinReward) {
        if (!isFinishing()) {
            // The dismiss callback resets and refreshes the presenter.
            CoinRewardDialog(activity(), reward, this::onCoinRewardDialogDismiss).show(activity())
        }
    }

    override fun onCoinRewardReady(coinReward: CoinReward) {
        // The reward video ad is preloaded every time, but the dialog appears only when the reward
        // carries credit above zero.
        AdManager.getRewardVideoRewardAdModule(activity()).loadAd()
        if (coinReward.credit > 0) {
            this.showCoinRewardDialog(coinReward)
        }
    }

    override fun onCoinRewardClaimed(coinReward: CoinReward) {
        // Credits are added first. The ad is then reloaded only if one is not already loaded.
        presenter.addCredits(coinReward.credit)
        if (!AdManager.getRewardVideoRewardAdModule(activity()).isAdLoaded) {
            AdManager.getRewardVideoRewardAdModule(activity()).loadAd()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater().inflate(R.menu.share_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView. setupViews then needs the
        // inflated layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.activity_invite)
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        when (itemId) {
            R.id.action_share -> {
                shareApp()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * These page-change callbacks are required by ViewPager.OnPageChangeListener and do nothing
     * here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * A cancelled dialog needs no action here; only closing it shares the app.
     */
    override fun onCountriesDialogCancelled() {
    }

    override fun showRecommendedCountries(lowCountries: ArrayList<RecommendCountry>, highCountries: ArrayList<RecommendCountry>) {
        // showCountriesDialog installs empty adapters first. The real lists replace them only if
        // the dialog is showing, so nothing is filled when the activity is finishing.
        this.showCountriesDialog()
        mCountriesDialog?.run {
            if (isShowing) {
                //popup dialog countries
                findViewById<RecyclerView>(R.id.rv_low_bonus_countries)?.setAdapter(RecommendCountryAdapter(lowCountries))
                findViewById<RecyclerView>(R.id.rv_high_bonus_countries)?.setAdapter(RecommendCountryAdapter(highCountries))
            }
        }

    }
}
