/*
 * A function reference that forwards a pressed Movie to MovieGridFragment.openPlayer on the
 * fragment passed at construction, which the base class keeps as receiver. getName, getOwner and
 * getSignature describe it as MovieGridFragment's onMoviePressed for reflection.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.Movie;

final class MoviePressedReference
extends kotlin.jvm.internal.FunctionReference
implements kotlin.jvm.functions.Function1 {
   MoviePressedReference(MovieGridFragment fragment) {
      super(1, fragment);
   }

   @Override
   public Object invoke(Object movie) {
      this.onMovieSelected((Movie)movie);
      return kotlin.Unit.INSTANCE;
   }

   public final void onMovieSelected(Movie movie) {
      // A null movie throws here, before openPlayer is reached.
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(movie, "p1");
      MovieGridFragment.openPlayer((MovieGridFragment)this.receiver, movie);
   }

   @Override
   public final String getName() {
      return "onMoviePressed";
   }

   @Override
   public final kotlin.reflect.KDeclarationContainer getOwner() {
      return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MovieGridFragment.class);
   }

   @Override
   public final String getSignature() {
      return "onMoviePressed(Lcz/o2/o2tw/core/models/unity/Movie;)V";
   }
}
