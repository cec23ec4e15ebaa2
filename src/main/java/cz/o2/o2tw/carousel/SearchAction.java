/*
 * Background task that stores a search query in SearchViewModel2's last-search repository, then
 * reloads the last searches.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.viewmodels.SearchViewModel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SearchAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<SearchViewModel2>, Unit> {
    final String query;
    final SearchViewModel2 viewModel;

    SearchAction(SearchViewModel2 searchViewModel2, String str) {
        super(1);
        this.viewModel = searchViewModel2;
        this.query = str;
    }

    /**
     * Saving comes first so the refresh reads the repository after the query is stored. Both steps
     * run in order on the same background thread.
     */
    public final void execute(AnkoAsyncContext<SearchViewModel2> receiver) {
        SearchViewModel2.getLastSearchRepository(this.viewModel).saveSearch(this.query);
        SearchViewModel2.refreshLastSearches(this.viewModel);
    }

    @Override
    public Unit invoke(AnkoAsyncContext<SearchViewModel2> receiver) {
        execute(receiver);
        return Unit.INSTANCE;
    }
}
