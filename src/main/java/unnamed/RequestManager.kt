/*
 * Runs Retrofit calls through RxJava. Services come from one Retrofit instance whose OkHttp client
 * rewrites each request's scheme, host and port to the server address read from AppSettings at
 * send time, so the fixed base URL only roots the paths. subscribe calls the loading listener's
 * onStart, runs the call on the io scheduler and delivers results to the observer on the main
 * thread. It calls onFinish when the stream completes, fails or is disposed. RequestObserver logs
 * errors and shows them as a toast only when asked to.
 */
package unnamed

import android.util.Log
import android.widget.Toast
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Start and end of a request. */
interface LoadingListener {
    fun onStart()
    fun onFinish()
}

/** Receives a request's result on the main thread. */
open class RequestObserver<T> @JvmOverloads constructor(private val showError: Boolean = true) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {}

    override fun onError(e: Throwable) {
        Log.w("RequestObserver", e)
        if (showError) Toast.makeText(App.instance, e.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onComplete() {}
}

/** Retrofit services; every request goes to the AppSettings server address of the moment. */
object RequestManager {
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val base = HttpUrl.get(AppSettings.INSTANCE.serverUrl)
        // The path and query stay as the service method built them; only the scheme, host and port
        // come from the server address.
        val url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

    fun get() = this

    fun <T> createService(c: Class<T>): T = retrofit.create(c)

    fun <T> subscribe(o: Observable<T>, loading: LoadingListener?, observer: RequestObserver<T>) {
        loading?.onStart()
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading?.onFinish() }.subscribe(observer)
    }
}
