/*
 * Mapping function that drops the carousels the current user should not see and returns the kept
 * ones as a success resource. One shared INSTANCE serves every caller because it holds no state,
 * and each apply call reads the user preferences and settings afresh.
 */
package cz.o2.o2tw.carousel;

import android.arch.core.util.Function;

import cz.o2.o2tw.analytics.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CarouselAdultFilter implements Function<Resource<? extends List<? extends Carousel>>, Resource<? extends List<? extends Carousel>>> {
    public static final CarouselAdultFilter INSTANCE = new CarouselAdultFilter();

    CarouselAdultFilter() {
    }

    /**
     * A null input, or a resource without data, yields success(null). Otherwise the input's status
     * is dropped, and a new success resource wraps a filtered copy while the input list stays
     * untouched.
     */
    public final Resource<List<Carousel>> apply(Resource<? extends List<? extends Carousel>> input) {
        Resource.ResourceFactory resourceFactory = Resource.companion;
        Iterable data = input != null ? (List) input.getData() : null;
        if (data != null) {
            List destination = new ArrayList();
            Iterator it = data.iterator();
            while (it.hasNext()) {
                // z marks the carousel as kept; only the condition below clears it. Only the
                // presence of the adultsOnly key counts, not its value.
                boolean z = true;
                Object element = it.next();
                Carousel it2 = (Carousel) element;
                // Adult-only carousels stay hidden unless adult content is allowed and not hidden in the profile;
                // carousels without a data source need a logged-in user
                if (it2.getOptions() != null && it2.getOptions().containsKey("adultsOnly")
                        && (!UserPreferences.instance.getAdultContent() || Settings.INSTANCE.getBoolean(ResourceIds.profile_key_hide_adult_content, true))
                        || it2.getDataSource() == null && !UserPreferences.instance.isLoggedIn()) {
                    // Example: an adultsOnly carousel is removed when adult content is allowed but
                    // the hide setting is true, which is also its default when unset. A carousel
                    // with a null data source is kept only for a logged-in user.
                    z = false;
                }
                if (z) {
                    destination.add(element);
                }
            }
            data = (List) destination;
        } else {
            data = null;
        }
        return resourceFactory.success((List<Carousel>) data);
    }
}
