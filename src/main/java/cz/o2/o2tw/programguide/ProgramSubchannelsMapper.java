/*
 * Turns a resource holding one program into a new LiveData of its subchannel programs. It serves
 * as a switch-map function. Subchannels with a program are collected first. An empty list is
 * posted at once. A non-empty list is handed to ProgramDetailsLoader on a background thread, which
 * posts the detailed programs to the same LiveData later.
 */
package cz.o2.o2tw.programguide;

import android.arch.core.util.Function;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.SubProgram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;
import kotlin.collections.CollectionsKt;

final class ProgramSubchannelsMapper implements Function<Resource<Program>, MutableLiveData<Resource<List<Program>>>> {
    final EpgRecordingsViewModel repository;

    ProgramSubchannelsMapper(EpgRecordingsViewModel epgRecordingsViewModel) {
        this.repository = epgRecordingsViewModel;
    }

    public final MutableLiveData<Resource<List<Program>>> apply(Resource<Program> resource) {
        // A fresh LiveData is made for every input, so each emission of the source gets its own
        // result stream.
        MutableLiveData mutableLiveData = new MutableLiveData<Resource<List<? extends Program>>>();
        // The resource is read without a null check, so it must not be null.
        Program program = resource.getData();
        List list = CollectionsKt.emptyList();
        Iterable iterable;
        Collection arrayList;
        if (program != null) {
            iterable = program.getSubchannels();
            if (iterable != null) {
                arrayList = new ArrayList();
                for (SubProgram subProgram : (Iterable<SubProgram>) iterable) {
                    Program program2 = subProgram.getProgram();
                    if (program2 != null) {
                        arrayList.add(program2);
                    }
                }
                // Entries without a program are skipped; a program with no subchannels keeps the
                // empty list.
                list = (List) arrayList;
            }
        }
        if (list.isEmpty()) {
            Resource.ResourceFactory companion = Resource.companion;
            Intrinsics.checkExpressionValueIsNotNull(resource, "it");
            // This branch finishes synchronously: the copy carries the empty list and keeps the
            // rest of the input.
            mutableLiveData.postValue(Resource.ResourceFactory.copyWith$default(companion, resource, 0, list, null, 10, null));
        } else {
            // The LiveData is returned empty and filled once the background detail requests
            // complete.
            AsyncKt.doAsync(this.repository, null, new ProgramDetailsLoader(list, mutableLiveData, resource));
        }
        return mutableLiveData;
    }
}
