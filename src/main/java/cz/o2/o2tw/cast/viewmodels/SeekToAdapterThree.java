package cz.o2.o2tw.cast.viewmodels;

import e.e.b.q;
import e.s;

/**
 * One-argument function form of ChromecastViewModel.seekTo; f(), g() and i() return its name,
 * class and descriptor.
 */
final class SeekToAdapterThree extends e.e.b.j implements e.e.a.b_2 {
    SeekToAdapterThree(ChromecastViewModel viewModel) {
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
        // Any Number is narrowed to double here; null throws NullPointerException.
        seekTo(((Number) value).doubleValue());
        return s.a;
    }

    public final void seekTo(double value) {
        ((ChromecastViewModel) this.c).seekTo(value);
    }
}
