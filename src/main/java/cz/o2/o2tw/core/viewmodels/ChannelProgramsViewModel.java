package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.logic.carousel.ChannelProgramsController;
import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;
import java.util.List;

public final class ChannelProgramsViewModel extends AndroidViewModel {
    static final e.g.g_2[] $$delegatedProperties;
    private final e.e_2 channelLazy = e.f_2.a(new ChannelDataInitializer(this));
    private ChannelProgramsController controller;
    private boolean loaded;
    private final e.e_2 programsLazy = e.f_2.a(new ProgramsDataInitializer(this));
    private Date selectedDate;

    static {
        // Index 0 is programsData and index 1 is channelData. The getters read these slots by
        // index, so this order must stay.
        e.e.b.o programsProperty = new e.e.b.o(e.e.b.q.a(ChannelProgramsViewModel.class), "programsData", "getProgramsData()Landroid/arch/lifecycle/LiveData;");
        e.e.b.q.a(programsProperty);
        e.e.b.o channelProperty = new e.e.b.o(e.e.b.q.a(ChannelProgramsViewModel.class), "channelData", "getChannelData()Landroid/arch/lifecycle/MutableLiveData;");
        e.e.b.q.a(channelProperty);
        $$delegatedProperties = new e.g.g_2[]{programsProperty, channelProperty};
    }

    public ChannelProgramsViewModel(Application application) {
        super(application);
        e.e.b.l.b(application, "application");
    }

    /**
     * Before load has run, this never returns normally: it calls e.e.b.l.c and then throws a
     * NullPointerException from throw null.
     */
    public static final ChannelProgramsController access$getController$p(ChannelProgramsViewModel channelProgramsViewModel) {
        ChannelProgramsController channelProgramsController = channelProgramsViewModel.controller;
        if (channelProgramsController == null) {
            e.e.b.l.c("mController");
            throw null;
        }
        return channelProgramsController;
    }

    public final MutableLiveData<Channel> getChannelData() {
        e.e_2 lazy = this.channelLazy;
        e.g.g_2 property = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Every call builds and starts a new controller and replaces the previous one. The range
     * starts at selectedDate and ends at selectedDate passed through withIncremented with 11 and
     * 34.
     */
    public final void load(String channelKey, Date selectedDate) {
        e.e.b.l.b(channelKey, "channelKey");
        e.e.b.l.b(selectedDate, "selectedDate");
        this.selectedDate = selectedDate;
        Application application = getApplication();
        e.e.b.l.a(application, "getApplication()");
        long time = selectedDate.getTime();
        long endTime = DateFormatsKt.withIncremented(selectedDate, 11, 34).getTime();
        ChannelProgramsController channelProgramsController = new ChannelProgramsController(application, channelKey, time, endTime);
        channelProgramsController.load();
        this.controller = channelProgramsController;
    }

    /**
     * Only callers set loaded; load leaves it unchanged.
     */
    public final void setLoaded(boolean z) {
        this.loaded = z;
    }

    public final LiveData<List<Program>> getProgramsData() {
        e.e_2 lazy = this.programsLazy;
        e.g.g_2 property = $$delegatedProperties[0];
        return (LiveData) lazy.getValue();
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final Date getSelectedDate() {
        return this.selectedDate;
    }
}
