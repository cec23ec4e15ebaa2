/*
 * Turns a list of programs into rows for a dimension picker: a header with a localized title, then
 * one Dimension per program. Each row is named after the program and keyed by its epg id. A row is
 * marked selected when its epg id equals the current value of selectedEpgId.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.view.dimension.Dimension;
import cz.o2.o2tw.core.models.view.dimension.HeaderDimension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ProgramDimensionsFunction implements Function {
    // The epg id of the program playing: the cast screen's resume event or the player's epg id.
    final LiveData<Long> selectedEpgId;

    ProgramDimensionsFunction(LiveData<Long> selectedEpgId) {
        this.selectedEpgId = selectedEpgId;
    }

    public final List<Dimension> apply(List<Program> list) {
        String string = L.getString("detail.program.dimensions.title");
        // A missing localized title becomes an empty string instead of null.
        String title = string == null ? "" : string;
        HeaderDimension headerDimension = new HeaderDimension(title);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        Iterable<Program> iterable = list;
        // Sized to the list. collectionSizeOrDefault falls back to 10 only for an iterable that is
        // not a collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) iterable, 10));
        for (Program program : iterable) {
            String name = program.getName();
            String valueOf = String.valueOf(program.getEpgId());
            // The selected id is read again for each program. A null value leaves every row
            // unselected.
            Long l = (Long) this.selectedEpgId.getValue();
            long epgId = program.getEpgId();
            arrayList.add(new Dimension(name, valueOf, null, l != null && l.longValue() == epgId, 4, null));
        }
        // An empty program list gives an empty result with no header; otherwise the header comes
        // first. Example: two programs give three rows.
        return !arrayList.isEmpty() ? CollectionsKt.plus((Collection) CollectionsKt.listOf(headerDimension), (Iterable) arrayList) : CollectionsKt.emptyList();
    }

    @Override
    public Object apply(Object obj) {
        // Untyped bridge for Function. A non-List argument fails the cast.
        return apply((List) obj);
    }
}
