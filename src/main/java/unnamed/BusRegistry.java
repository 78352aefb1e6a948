package unnamed;

import kotlin.jvm.functions.Function1;

/** Registers an owner-bound handler for every bus event. */
public final class BusRegistry {
    @SuppressWarnings("unchecked")
    public static BusSubscription register(Object owner, Function1 handler) { return EventBus.INSTANCE.observe(owner, null, handler); }
}
