package cz.o2.o2tw.detail;

/**
 * Observer that rebuilds the movie detail buttons and updates the expiration.
 */

public final class DetailRecordingCallback extends cz.o2.o2tw.common.Resource.ResourceObserver
{
    final MovieDetailFragment presenter;

@Override
public final void onLoading()
{
    // Loader code 4 belongs to the recording request. onError and onRecordingResult both remove it
    // again, so the loader never stays on screen.
    presenter.addLoader(4);
}

@Override
public final void onError(int code, String message)
{
    MovieDetailFragment.buildButtonsOf(presenter);
    // On error the expiration is cleared with null, just as for a null result.
    MovieDetailFragment.showExpirationOf(presenter, (Long)null);
    presenter.removeLoader(4);
}

public final void onRecordingResult(kotlin.Pair<Boolean, Long> result)
{
    MovieDetailFragment.buildButtonsOf(presenter);
    // A null result clears the expiration; otherwise the value from getSecond() is shown.
    MovieDetailFragment.showExpirationOf(presenter, result != null?result.getSecond():null);
    presenter.removeLoader(4);
}

@Override
public void onSuccess(Object result)
{
    this.onRecordingResult((kotlin.Pair)result);
}

    DetailRecordingCallback(MovieDetailFragment presenter)
    {
        this.presenter = presenter;
    }
}
