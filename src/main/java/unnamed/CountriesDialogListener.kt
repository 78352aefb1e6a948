package unnamed

/** Callbacks of the recommended-countries dialog. */
interface CountriesDialogListener {
    fun onCountriesDialogClosed()
    fun onCountriesDialogCancelled()
}
