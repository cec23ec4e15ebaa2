package cz.o2.o2tw.cast.handler;

final class ProgressReporter extends e.e.b.j implements e.e.a.c_2 {

    public final void reportProgress(long positionMs, long durationMs) {
        CastService.onProgressUpdate((CastService) this.c, positionMs, durationMs);
    }

    ProgressReporter(CastService receiver) {
        super(2, receiver);
    }

    @Override
    public final String f() {
        return "onProgressUpdate";
    }

    @Override
    public final e.g.e_2 g() { return e.e.b.q.a(CastService.class); }

    /**
     * (JJ)V is the JVM descriptor for two long parameters and a void return, matching
     * onProgressUpdate.
     */
    @Override
    public final String i() { return "onProgressUpdate(JJ)V"; }

    /**
     * Both arguments must be Numbers; they are unboxed to long in position, duration order.
     */
    @Override
    public Object invoke(Object args1, Object args2) {
        this.reportProgress(((Number) args1).longValue(), ((Number) args2).longValue());
        return e.s.a;
    }
}
