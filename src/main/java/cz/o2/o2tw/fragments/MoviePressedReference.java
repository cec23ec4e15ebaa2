package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Movie;

/**
 * Forwards a pressed Movie to MovieGridFragment.openPlayer.
 */
final class MoviePressedReference
extends e.e.b.j
implements e.e.a.b_2 {
   MoviePressedReference(MovieGridFragment fragment) {
      super(1, fragment);
   }

   @Override
   public Object b(Object movie) {
      this.onMovieSelected((Movie)movie);
      return e.s.a;
   }

   public final void onMovieSelected(Movie movie) {
      e.e.b.l.b(movie, "p1");
      MovieGridFragment.openPlayer((MovieGridFragment)this.c, movie);
   }

   /**
    * The name, owner class and signature strings below describe onMoviePressed(Movie) and are
    * returned as they stand. Keep them in step if that method changes.
    */
   @Override
   public final String f() {
      return "onMoviePressed";
   }

   @Override
   public final e.g.e_2 g() {
      return e.e.b.q.a(MovieGridFragment.class);
   }

   @Override
   public final String i() {
      return "onMoviePressed(Lcz/o2/o2tw/core/models/unity/Movie;)V";
   }
}
