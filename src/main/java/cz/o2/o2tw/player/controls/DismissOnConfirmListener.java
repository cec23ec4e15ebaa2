package cz.o2.o2tw.player.controls;

final class DismissOnConfirmListener implements a.a.a.l.j {
   /**
    * One shared instance serves every dialog because it keeps no state. It only dismisses.
    */
   public static final DismissOnConfirmListener instance;

   @Override
   public final void a(a.a.a.l dialog, a.a.a.c_2 action) {
      e.e.b.l.b(dialog, "dialog");
      e.e.b.l.b(action, "<anonymous parameter 1>");
      dialog.dismiss();
   }

   static {
      DismissOnConfirmListener listener = new DismissOnConfirmListener();
      instance = listener;
   }
}
