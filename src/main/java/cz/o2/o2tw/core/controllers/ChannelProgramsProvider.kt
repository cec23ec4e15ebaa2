package cz.o2.o2tw.core.controllers

import cz.o2.o2tw.carousel.CarouselViewModel
import cz.o2.o2tw.carousel.ProgramsProvider
import cz.o2.o2tw.carousel2.RelatedProgramsViewModel
import cz.o2.o2tw.core.database.AppDatabase

/**
 * Source of the related-programs grid (ProgramGridViewModel.loadProgramsByChannel, given the program's
 * epg id): its other broadcasts from carousel2/RelatedProgramsViewModel, the upcoming ones as favorites
 * and the past ones as programs, each with the user's recording attached as the carousel grid does.
 */
class ChannelProgramsProvider(database: AppDatabase, channelId: Long) : ProgramsProvider by
        (RelatedProgramsViewModel(channelId).let { CarouselViewModel(database, it.relatedPrograms, it.unrelatedPrograms) })
