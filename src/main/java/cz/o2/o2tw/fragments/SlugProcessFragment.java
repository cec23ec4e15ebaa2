/*
 * Resolves a slug passed in its arguments into a screen. onCreate gets the view model and asks it
 * to load the carousel for the slug, onViewCreated starts observing the carousel data with
 * CarouselObserver, and onDestroyView stops observing and clears the view cache. The view model
 * field is set only in onCreate, so the other lifecycle methods throw if they run before it.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.viewmodels.SlugProcessViewModel;
import cz.o2.o2tw.profile.ActivityBoundFragment;

import java.util.HashMap;

public final class SlugProcessFragment
extends ActivityBoundFragment {
   /**
    * Builds instances that carry the slug under the extra-slug key, which onCreate reads back.
    */
   public static final Factory Factory = new Factory(null);
   private SlugProcessViewModel mViewModel;
   private HashMap viewCache;

   /**
    * Observation is tied to this fragment as lifecycle owner and starts from onViewCreated, so
    * each new view adds a fresh CarouselObserver after onDestroyView has removed the old ones.
    */
   private final void observeCarousels() {
      SlugProcessViewModel viewModel = this.mViewModel;
      if(viewModel == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
         throw null;
      } else {
         viewModel.getCarouselData().observe(this, new CarouselObserver(this));
      }
   }

   /**
    * Static bridge that lets CarouselObserver reach the host activity from outside this class.
    */
   public static final FragmentReplacer getHostActivity(SlugProcessFragment fragment) {
      return fragment.getHostActivity();
   }

   @Override
   public void releaseViews() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewModel model = ViewModelProviders.of(this).get(SlugProcessViewModel.class);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026essViewModel::class.java)");
      this.mViewModel = (SlugProcessViewModel)model;
      Bundle arguments = this.getArguments();
      // Without arguments or a slug, nothing is loaded.
      if(arguments != null) {
         String slug = arguments.getString("extra-slug");
         if(slug != null) {
            SlugProcessViewModel viewModel = this.mViewModel;
            if(viewModel == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
               throw null;
            }

            viewModel.loadCarousel(slug);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_slug_process, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      SlugProcessViewModel viewModel = this.mViewModel;
      if(viewModel == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
         throw null;
      } else {
         // Removing the observers here pairs with the observe call in onViewCreated, so observers
         // do not pile up when the view is recreated.
         viewModel.getCarouselData().removeObservers(this);
         this.releaseViews();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.observeCarousels();
   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public final Fragment newInstance(String slug) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(slug, "slug");
         Fragment fragment = new SlugProcessFragment();
         Bundle arguments = new Bundle();
         // The key must match the one onCreate reads.
         arguments.putString("extra-slug", slug);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
