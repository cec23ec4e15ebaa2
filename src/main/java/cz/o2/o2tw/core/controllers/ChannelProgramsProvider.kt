package cz.o2.o2tw.core.controllers

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import cz.o2.o2tw.carousel.ProgramsProvider
import cz.o2.o2tw.carousel2.RecordingsLiveData
import cz.o2.o2tw.carousel2.RelatedProgramsViewModel
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Program

/**
 * Source of the related-programs grid (ProgramGridViewModel.loadProgramsByChannel, given the program's
 * epg id): its other broadcasts from carousel2/RelatedProgramsViewModel, the upcoming ones as favorites
 * and the past ones as programs, each with the user's recording attached.
 */
class ChannelProgramsProvider(database: AppDatabase, channelId: Long) : ProgramsProvider {
    private val repository = RelatedProgramsViewModel(channelId)
    private val pvrRepository = RecordingsLiveData(database)
    @Suppress("UNCHECKED_CAST")
    private val pvrPrograms = pvrRepository.liveData as LiveData<Resource<List<PvrProgram>>>
    private val upcoming = withRecordings(repository.relatedPrograms)
    private val past = withRecordings(repository.unrelatedPrograms)

    private fun withRecordings(source: LiveData<Resource<List<Program>>>): LiveData<Resource<List<Program>>> {
        val result = MediatorLiveData<Resource<List<Program>>>()
        val publish = {
            source.value?.let { resource ->
                resource.data?.forEach { program -> program.pvrProgram = pvrPrograms.value?.data?.find { it.epgId == program.epgId } }
                result.value = resource
            }
        }
        result.addSource(source) { publish() }
        result.addSource(pvrPrograms) { publish() }
        return result
    }

    override fun getFavorites() = upcoming

    override fun getPrograms() = past

    override fun refresh() = pvrRepository.refresh()
}
