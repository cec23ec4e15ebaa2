package cz.o2.o2tw.core.services;

final class SimpleNameInitializer extends e.e.b.m<String> implements e.e.a.a_2<String> {
   final BaseIntentService.ServiceLauncher $receiver;

   SimpleNameInitializer(BaseIntentService.ServiceLauncher launcher) {
      super(0);
      this.$receiver = launcher;
   }

   @Override
   public final String b() {
      // The tag is the simple name of the launched service class, for example
      // "UserChannelService".
      return this.$receiver.getServiceClass().getSimpleName();
   }
}
