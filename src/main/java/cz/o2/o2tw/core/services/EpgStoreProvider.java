/*
 * Supplies the ProgramRepository for UpdateEpgService over the database from the service's
 * accessor; the zero passed to super is the arity.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.ProgramRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EpgStoreProvider extends Lambda<ProgramRepository> implements Function0<ProgramRepository> {
    final UpdateEpgService service;

    EpgStoreProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final ProgramRepository invoke() {
        return ProgramRepository.Companion.getInstance(UpdateEpgService.getDatabase(this.service));
    }
}
