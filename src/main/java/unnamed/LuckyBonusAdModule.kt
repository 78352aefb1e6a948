package unnamed

/** One lucky-bonus placement over several interstitial modules; subclasses choose which one loads and shows. */
abstract class LuckyBonusAdModule(protected val modules: Array<AdModule>) : AdModule(modules[0].getContext(), "lb") {
    protected var current: AdModule? = null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        modules.forEach { it.setEnabled(enabled) }
    }

    override fun close() {
        current?.close()
    }

    override fun click() {
        current?.click()
    }
}
