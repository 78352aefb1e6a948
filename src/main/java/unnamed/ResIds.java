package unnamed;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

/** Ids of the rate dialog's views. */
public final class ResIds {
    public static final int rb_star_rate_us = R.id.rb_star_rate_us;
    public static final int tv_no_rate_us = R.id.tv_no_rate_us;
}
