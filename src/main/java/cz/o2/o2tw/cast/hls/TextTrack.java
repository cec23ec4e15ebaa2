/*
 * Immutable description of a text track with a name, label, language and forced and hidden flags,
 * all set once in the constructor. Only the name and language can be read from outside.
 */
package cz.o2.o2tw.cast.hls;

public final class TextTrack {

    private final String name;

    private final String label;

    private final String language;

    private final boolean forced;

    private final boolean hidden;

    public final String getLanguage() {

        return this.language;
    }

    public final String getName() {

        return this.name;
    }

    public TextTrack(final String name, final String label, final String language, final boolean forced, final boolean hidden) {
        this.name = name;
        this.label = label;
        this.language = language;
        this.forced = forced;
        this.hidden = hidden;
    }
}
