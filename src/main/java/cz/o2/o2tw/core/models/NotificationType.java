/*
 * The three kinds of notification: a program starting, a movie expiring and a record expiring.
 */
package cz.o2.o2tw.core.models;

public enum NotificationType {
   PROGRAM_STARTING,
   MOVIE_EXPIRING,
   RECORD_EXPIRING;
}
