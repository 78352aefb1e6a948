/*
 * Runs the country-picking screen. onCreate first sets showSearchOnCreate and the search hint,
 * then inflates the layout, prepares Preferences and ContactsUtils, binds views, and adds a
 * CountriesFragment to the container. It then fills the header with the current country's code and
 * flag. onResume shows the search bar and the up arrow, and onPause clears the first-instance
 * preference. A tap outside a focused EditText clears its focus and hides the keyboard.
 */
package x.free.call.ui.country

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R
import unnamed.AppSettings
import unnamed.ComponentHost
import unnamed.ContactsUtils
import unnamed.FlagBitmapLoader
import unnamed.Preferences
import x.free.call.ui.AbsSearchBarComponent

class ChooseCountryComponent(component: ComponentHost) : AbsSearchBarComponent(component) {
    init {
        screenName = "n/a"
    }

    @JvmField var countryIcon: ImageView? = null
    @JvmField var countryName: TextView? = null

    override fun onResume() {
        super.onResume()
        supportActionBar()?.setDisplayHomeAsUpEnabled(true)
        setSearchBarVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so the value is already in place while the base
        // class's onCreate runs. The search bar is made visible later, in onResume.
        showSearchOnCreate = false
        super.onCreate(savedInstanceState)
        searchBar.setHint(R.string.search_country_hint)
        // Android accepts requestWindowFeature only before setContentView, so these two calls must
        // stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_choose_country)
        // onPause reads Preferences.getInstance(), so it relies on this init having run first.
        Preferences.init(activity())
        ContactsUtils.init(activity())
        // Binds this object's views against the layout inflated above, so it must come after
        // setContentView.
        ButterKnife.bind(this, activity())
        val transaction = fragmentManager().beginTransaction()
        transaction.add(R.id.fragment_container, CountriesFragment())
        transaction.commit()

        setTitle(R.string.choose_country)

        // The header is filled only when a current country is set. The !! calls throw if a view
        // was not bound or the country has no fileName.
        AppSettings.INSTANCE.currentCountry?.apply {
            countryName!!.text = formatString(R.string.country_code_fmt, code)
            countryIcon!!.setImageBitmap(FlagBitmapLoader.loadFlag(activity(), fileName!!))
        }

    }

    override fun onPause() {
        super.onPause()
        // The flag is written only while it is true. After the first pause it stays false, and
        // later pauses write nothing.
        if (Preferences.getInstance().getBoolean(R.string.pref_is_first_instance_key)) {
            Preferences.getInstance().setBoolean(R.string.pref_is_first_instance_key, false)
        }
    }

    /**
     * Acts only on ACTION_DOWN and always hands the event on to super. Example: a focused field's
     * global rect is (0,100)-(1080,220) and the tap lands at y=500. The tap is outside, so the
     * field loses focus and the keyboard is hidden.
     */
    override fun hideKeyboardOnTouchOutside(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocusView()
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)

                // rawX and rawY are screen coordinates, which matches the screen-based rect that
                // getGlobalVisibleRect filled.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.hideKeyboardOnTouchOutside(ev)
    }
}
