/*
 * Runs one call-fee query at a time through RequestManager and passes each reply and error on to
 * the caller's observer. queryCallFee first disposes the previous request, and onSubscribe keeps
 * the new Disposable so cancel can stop it.
 */
package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.QueryCallFeeBody;

import io.reactivex.disposables.Disposable;

/** Asks the server what a call costs; cancel() drops a reply that has not arrived yet. */
public class FeeRequester {
    private Disposable request;

    public void queryCallFee(QueryCallFeeBody body, LoadingListener loading, RequestObserver<CommRespone<CallFee>> observer) {
        // Disposing the earlier request first stops an older, slower reply from reaching the new
        // observer.
        cancel();
        RequestManager rm = RequestManager.INSTANCE.get();
        rm.subscribe(rm.createService(CallRateApi.class).queryCallFee(body), loading, new RequestObserver<CommRespone<CallFee>>(false) {
            @Override
            public void onSubscribe(Disposable d) {
                request = d;
            }

            @Override
            public void onNext(CommRespone<CallFee> value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }

    public void cancel() {
        if (request != null) {
            request.dispose();
        }
    }
}
