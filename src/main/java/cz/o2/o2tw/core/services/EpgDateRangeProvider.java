/*
 * Builds the list of millisecond timestamps from UpdateEpgService's EPG start to its end,
 * inclusive, by stepping a copy of the start with increment(…, 5, 1).
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EpgDateRangeProvider extends Lambda<List<Long>> implements Function0<List<Long>> {
    final UpdateEpgService service;

    EpgDateRangeProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final List<Long> invoke() {
        // The start is copied because increment changes epgDate in place; stepping the service's
        // own Date would shift its window.
        Date epgDate = new Date(UpdateEpgService.getEpgStart(this.service).getTime());
        List<Long> result = new ArrayList<>();
        // The comparison is inclusive, so a step that lands exactly on the end is included; a
        // start after the end gives an empty list.
        for (;epgDate.compareTo(UpdateEpgService.getEpgEnd(this.service)) <= 0;
            DateFormatsKt.increment(epgDate, 5, 1)) {
            result.add(epgDate.getTime());
        }
        return result;
    }
}
