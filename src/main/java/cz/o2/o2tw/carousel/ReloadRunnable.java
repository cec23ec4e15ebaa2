package cz.o2.o2tw.carousel;

final class ReloadRunnable implements Runnable {
    /**
     * Holds the owning transaction, whose owner's repository and list are used in run.
     */
    final SaveGroupsTransaction owner;

    ReloadRunnable(SaveGroupsTransaction saveGroupsTransaction) {
        this.owner = saveGroupsTransaction;
    }

    @Override
    public final void run() {
        // Clears the stored user channels first, then saves the transaction's list.
        ChannelGroupsRepository.getUserChannelRepository(this.owner.saveCallback.owner).clearChannels();
        ChannelGroupsRepository.getUserChannelRepository(this.owner.saveCallback.owner).saveChannels(this.owner.items);
    }
}
