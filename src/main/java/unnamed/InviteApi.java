/*
 * Retrofit declarations of the invite endpoints, each returning an RxJava Observable of the
 * server's CommRespone wrapper. The paths resolve against RequestManager's base, whose scheme,
 * host and port are swapped for the configured server.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Invite rewards: the user's reward, claiming it, recording an accepted invite, bonus countries. */
public interface InviteApi {
    @GET("api/invite/reward")
    Observable<CommRespone<CoinReward>> getReward(@Query("uid") String uid);

    @POST("api/invite/claim")
    Observable<CommRespone<CoinReward>> claim(@Query("uid") String uid);

    @POST("api/invite/accept")
    Observable<CommRespone<Object>> accept(@Query("uid") String uid);

    /**
     * The map is keyed by group, and InvitePresenter reads its "low" and "high" entries.
     */
    @GET("api/invite/countries")
    Observable<CommRespone<Map<String, ArrayList<RecommendCountry>>>> countries();
}
