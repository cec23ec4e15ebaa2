/*
 * Lazily supplies a ServiceLauncher's tag, the simple name of its service class, so the
 * RecordingsService launcher gets "RecordingsService".
 */
package cz.o2.o2tw.core.services;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SimpleNameInitializer extends Lambda<String> implements Function0<String> {
   final BaseIntentService.ServiceLauncher $receiver;

   SimpleNameInitializer(BaseIntentService.ServiceLauncher launcher) {
      super(0);
      this.$receiver = launcher;
   }

   @Override
   public final String invoke() {
      return this.$receiver.getServiceClass().getSimpleName();
   }
}
