package unnamed

import android.os.vo.CommRespone
import android.os.vo.PostAdInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's ad report endpoints. */
interface AccountService {
    @POST("api/ad/click")
    fun postAdClick(@Body info: PostAdInfo): Observable<CommRespone<Any>>

    @POST("api/ad/impression")
    fun postAdImpression(@Body info: PostAdInfo): Observable<CommRespone<Any>>
}
