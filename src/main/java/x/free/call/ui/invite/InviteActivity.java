/*
 * Hosts the invite screen by adding an InviteComponent to itself in the constructor, so the
 * component is registered before any lifecycle callback runs.
 */
package x.free.call.ui.invite;

import unnamed.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteActivity extends BaseActivity {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public InviteActivity() {
        addComponent(new InviteComponent(this));
    }

    @Override
    public boolean onHomeClicked() {
        return super.onHomeClicked();
    }
}
