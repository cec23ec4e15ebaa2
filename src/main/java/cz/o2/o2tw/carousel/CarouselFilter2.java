/*
 * Turns a resource holding the carousel list into the list of carousels to show, each reset to
 * LOADING. A resource in error yields null, while a null resource or one without data yields an
 * empty list. Carousels are changed in place: some get a new SectionType from their slug and
 * adult-only ones may be dropped. The type then decides whether a carousel is kept, kept but
 * hidden, or dropped. Login and adult settings are read once per call from UserPreferences and
 * Settings.
 */
package cz.o2.o2tw.carousel;

import android.arch.core.util.Function;

import cz.o2.o2tw.analytics.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.models.unity.SectionType;
import cz.o2.o2tw.core.models.unity.TileType;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CarouselFilter2 implements Function {
    public static final CarouselFilter2 INSTANCE = new CarouselFilter2();

    CarouselFilter2() {
    }

    public final LinkedList<Carousel> apply(Resource<List<Carousel>> resource) {
        if (resource != null && resource.isError()) {
            return null;
        }
        LinkedList<Carousel> linkedList = new LinkedList<>();
        boolean isLoggedIn = UserPreferences.instance.isLoggedIn();
        boolean isAdultContent = UserPreferences.instance.getAdultContent();
        // When the hide setting has never been stored it counts as true, so adult-only carousels
        // stay hidden by default.
        boolean hideAdultContent = Settings.INSTANCE.getBoolean(ResourceIds.profile_key_hide_adult_content, true);
        if (resource != null) {
            List<Carousel> list = resource.getData();
            if (list != null) {
                for (Carousel carousel : list) {
                    // Slug matching is case-sensitive. A PROGRAMS carousel of program tiles whose
                    // slug holds both words becomes HISTORY, because this test runs first.
                    if (carousel.getType() == SectionType.PROGRAMS && carousel.getListType() == TileType.PROGRAM_TILE
                            && carousel.getSlug() != null && StringsKt.contains((CharSequence) carousel.getSlug(),
                            (CharSequence) "rozkoukane", false)) {
                        carousel.setType(SectionType.HISTORY);
                    } else if (carousel.getType() == SectionType.PROGRAMS
                            && carousel.getSlug() != null && StringsKt.contains((CharSequence) carousel.getSlug(),
                            (CharSequence) "season", false)) {
                        carousel.setType(SectionType.PROGRAMS_SERIES);
                    }
                    // adult-only carousels are shown only when adult content is allowed and not hidden
                    if (carousel.getOptions() != null && carousel.getOptions().containsKey("adultsOnly") && (!isAdultContent || hideAdultContent)) {
                        continue;
                    }
                    // State and extras are set before the type check. A carousel dropped for a
                    // null or unhandled type therefore still leaves with LOADING state in the
                    // input list.
                    carousel.setState(LoadState.LOADING);
                    carousel.setExtras(new Carousel.Extras(true, null));
                    SectionType type = carousel.getType();
                    if (type == null) {
                        continue;
                    }
                    switch (type) {
                        case CHANNELS:
                        case PROGRAMS:
                        case PROGRAMS_SERIES:
                        case MOVIES:
                        case PROMO:
                            break;
                        case HISTORY:
                        case RECORDINGS:
                        case MY_MOVIES:
                        case PURCHASED:
                        case USER_SERIES:
                            // User-specific types are kept only for a logged-in user, and then
                            // start with their extras made not visible. For a guest they are
                            // dropped.
                            if (isLoggedIn) {
                                Carousel.Extras extras = carousel.getExtras();
                                if (extras == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                extras.setVisible(false);
                                break;
                            }
                            continue;
                        case LIST:
                            // Only an exact slug match renames the type. CATEGORY_TV is not itself
                            // a case above, so a carousel arriving with that type falls to default
                            // and is dropped.
                            if (carousel.getSlug() != null
                                    && Intrinsics.areEqual((Object) carousel.getSlug(), (Object) "hp-kategorie")) {
                                carousel.setType(SectionType.CATEGORY_TV);
                            }
                            break;
                        default:
                            continue;
                    }
                    linkedList.add(carousel);
                }
            }
        }
        return linkedList;
    }

    @Override
    public Object apply(Object o) {
        return apply((Resource) o);
    }
}
