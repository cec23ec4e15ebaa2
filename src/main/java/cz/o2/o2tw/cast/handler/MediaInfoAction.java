/*
 * One-argument function that plays the stored MediaInfo on the remote client of the service held
 * by the BitrateLoader. accept uses the loader's service rather than its own argument, and invoke
 * returns Unit.
 */
package cz.o2.o2tw.cast.handler;

import com.google.android.gms.cast.MediaInfo;

final class MediaInfoAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CastService, kotlin.Unit> {

    final BitrateLoader loader;

    final MediaInfo info;

    public final void accept(CastService it) {
        loader.getService().playOnRemoteClient(info);
    }

    @Override
    public kotlin.Unit invoke(CastService args1) {
        this.accept(args1);
        return kotlin.Unit.INSTANCE;
    }

    MediaInfoAction(final BitrateLoader loader, final MediaInfo info) {
        super(1);
        this.loader = loader;
        this.info = info;
    }
}
