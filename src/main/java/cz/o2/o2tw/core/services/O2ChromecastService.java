/*
 * Gives the cast service its media loader: a CastMediaProvider bound to this service.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.cast.handler.CastService;
import cz.o2.o2tw.cast.loader.MediaLoader;
import cz.o2.o2tw.core.managers.CastMediaProvider;

public final class O2ChromecastService extends CastService {
    @Override
    public MediaLoader mediaLoader() {
        return new CastMediaProvider(this);
    }
}
