/*
 * Background task for SearchViewModel2 that reloads the last searches through its static
 * refreshLastSearches accessor. It ignores the Anko receiver; invoke runs it and returns Unit.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.viewmodels.SearchViewModel2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class RefreshAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<SearchViewModel2>, Unit> {
    final SearchViewModel2 viewModel;

    RefreshAction(SearchViewModel2 searchViewModel2) {
        super(1);
        this.viewModel = searchViewModel2;
    }

    /**
     * Unlike SearchAction, nothing is saved first; this only reloads.
     */
    public final void execute(AnkoAsyncContext<SearchViewModel2> receiver) {
        SearchViewModel2.refreshLastSearches(this.viewModel);
    }

    @Override
    public Unit invoke(AnkoAsyncContext<SearchViewModel2> receiver) {
        execute(receiver);
        return Unit.INSTANCE;
    }
}
