/*
 * Replaces the EPG data for UpdateEpgService's date window in one run: it clears the window's
 * programs, clears a range for each schedule key, then inserts the new programs, saves channels,
 * stamps update times over the window and finally saves the obsolete update infos.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EpgRefreshTask implements Runnable {
    final UpdateEpgService service;
    final Map schedules;
    final Set programs;
    final Set channels;
    final Set obsoleteIds;

    EpgRefreshTask(UpdateEpgService service, Map schedules, Set programs, Set channels, Set obsoleteIds) {
        this.service = service;
        this.schedules = schedules;
        this.programs = programs;
        this.channels = channels;
        this.obsoleteIds = obsoleteIds;
    }

    @Override
    public final void run() {
        // Drop the programs of the whole refreshed range before the new ones are stored.
        UpdateEpgService.getProgramsRepository(this.service).deleteProgramsBetween(
            DateFormatsKt.withDayStart(UpdateEpgService.getEpgStart(this.service)).getTime(),
            DateFormatsKt.withDayEnd(UpdateEpgService.getEpgEnd(this.service)).getTime()
        );

        // Each key is a day start in milliseconds, mapped to the list used for that day.
        for (Object key : this.schedules.keySet()) {
            // Keys arrive untyped, so each is read as a Number and widened to long.
            long dayMillis = ((Number) key).longValue();
            Date date = new Date(dayMillis);
            // get boxes dayMillis to a Long for the lookup; a null result is swapped for an empty
            // list below so deleteChannelPrograms never receives null.
            List daySchedule = (List) this.schedules.get(dayMillis);
            if (daySchedule == null) {
                daySchedule = kotlin.collections.CollectionsKt.emptyList();
            }
            // Each call covers from the key's timestamp to that date moved by withIncremented(…,
            // 5, 1); for key k the range runs from k to one step of field 5 later.
            UpdateEpgService.getProgramsRepository(this.service).deleteChannelPrograms(
                date.getTime(),
                DateFormatsKt.withIncremented(date, 5, 1).getTime(),
                daySchedule
            );
        }

        // New programs are inserted only after all deletes above have run.
        UpdateEpgService.getProgramsRepository(this.service).insertPrograms(kotlin.collections.CollectionsKt.toList(this.programs));
        UpdateEpgService.getChannelsRepository(this.service).saveChannels(kotlin.collections.CollectionsKt.toList(this.channels));
        // Timestamps are updated over the same bounds as the first delete: withDayStart of the
        // start through withDayEnd of the end.
        UpdateEpgService.getChannelUpdateInfoRepository(this.service).updateTimestamps(
            DateFormatsKt.withDayStart(UpdateEpgService.getEpgStart(this.service)).getTime(),
            DateFormatsKt.withDayEnd(UpdateEpgService.getEpgEnd(this.service)).getTime()
        );
        // The obsolete ids are copied to a list and saved last, after the timestamp update.
        UpdateEpgService.getChannelUpdateInfoRepository(this.service).saveUpdateInfos(kotlin.collections.CollectionsKt.toList(this.obsoleteIds));
    }
}
