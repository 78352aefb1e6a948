package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.CountryCallRate;
import android.os.vo.QueryCallFeeBody;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Call prices: per-country rates and the fee of one call. */
public interface CallRateApi {
    @GET("api/call/rates")
    Observable<CommRespone<ArrayList<CountryCallRate>>> getRates();

    @POST("api/call/fee")
    Observable<CommRespone<CallFee>> queryCallFee(@Body QueryCallFeeBody body);
}
