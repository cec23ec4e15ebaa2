package cz.o2.o2tw.services;

import android.content.Intent;

import cz.o2.o2tw.core.models.NotificationType;
import cz.o2.o2tw.core.models.nangu.MovieEntity;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;

import e.a.h_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

import java.util.ArrayList;

/**
 * Handles a movies response by clearing all MOVIE_EXPIRING notifications, then scheduling one per
 * returned movie.
 */
final class MovieExpiryBlock extends m implements e.e.a.b_2 {
	public final void scheduleExpiringMovies(h.a.a.a_2<MoviesResponseCallback> $receiver) {
		l.b($receiver, "$receiver");
		// Runs even when the response or its entities are null, so an empty result clears every
		// movie notification.
		NotificationWorker.cancelNotifications(callback.worker, NotificationType.MOVIE_EXPIRING);
		MoviesResponse moviesResponse = response;
		if (moviesResponse != null) {
			Iterable entities = moviesResponse.getEntities();
			if (entities != null) {
				ArrayList movies = new ArrayList<>(h_2.a(entities, 10));
				
				for (MovieEntity entity : (Iterable<MovieEntity>) entities) {
					movies.add(entity.toMovie());
				}
				
				for (Movie movie : (ArrayList<Movie>) movies) {
					long entityId = movie.getEntityId();
					String title = movie.getTitle();
					long expirationTime = movie.getExpirationTime();
					NotificationType notificationType = NotificationType.MOVIE_EXPIRING;
					Intent intent = new Intent(callback.worker.getApplicationContext(), NotificationActionReceiver.class);
					// Movies carry no pvrProgramId. Movies whose alarm time has already passed are
					// dropped by scheduleNotification.
					NotificationWorker.scheduleNotification(callback.worker, entityId, title, null, expirationTime, notificationType, intent);
				}
			}
		}
	}
	
	@Override
	public Object b(Object receiver) {
		this.scheduleExpiringMovies((h.a.a.a_2) receiver);
		return s.a;
	}
	
	MovieExpiryBlock(MoviesResponseCallback callback, MoviesResponse response) {
		super(1);
		this.callback = callback;
		this.response = response;
	}
	
	final MoviesResponseCallback callback;
	final MoviesResponse response;
}
