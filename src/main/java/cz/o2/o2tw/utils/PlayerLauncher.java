package cz.o2.o2tw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.activities.ChromecastActivity;
import cz.o2.o2tw.activities.player.O2PlayerActivity;
import cz.o2.o2tw.cast.ChromecastHelper;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;

import kotlin.NoWhenBranchMatchedException;

public final class PlayerLauncher {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final PlayerLauncher INSTANCE = new PlayerLauncher();

    private PlayerLauncher() {}

    /**
     * NONE picks the Chromecast screen only when ChromecastHelper reports a connection; CHROMECAST
     * and PLAYER pick their screen regardless.
     */
    public enum ForcePlayer {
        NONE, CHROMECAST, PLAYER
    }

    private Class<?> resolvePlayerActivity(Context context, ForcePlayer forcePlayer) {
        switch (forcePlayer) {
            case CHROMECAST:
                return ChromecastActivity.class;
            case NONE:
                return ChromecastHelper.INSTANCE.isConnected(context) ? ChromecastActivity.class : O2PlayerActivity.class;
            case PLAYER:
                return O2PlayerActivity.class;
            default:
                // Unreachable for the three current values. A null forcePlayer throws
                // NullPointerException at the switch instead.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * General stream player launcher
     * @param context owner context
     * @param stream media stream to play
     * @param forcePlayer forces player (only needed when Chromecast is connected in context where Chromecast can be used)
     */
    public void playStream(
        Context context,
        MediaStream stream,
        ForcePlayer forcePlayer
    ) {

        Class<?> playerActivity = resolvePlayerActivity(context, forcePlayer);
        Intent intent = new Intent(context, playerActivity);
        // Each overload uses its own extra key, and the started activity must read the same one.
        intent.putExtra("stream-83q3", stream);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Checks program validity and launches player
     * @param context owner context
     * @param pvrProgram PVR program to play
     * @param forcePlayer forces player (only needed when Chromecast is connected in context where Chromecast can be used)
     * @param watchPosition forces position to player
     */
    public void launchPvrProgram(
        Context context,
        PvrProgram pvrProgram,
        ForcePlayer forcePlayer,
        Long watchPosition
    ) {

        // A channel failing isLiveChannel never starts a player; openAppPage runs instead.
        if(!UserPreferences.instance.isLiveChannel(pvrProgram.getChannelKey())) {
            LinkOpener.instance.openAppPage(context);
            return;
        }

        Class<?> playerActivity = resolvePlayerActivity(context, forcePlayer);
        Intent intent = new Intent(context, playerActivity);
        intent.putExtra("pvr-program-n26a", pvrProgram);
        // The position extra is added only when given, so the player sees no extra rather than 0.
        if (watchPosition != null) {
            intent.putExtra("watch-position-23dq", watchPosition.longValue());
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Checks channel validity and launches player
     * @param context owner context
     * @param channel channel to play
     * @param forcePlayer forces player (only needed when Chromecast is connected in context where Chromecast can be used)
     */
    public void launchChannel(
        Context context,
        Channel channel,
        ForcePlayer forcePlayer
    ) {

        if(!UserPreferences.instance.isLiveChannel(channel.getChannelKey())){
            LinkOpener.instance.openAppPage(context);
            return;
        }

        Class<?> playerActivity = resolvePlayerActivity(context, forcePlayer);
        Intent intent = new Intent(context, playerActivity);
        intent.putExtra("channel-93424", channel);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Launches movie (or its' trailer) player
     * @param context owner context
     * @param movie movie reference
     * @param isTrailer player displays trailer
     * @param forcePlayer forces player (only needed when Chromecast is connected in context where Chromecast can be used)
     * @param watchPosition forces position to player
     */
    public void launchMovie(
        Context context,
        Movie movie,
        boolean isTrailer,
        ForcePlayer forcePlayer,
        Long watchPosition
    ) {

        // Trailers always open O2PlayerActivity, ignoring forcePlayer; movies get no isLiveChannel
        // check.
        Class<?> playerActivity = isTrailer ? O2PlayerActivity.class : resolvePlayerActivity(context, forcePlayer);
        Intent intent = new Intent(context, playerActivity);
        // Trailer and full movie go under different keys, so the player can tell them apart.
        intent.putExtra(isTrailer ? "movie-trailer_sx42" : "movie-awd23", movie);
        if (watchPosition != null) {
            intent.putExtra("watch-position-23dq", watchPosition.longValue());
        }
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Checks validity of program and launches player
     * @param context owner context
     * @param program program reference
     * @param forcePlayer forces player (only needed when Chromecast is connected in context where Chromecast can be used)
     * @param watchPosition forces position to player
     */
    public void launchProgram(
        Context context,
        Program program,
        ForcePlayer forcePlayer,
        Long watchPosition
    ) {

        // is user allowed to watch video?
        if (!UserPreferences.instance.isLiveChannel(program.getChannelKey())) {
            LinkOpener.instance.openAppPage(context);
            return;
        }

        Class<?> playerActivity = resolvePlayerActivity(context, forcePlayer);
        Intent intent = new Intent(context, playerActivity);
        intent.putExtra("program-s82", program);
        if (watchPosition != null) {
            intent.putExtra("watch-position-23dq", watchPosition.longValue());
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    // Default-argument forms as the callers call them: a set mask bit leaves that argument at its
    // default (forcePlayer NONE, no watch position).
    public static void launchChannel(Context context, Channel channel) {
        INSTANCE.launchChannel(context, channel, ForcePlayer.NONE);
    }

    public static void launchChannel$default(PlayerLauncher launcher, Context context, Channel channel, ForcePlayer forcePlayer, int mask, Object marker) {
        launcher.launchChannel(context, channel, (mask & 4) != 0 ? ForcePlayer.NONE : forcePlayer);
    }

    public static void launchProgram$default(PlayerLauncher launcher, Context context, Program program, ForcePlayer forcePlayer, Long watchPosition, int mask, Object marker) {
        launcher.launchProgram(context, program, (mask & 4) != 0 ? ForcePlayer.NONE : forcePlayer, (mask & 8) != 0 ? null : watchPosition);
    }

    public static void launchPvrProgram$default(PlayerLauncher launcher, Context context, PvrProgram pvrProgram, ForcePlayer forcePlayer, Long watchPosition, int mask, Object marker) {
        launcher.launchPvrProgram(context, pvrProgram, (mask & 4) != 0 ? ForcePlayer.NONE : forcePlayer, (mask & 8) != 0 ? null : watchPosition);
    }

    public static void launchMovie$default(PlayerLauncher launcher, Context context, Movie movie, boolean isTrailer, ForcePlayer forcePlayer, Long watchPosition, int mask, Object marker) {
        launcher.launchMovie(context, movie, isTrailer, (mask & 8) != 0 ? ForcePlayer.NONE : forcePlayer, (mask & 16) != 0 ? null : watchPosition);
    }
}
