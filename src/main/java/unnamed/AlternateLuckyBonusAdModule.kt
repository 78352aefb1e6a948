package unnamed

/** Rotates: each show uses the next of its modules in turn. */
class AlternateLuckyBonusAdModule(modules: Array<AdModule>) : LuckyBonusAdModule(modules) {
    private var next = 0

    override fun loadAd() = modules[next].loadAd()

    override fun isAdLoaded() = modules[next].isAdLoaded()

    override fun show() {
        val module = modules[next]
        next = (next + 1) % modules.size
        current = module
        module.show()
    }
}
