/*
 * Player fragment that supplies a CrossWatchManager as its playback options and a
 * PlaybackStreamManager as its stream config, and reads isLiveStream from a profile setting. When
 * the base fragment reports a TrackSelectionException, it shows a wifi-restriction dialog whose
 * positive button reloads the stream through PlayerReloadConfirmListener. It also keeps a lazily
 * built map from view id to View, which is emptied when the view is destroyed. A static factory
 * packs the stream and an autoplay flag into the fragment arguments.
 */
package cz.o2.o2tw.player.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cz.pelvalin.o2.o2tv.player.PlayerFragment2;
import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2;
import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.error.TrackSelectionException;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.viewmodels.PlayerViewModel;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.managers.CrossWatchManager;
import cz.o2.o2tw.core.managers.PlaybackStreamManager;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.payment.DialogFactory;
import cz.o2.o2tw.utils.PlayerLauncher;

import java.util.HashMap;

public final class CrossWatchPlayerFragment extends PlayerFragment2 {
   /**
    * Created on first lookup; entries live until releasePlayerView clears them.
    */
   private HashMap viewCache;
   /**
    * Single shared factory, assigned in the static initializer.
    */
   public static final CrossWatchPlayerFragment.PlayerFragmentFactory factory;
   /**
    * Built on the first showDialog call and reused afterward, so later errors show this same
    * instance.
    */
   private com.afollestad.materialdialogs.MaterialDialog dialog;

   @Override
   protected CrossWatchManager2 getPlaybackOptions() {
      // A fragment that is not attached to an activity throws NullPointerException here.
      Activity activity = this.getActivity();
      if (activity == null) {
         kotlin.jvm.internal.Intrinsics.throwNpe();
         throw null;
      }

      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      Context applicationContext = activity.getApplicationContext();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity!!.applicationContext");
      // The manager receives the application context rather than the activity itself.
      return new CrossWatchManager(applicationContext, 0L, 2, null);
   }

   @Override
   protected StreamResolver getPlaybackConfig() {
      // Requires an attached context; a detached fragment throws NullPointerException.
      Context context = this.getContext();
      if (context == null) {
         kotlin.jvm.internal.Intrinsics.throwNpe();
         throw null;
      }

      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      return new PlaybackStreamManager(context);
   }

   @Override
   protected boolean isLiveStream() {
      // Returns the play-on-wifi-only profile setting, which defaults to true when it was never
      // set.
      return Settings.INSTANCE.getBoolean(R.string.profile_key_play_on_wifi_only, true);
   }

   /**
    * The negative button only dismisses the dialog. The positive button dismisses it and reloads
    * the stream. A call while the dialog is already showing does nothing, so repeated errors do
    * not stack dialogs.
    */
   private final void showDialog() {
      if (this.dialog == null) {
         DialogFactory dialogFactory = DialogFactory.instance;
         Context context = this.getContext();
         if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
         }

         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         com.afollestad.materialdialogs.MaterialDialog.Builder builder = dialogFactory.createWifiRestrictionDialog(context);
         builder.onNegative(DismissOnConfirmListener.instance);
         builder.onPositive(new PlayerReloadConfirmListener(this));
         this.dialog = builder.build();
      }

      Dialog currentDialog = this.dialog;
      if (currentDialog == null) {
         kotlin.jvm.internal.Intrinsics.throwNpe();
         throw null;
      }

      if (!currentDialog.isShowing()) {
         com.afollestad.materialdialogs.MaterialDialog shownDialog = this.dialog;
         if (shownDialog == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
         }

         shownDialog.show();
      }

   }

   @Override
   public View findCachedViewById(int i) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(i);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(i);
         this.viewCache.put(i, view);
      }

      return view;
   }

   @Override
   public void releasePlayerView() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after super, so stale views from a destroyed hierarchy are not returned once the view
      // is recreated.
      this.releasePlayerView();
   }

   @Override
   protected void onError(Throwable ex) {
      // Every error gets the base handling first; only a TrackSelectionException also shows the
      // dialog.
      super.onError(ex);
      if (ex instanceof TrackSelectionException) {
         this.showDialog();
      }

   }

   @Override
   protected void onStreamSelected(Context context, MediaStream stream) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(stream, "stream");
      // Hands the chosen stream to PlayerLauncher without forcing a particular player.
      PlayerLauncher.INSTANCE.playStream(context, stream, PlayerLauncher.ForcePlayer.NONE);
   }

   static {
      CrossWatchPlayerFragment.PlayerFragmentFactory playerFragmentFactory = new CrossWatchPlayerFragment.PlayerFragmentFactory((kotlin.jvm.internal.DefaultConstructorMarker)null);
      factory = playerFragmentFactory;
   }

   /**
    * Static accessor that PlayerReloadConfirmListener uses to reach the view model.
    */
   public static final PlayerViewModel getViewModel(CrossWatchPlayerFragment fragment) {
      return fragment.getViewModel();
   }

   public static final class PlayerFragmentFactory {
      /**
       * The stream is stored as Serializable under "stream" and the flag under "auto_play".
       */
      public final CrossWatchPlayerFragment newInstance(MediaStream stream, boolean autoplay) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(stream, "stream");
         CrossWatchPlayerFragment fragment = new CrossWatchPlayerFragment();
         Bundle arguments = new Bundle();
         arguments.putSerializable("stream", stream);
         arguments.putBoolean("auto_play", autoplay);
         fragment.setArguments(arguments);
         return fragment;
      }

      private PlayerFragmentFactory() {
      }

      /**
       * Only delegates to the private constructor; the static initializer calls it with null.
       */
      public PlayerFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
