package unnamed

import android.app.Application

/** The application: sets up the context holder, preferences and ads. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        Preferences.init(this)
        AdManager.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
    }
}
