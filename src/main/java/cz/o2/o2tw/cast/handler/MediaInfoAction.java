package cz.o2.o2tw.cast.handler;

import com.google.android.gms.cast.MediaInfo;

/**
 * One-argument callback that plays the captured MediaInfo on the remote client of the loader's
 * owning service.
 */
final class MediaInfoAction extends e.e.b.m implements e.e.a.b_2 {

    final BitrateLoader loader;

    final MediaInfo info;

    public final void accept(CastService it) {
        CastService.playOnRemoteClient(loader.owner, info);
    }

    @Override
    public Object b(Object args1) {
        this.accept((CastService) args1);
        return e.s.a;
    }

    MediaInfoAction(final BitrateLoader loader, final MediaInfo info) {
        super(1);
        this.loader = loader;
        this.info = info;
    }
}
