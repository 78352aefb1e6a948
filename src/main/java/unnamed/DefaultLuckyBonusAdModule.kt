package unnamed

/** Loads all its modules and shows the first loaded one, in order. */
class DefaultLuckyBonusAdModule(modules: Array<AdModule>) : LuckyBonusAdModule(modules) {
    override fun loadAd() = modules.forEach { it.loadAd() }

    override fun isAdLoaded() = modules.any { it.isAdLoaded() }

    override fun show() {
        val module = modules.firstOrNull { it.isAdLoaded() } ?: modules[0]
        current = module
        module.show()
    }
}
