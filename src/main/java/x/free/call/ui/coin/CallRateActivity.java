/*
 * Opens the call rate screen. The activity only registers a CallRateComponent, which does all the
 * work, and Companion.start launches the activity from any Context.
 */
package x.free.call.ui.coin;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallRateActivity extends BaseActivity {

  public CallRateActivity() {
    addComponent(new CallRateComponent(this));
  }

  public static final Companion companion = new Companion(null);

  public static final class Companion {

    public Companion() {
    }

    public final void start(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Launch goes through ActivityLauncher with an explicit intent for this class, so no intent
      // filter is needed.
      ActivityLauncher.startActivity(context, new Intent(context, CallRateActivity.class));
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
