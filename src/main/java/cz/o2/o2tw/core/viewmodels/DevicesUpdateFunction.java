package cz.o2.o2tw.core.viewmodels;

final class DevicesUpdateFunction extends e.e.b.j implements e.e.a.a_2 {
    DevicesUpdateFunction(O2ChromecastViewModel o2ChromecastViewModel) {
        super(0, o2ChromecastViewModel);
    }

    @Override
    public Object b() {
        invoke();
        return e.s.a;
    }

    /**
     * Forwards to devicesUpdateListener. f, g and i return its name, owner class and signature, so
     * renaming the method means updating them.
     */
    public final void invoke() {
        O2ChromecastViewModel.access$devicesUpdateListener((O2ChromecastViewModel) this.c);
    }

    @Override
    public final String f() {
        return "devicesUpdateListener";
    }

    @Override
    public final e.g.e_2 g() {
        return e.e.b.q.a(O2ChromecastViewModel.class);
    }

    @Override
    public final String i() {
        return "devicesUpdateListener()V";
    }
}
