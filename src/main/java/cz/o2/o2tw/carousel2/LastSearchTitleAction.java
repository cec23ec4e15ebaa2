/*
 * Acts as the background task behind fetchLastSearchTitle: it reads the newest search row through
 * the repository's database and hands that row's title to the callback. invoke is the entry point
 * doAsync calls; the async context it passes is not used.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.models.LastSearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class LastSearchTitleAction extends Lambda implements Function1 {
    LastSearchTitleAction(LastSearchRepository repository, Function1 callback) {
        super(1);
        this.repository = repository;
        this.callback = callback;
    }

    public final void deliverLastSearchTitle(AnkoAsyncContext<LastSearchRepository> receiver) {
        String title;
        // This runs on the doAsync worker thread, so the DAO query blocks only that thread.
        LastSearchItem item = LastSearchRepository.databaseOf(repository).lastSearchItemDao().getLatestSearch();

        title = item.getTitle();
        callback.invoke(title);
    }

    @Override
    public Object invoke(Object o) {
        this.deliverLastSearchTitle((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }

    final LastSearchRepository repository;
    final Function1 callback;
}
