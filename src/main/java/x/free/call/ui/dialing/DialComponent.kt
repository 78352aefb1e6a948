/*
 * Runs the dial screen and keeps the current country in AppSettings in step with the number being
 * dialled. The number and country can come from a tel: intent, a typed international number or the
 * country chooser's result. In every case the screen redraws the flag and name from AppSettings.
 * onCreate binds the views, draws the country and routes bus events to onBusEvent. That handler
 * refreshes the country, opens the chooser, or checks the network and server before handing the
 * call to CallPerformer.
 */
package x.free.call.ui.dialing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.vo.Country
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R
import unnamed.AppContextHolder
import unnamed.AppSettings
import unnamed.AppUtils
import unnamed.BusEvent
import unnamed.CallDialer
import unnamed.CallLogger
import unnamed.CallPerformer
import unnamed.ComponentHost
import unnamed.ContactInfo
import unnamed.ContactLookup
import unnamed.CountryRepository
import unnamed.EventBus
import unnamed.FlagBitmapLoader
import unnamed.MessageDialog
import unnamed.PhoneNumberFormatter
import unnamed.StringResolver
import x.free.call.message.HomeActivity
import x.free.call.ui.country.ChooseCountryActivity

@SuppressLint("LogNotTimber")
class DialComponent(component: ComponentHost) : BaseDialComponent(component) {
    init {
        screenName = "dial"
    }

    /**
     * ButterKnife.bind in onCreate assigns these. Calling updateCountryView before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryIconBig: ImageView
    lateinit var countryNameBig: TextView

    /**
     * Set from the intent extra in handleViewIntent and overwritten with null when the extra is
     * absent. It is the default codeSource for normalizeNumber and the key for the contact lookup
     * when dialling.
     */
    var pendingNumber: String? = null


