/*
 * Runs on Anko's background thread after MoviesResponseCallback succeeds, and rebuilds
 * movie-expiry reminders from the returned entities. It cancels every MOVIE_EXPIRING alarm and
 * row, converts each MovieEntity to a Movie, and then schedules one reminder per movie through the
 * callback's worker.
 */
package cz.o2.o2tw.services;

import android.content.Intent;

import cz.o2.o2tw.core.models.NotificationType;
import cz.o2.o2tw.core.models.nangu.MovieEntity;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.ArrayList;

final class MovieExpiryBlock extends Lambda implements kotlin.jvm.functions.Function1 {
	public final void scheduleExpiringMovies(org.jetbrains.anko.AnkoAsyncContext<MoviesResponseCallback> $receiver) {
		Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
		// Cancelling comes first so that reminders for movies no longer returned disappear. If the
		// response or its entities are null, only this step happens and no movie reminders remain.
		NotificationWorker.cancelNotifications(callback.worker, NotificationType.MOVIE_EXPIRING);
		MoviesResponse moviesResponse = response;
		if (moviesResponse != null) {
			Iterable entities = moviesResponse.getEntities();
			if (entities != null) {
				// The initial capacity is the entities' size when they form a Collection,
				// otherwise 10.
				ArrayList movies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
				
				for (MovieEntity entity : (Iterable<MovieEntity>) entities) {
					movies.add(entity.toMovie());
				}
				
				for (Movie movie : (ArrayList<Movie>) movies) {
					long entityId = movie.getEntityId();
					String title = movie.getTitle();
					long expirationTime = movie.getExpirationTime();
					NotificationType notificationType = NotificationType.MOVIE_EXPIRING;
					Intent intent = new Intent(callback.worker.getApplicationContext(), NotificationActionReceiver.class);
					// Movies carry no PVR id, so null is passed. Each movie gets its own Intent
					// aimed at NotificationActionReceiver, which the alarm delivers to.
					NotificationWorker.scheduleNotification(callback.worker, entityId, title, null, expirationTime, notificationType, intent);
				}
			}
		}
	}
	
	@Override
	public Object invoke(Object receiver) {
		// Anko calls this with the AnkoAsyncContext, and Unit is returned to satisfy Function1.
		this.scheduleExpiringMovies((org.jetbrains.anko.AnkoAsyncContext) receiver);
		return Unit.INSTANCE;
	}
	
	MovieExpiryBlock(MoviesResponseCallback callback, MoviesResponse response) {
		super(1);
		this.callback = callback;
		this.response = response;
	}
	
	final MoviesResponseCallback callback;
	final MoviesResponse response;
}
