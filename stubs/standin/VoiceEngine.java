// Stand-in for the VoIP voice path: connects a dialled call and ends it on hang-up; no audio.
package standin;

import android.os.Handler;
import android.os.Looper;

public class VoiceEngine {
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int ENDED = 3;
    public static final int FAILED = 4;

    public interface Listener {
        void onState(int state);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public void connect(String number, Listener l) {
        listener = l;
        handler.post(() -> l.onState(CONNECTING));
        handler.postDelayed(this::answer, 2000);
    }

    public void answer() {
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onState(CONNECTED);
        }
    }

    public void hangUp() {
        end(ENDED);
    }

    public void failNetwork() {
        end(FAILED);
    }

    private void end(int state) {
        handler.removeCallbacksAndMessages(null);
        Listener l = listener;
        listener = null;
        if (l != null) {
            l.onState(state);
        }
    }
}
