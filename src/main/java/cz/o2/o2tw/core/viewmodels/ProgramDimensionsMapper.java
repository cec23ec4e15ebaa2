package cz.o2.o2tw.core.viewmodels;

import android.arch.core.util.Function;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.view.dimension.Dimension;
import cz.o2.o2tw.core.models.view.dimension.HeaderDimension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The player's twin of ProgramDimensionsFunction: a header and one entry per program of the
 * stream's "dimensions", the one with the stream's epg id selected. An empty input gets no header.
 */
final class ProgramDimensionsMapper implements Function {
    final O2PlayerFragmentViewModel viewModel;

    ProgramDimensionsMapper(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        this.viewModel = o2PlayerFragmentViewModel;
    }

    public final List<Dimension> apply(List<Program> list) {
        String string = L.getString("detail.program.dimensions.title");
        String title = string == null ? "" : string;
        HeaderDimension headerDimension = new HeaderDimension(title);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        Iterable<Program> iterable = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) iterable, 10));
        for (Program program : iterable) {
            String name = program.getName();
            String valueOf = String.valueOf(program.getEpgId());
            Long l = (Long) O2PlayerFragmentViewModel.getEpgIdData(this.viewModel).getValue();
            long epgId = program.getEpgId();
            arrayList.add(new Dimension(name, valueOf, null, l != null && l.longValue() == epgId, 4, null));
        }
        return !arrayList.isEmpty() ? CollectionsKt.plus((Collection) CollectionsKt.listOf(headerDimension), (Iterable) arrayList) : CollectionsKt.emptyList();
    }

    @Override
    public Object apply(Object obj) {
        return apply((List) obj);
    }
}
