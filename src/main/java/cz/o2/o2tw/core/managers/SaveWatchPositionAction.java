/*
 * Shared three-argument function that executes a SaveWatchPositionRequest for an entity id,
 * content type and position, and is invoked with the values CrossWatchJobIntentService reads from
 * its Intent.
 */
package cz.o2.o2tw.core.managers;

import cz.o2.o2tw.core.rest.nangu.requests.SaveWatchPositionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveWatchPositionAction extends Lambda implements Function3 {
    @Override
    public Object invoke(Object entityId, Object contentType, Object position) {
        // The arguments arrive boxed. Any Number is narrowed, for example an Integer id to int and
        // a Double position to double. A value of another type throws ClassCastException.
        this.saveWatchPosition(((Number) entityId).intValue(), (String) contentType, ((Number) position).doubleValue());
        return Unit.INSTANCE;
    }

    public final void saveWatchPosition(int entityId, String contentType, double position) {
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        // A negative value, such as the -1 and -1.0 defaults from the service, skips the request
        // entirely.
        if (entityId >= 0 && position >= 0.0) {
            try {
                // The request runs synchronously on the caller's thread. Any exception is printed
                // and swallowed, and a failed save is not retried here.
                new SaveWatchPositionRequest(entityId, contentType, position).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This single shared instance is created in the static initializer.
     */
    public static final SaveWatchPositionAction instance;

    SaveWatchPositionAction() {
        super(3);
    }

    static {
        instance = new SaveWatchPositionAction();
    }
}