    override fun onResume() {
        super.onResume()
        supportActionBar()!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Re-evaluated on every read, so each dial attempt checks the network afresh.
     */
    val isPrivateNetworkBlocked: Boolean
        get() {
            return AppUtils.isPrivateNetwork(activity())
        }

    private fun onCallPerformed() {
        finish()
    }

    fun openCountryChooser() {
        // RESULT_CHOOSE_CODE lets onActivityResult recognise the chooser's reply. The current
        // country is passed along even when it is null.
        ChooseCountryActivity.companion.open(activity(), RESULT_CHOOSE_CODE, AppSettings.INSTANCE.currentCountry)
    }

    fun updateCountryView() {
        // Requires a current country to be set. A country with no fileName shows the "US" flag
        // instead.
        val country = AppSettings.INSTANCE.currentCountry!!
        val fileName = country.fileName
        val bitmap = FlagBitmapLoader.loadFlag(
                AppContextHolder.get(), fileName ?: "US")
        countryIconBig.setImageBitmap(bitmap)
        countryNameBig.text = country.name
    }

    override fun handleViewIntent(intent: Intent?) {
        // A missing intent or missing data gives an empty string, which fails the tel: check, so
        // no number is set.
        val sharedText = intent?.data?.toString() ?: ""

        pendingNumber = intent?.getStringExtra("k2497")

        if (sharedText.contains("tel:")) {
            // Example: "tel:%2B4420" becomes "%2B4420", and normalizeNumber then decodes it.
            normalizeNumber(sharedText.substring(4)).apply {
                viewModel.setNumber(this)
            }
        }
    }

    /** The country comes from [codeSource]'s code: the contact's number on a tel: link, else the number. */
    fun normalizeNumber(number: String, codeSource: String? = pendingNumber): String {
        // Uri.decode turns escapes such as %2B into "+", so "%2B4420" becomes "+4420".
        val sharedText = Uri.decode(number)
        val context = AppContextHolder.get()
        val candidate: Int = PhoneNumberFormatter.getCountryCode(context, codeSource
                ?: sharedText)

        // A code of zero or less means none was found. The decoded text is then returned
        // unformatted and the country is left unchanged.
        if (candidate > 0) {
            val queryCountry: Country? = CountryRepository.findByCode(candidate.toString())
            // Only a country found with a positive id replaces the current one.
            if (queryCountry != null && queryCountry.id > 0) {
                AppSettings.INSTANCE.currentCountry = queryCountry
                // The posted event makes onBusEvent refresh the view as well, alongside the direct
                // refresh below.
                EventBus.post(EVENT_TYPE_CHANGED_COUNTRY, queryCountry)
            }

            // Formatting happens even when the country lookup found nothing. updateCountryView
            // then redraws whatever country is current.
            val phone = PhoneNumberFormatter.normalize(sharedText)
            // apply returns the formatted string unchanged and redraws the country view as a side
            // effect.
            return PhoneNumberFormatter.format(phone).apply {
                updateCountryView()
            }
        }

        return sharedText
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_country_call -> {
                openCountryChooser()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater().inflate(R.menu.dial_actions, menu)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this, activity())

        updateCountryView()


        // Country changes, dial requests and chooser requests posted on the app's event channel
        // all arrive in onBusEvent.
        EventBus.observe(activity(), AppContextHolder.eventChannel(), this::onBusEvent)

        supportActionBar()?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onBusEvent(busEvent: BusEvent) {
        when (busEvent.type) {
            EVENT_TYPE_CHANGED_COUNTRY -> {
                updateCountryView()
            }
            EVENT_TYPE_DIAL_NUMBER -> {
                // The checks run in order: a blocked private network stops dialling with a
                // message, then an unavailable server stops it with another message. Only when
                // both pass is a call placed.
                if (isPrivateNetworkBlocked) {
                    MessageDialog(activity(),
                            StringResolver.format(R.string.msg_private_network, StringResolver.getString(R.string.app_name))).show(activity())
                    return
                }
                if (!CallDialer.isServerAvailable()) {

                    // This callback is given to the dialog. It opens HomeActivity with the
                    // argument 2 and closes this screen.
                    val btnOnClick = {
                        HomeActivity.start(activity(), 2)
                        finish()
                    }

                    MessageDialog(activity(),
                            StringResolver.getString(R.string.msg_server_error_later), btnOnClick).show(activity())
                    CallLogger.logEvent("app_block_dial_cir")
                    return
                }

                val number = pendingNumber
                // A contact is looked up only when the intent carried a number. Otherwise the call
                // goes out with a null contact.
                val contact: ContactInfo? =
                        if (number != null) ContactLookup.find(activity().applicationContext, number) else null
                // The event must carry String data, or the !! throws.
                val typed = busEvent.getData<String>()!!
                // A number typed with its own code (+ or 00) goes to that code's country, on a contact's screen too.
                val dialled = if (PhoneNumberFormatter.international(typed).startsWith("+")) normalizeNumber(typed, typed) else typed
                // onCallPerformed is the completion callback; it closes the dial screen.
                CallPerformer(activity(), this).call(contact, dialled, this::onCallPerformed)
            }
            EVENT_TYPE_SHOW_COUNTRY_CHOOSER -> {
                openCountryChooser()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RESULT_CHOOSE_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The extra holds a country code. It is applied only when it matches a country
                    // with a positive id.
                    data.getStringExtra("c33489349")?.apply {
                        val queryCountry: Country? = CountryRepository.findByCode(this)
                        if (queryCountry != null && queryCountry.id > 0) {
                            AppSettings.INSTANCE.currentCountry = queryCountry
                            // Unlike normalizeNumber, this path posts no country-changed event and
                            // only refreshes this screen's view.
                            updateCountryView()
                        }
                    }
                }
            }
        }
        // Every result, matched or not, is passed on to super.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val RESULT_CHOOSE_CODE = 27340

        /**
         * These event types are public so that code outside this class can post them on the bus.
         */
        const val EVENT_TYPE_DIAL_NUMBER = 934734006
        const val EVENT_TYPE_SHOW_COUNTRY_CHOOSER = 934734010
        const val EVENT_TYPE_CHANGED_COUNTRY = 934734005
    }

}
