package unnamed;

import kotlin.jvm.functions.Function1;

import x.free.call.ui.AbsAppBarComponent;

/** Registers an owner-bound handler for every bus event; a screen's component is bound to its activity. */
public final class BusRegistry {
    @SuppressWarnings("unchecked")
    public static BusSubscription register(Object owner, Function1 handler) {
        Object bound = owner instanceof AbsAppBarComponent ? ((AbsAppBarComponent) owner).getActivity() : owner;
        return EventBus.INSTANCE.observe(bound, null, handler);
    }
}
