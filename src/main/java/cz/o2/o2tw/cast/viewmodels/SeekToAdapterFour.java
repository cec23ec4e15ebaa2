package cz.o2.o2tw.cast.viewmodels;

import e.e.b.q;
import e.s;

/**
 * Function wrapper around ChromecastViewModel.seekTo; f(), g() and i() return its name, owning
 * class and descriptor.
 */
final class SeekToAdapterFour extends e.e.b.j implements e.e.a.b_2 {
    SeekToAdapterFour(ChromecastViewModel viewModel) {
        super(1, viewModel);
    }

    @Override
    public final String f() {
        return "seekTo";
    }

    @Override
    public final e.g.e_2 g() {
        return q.a(ChromecastViewModel.class);
    }

    @Override
    public final String i() {
        return "seekTo(D)V";
    }

    @Override
    public Object b(Object value) {
        // Accepts any Number and narrows it to double; null throws NullPointerException.
        seekTo(((Number) value).doubleValue());
        return s.a;
    }

    public final void seekTo(double value) {
        ((ChromecastViewModel) this.c).seekTo(value);
    }
}
