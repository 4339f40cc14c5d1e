package co.belvirex.app

import android.app.Application

class BelvirexBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: BelvirexBaseApplication
            private set

        @JvmName("requireInstance")
        fun getInstance(): BelvirexBaseApplication = instance
    }
}
