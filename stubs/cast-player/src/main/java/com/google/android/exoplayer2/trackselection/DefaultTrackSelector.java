/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection): DefaultTrackSelector,
 * its Parameters, ParametersBuilder and SelectionOverride. It keeps its parameters: preferred audio
 * and text languages (normalized to ISO 639-2 codes, as the 2.8 selector does), disabled renderers
 * and selection overrides per renderer and track groups.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

public class DefaultTrackSelector extends MappingTrackSelector {
    /**
     * Kept but never read, because this selector selects no tracks, whereas the library's builds
     * adaptive selections with this factory.
     */
    private final TrackSelection.Factory adaptiveTrackSelectionFactory;
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    /**
     * Only stores the value, while the library's selector also invalidates its current selection
     * when the parameters change, so the player reselects tracks.
     */
    public void setParameters(Parameters parameters) {
        if (parameters == null) {
            throw new NullPointerException("parameters");
        }
        this.parameters = parameters;
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    public Parameters getParameters() {
        return parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return parameters.buildUpon();
    }

    public final void clearSelectionOverrides(int rendererIndex) {
        setParameters(buildUponParameters().clearSelectionOverrides(rendererIndex));
    }

    private static String normalizeLanguageCode(String language) {
        if (language == null) {
            return null;
        }
        try {
            return new Locale(language).getISO3Language();
        } catch (MissingResourceException e) {
            return language.toLowerCase(Locale.US);
        }
    }

    private static Map<Integer, Map<TrackGroupArray, SelectionOverride>> copyOverrides(
            Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides) {
        Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy = new HashMap<>();
        for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> entry : overrides.entrySet()) {
            copy.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        return copy;
    }

    /**
     * Unlike the library's Parameters, this class does not override equals, so two instances with
     * the same values are unequal.
     */
    public static final class Parameters {
        public final String preferredAudioLanguage;
        public final String preferredTextLanguage;
        private final Set<Integer> rendererDisabledFlags;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;

        Parameters(String preferredAudioLanguage, String preferredTextLanguage, Set<Integer> rendererDisabledFlags,
                Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides) {
            this.preferredAudioLanguage = normalizeLanguageCode(preferredAudioLanguage);
            this.preferredTextLanguage = normalizeLanguageCode(preferredTextLanguage);
            this.rendererDisabledFlags = rendererDisabledFlags;
            this.selectionOverrides = selectionOverrides;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.contains(rendererIndex);
        }

        public boolean hasSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            return overrides != null && overrides.containsKey(groups);
        }

        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            return overrides != null ? overrides.get(groups) : null;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    /**
     * Sets only languages, disabled renderers and overrides, while the library builder also has
     * setters such as setMaxVideoSize and setMaxVideoBitrate, which are absent here.
     */
    public static final class ParametersBuilder {
        private String preferredAudioLanguage;
        private String preferredTextLanguage;
        private final Set<Integer> rendererDisabledFlags;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;

        public ParametersBuilder() {
            rendererDisabledFlags = new HashSet<>();
            selectionOverrides = new HashMap<>();
        }

        private ParametersBuilder(Parameters initialValues) {
            preferredAudioLanguage = initialValues.preferredAudioLanguage;
            preferredTextLanguage = initialValues.preferredTextLanguage;
            rendererDisabledFlags = new HashSet<>(initialValues.rendererDisabledFlags);
            selectionOverrides = copyOverrides(initialValues.selectionOverrides);
        }

        public ParametersBuilder setPreferredAudioLanguage(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            return this;
        }

        public ParametersBuilder setPreferredTextLanguage(String preferredTextLanguage) {
            this.preferredTextLanguage = preferredTextLanguage;
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                rendererDisabledFlags.add(rendererIndex);
            } else {
                rendererDisabledFlags.remove(rendererIndex);
            }
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            if (overrides == null) {
                overrides = new HashMap<>();
                selectionOverrides.put(rendererIndex, overrides);
            }
            overrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public Parameters build() {
            return new Parameters(preferredAudioLanguage, preferredTextLanguage, new HashSet<>(rendererDisabledFlags),
                    copyOverrides(selectionOverrides));
        }
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = Arrays.copyOf(tracks, tracks.length);
            this.length = tracks.length;
            Arrays.sort(this.tracks);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SelectionOverride && groupIndex == ((SelectionOverride) other).groupIndex
                    && Arrays.equals(tracks, ((SelectionOverride) other).tracks);
        }

        @Override
        public int hashCode() {
            return 31 * groupIndex + Arrays.hashCode(tracks);
        }
    }
}
