/*
 * Immutable search hit for a person, holding an id, a name, a role and the movies linked to them,
 * all set once in the constructor.
 */
package cz.o2.o2tw.core.models.unity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public final class SearchPersonItem {
    private final Integer id;
    private final String name;
    private final String role;
    /**
     * Only the reference is final: the list is stored and returned as given, and this class makes
     * no defensive copy.
     */
    private final List<Movie> items;

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRole() {
        return this.role;
    }

    public final List<Movie> getItems() {
        return this.items;
    }

    public SearchPersonItem( Integer id, String name, String role, List<Movie> items) {
        super();
        this.id = id;
        this.name = name;
        this.role = role;
        this.items = items;
    }
}
