/*
 * Opens the dialer screen, which is hosted by a DialComponent created in the constructor. start
 * preloads the home-entry interstitial ad and opens the screen plainly; startWithNumber opens it
 * as a VIEW intent carrying a tel: URI, adding the contact's number and the SIM slot only when
 * they are available.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.ActivityLauncher;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.CallDialer;
import unnamed.ContactInfo;

public class DialActivity extends BaseActivity {

  public DialActivity() {
    component = new DialComponent(this);
  }

  public static void start(Context context) {
    AdManager.INSTANCE.getHomeEnterInterstitialAdModule().loadAd();
    final Intent intent = new Intent(context, DialActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    ActivityLauncher.startActivity(context, intent);
  }

  @SuppressLint("LogNotTimber")
  public static void startWithNumber(Context context,
      String phoneNumber, ContactInfo contactInfo) {
    final Intent intent = new Intent(
        context, DialActivity.class);
    intent.setAction("android.intent.action.VIEW");
    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    if (contactInfo != null) {
      // The contact's number is added only when a contact is given.
      intent.putExtra("k2497", contactInfo.getNumber());
    }
    // The number is URI-encoded so characters such as '+' or '#' survive inside the tel: URI.
    Uri dialUri = Uri.parse("tel:" + Uri.encode(phoneNumber));
    intent.setData(dialUri);
    int simCard = CallDialer.getSimSlot(context);
    // When getSimSlot returns -1 no extra is added, so the receiver finds no "simSlot" extra.
    if (simCard != -1) {
      intent.putExtra("simSlot", simCard);
    }
    ActivityLauncher.startActivity(context, intent);
  }
}
