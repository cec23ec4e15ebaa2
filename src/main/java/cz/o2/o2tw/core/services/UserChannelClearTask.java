package cz.o2.o2tw.core.services;

final class UserChannelClearTask extends e.e.b.m implements e.e.a.a_2 {
    final UserChannelService service;

    UserChannelClearTask(UserChannelService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object b() {
        this.clearUserChannels();
        return e.s.a;
    }

    public final void clearUserChannels() {
        // Clears the user channel repository through clearLastSearches.
        UserChannelService.getUserChannelRepositoryOf(this.service).clearLastSearches();
    }
}
