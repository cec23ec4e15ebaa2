package cz.o2.o2tw.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The system's side of JobIntentService.enqueueWork: Robolectric's JobScheduler keeps the job but
 * drops its work items, and runs nothing. This shadow keeps the work items; run() then does what
 * the system does with them: it looks the job's service up in the manifest (a job service needs the
 * BIND_JOB_SERVICE permission there), creates it and hands it each item. Installed for every test
 * in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ScheduledJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> WORK = new ArrayList<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            WORK.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    public static void clear() {
        synchronized (WORK) {
            WORK.clear();
        }
    }

    /** The intents enqueued for a service class and not run yet. */
    public static List<Intent> pending(Class<?> serviceClass) {
        List<Intent> intents = new ArrayList<>();
        synchronized (WORK) {
            for (Object[] item : WORK) {
                if (((JobInfo) item[0]).getService().getClassName().equals(serviceClass.getName())) {
                    intents.add(((JobWorkItem) item[1]).getIntent());
                }
            }
        }
        return intents;
    }

    /** Runs every enqueued work item (and those enqueued while running), in order; returns how many. */
    public static int run() throws Exception {
        int count = 0;
        while (true) {
            Object[] item;
            synchronized (WORK) {
                if (WORK.isEmpty()) {
                    return count;
                }
                item = WORK.remove(0);
            }
            JobInfo job = (JobInfo) item[0];
            ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getServiceInfo(job.getService(), PackageManager.GET_META_DATA);
            assertEquals("android.permission.BIND_JOB_SERVICE", info.permission);
            @SuppressWarnings("unchecked")
            Class<? extends JobIntentService> serviceClass =
                    (Class<? extends JobIntentService>) Class.forName(info.name);
            ServiceController<? extends JobIntentService> controller = Robolectric.buildService(serviceClass).create();
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            // JobIntentService hands its work to a background thread, while the main looper runs.
            Future<?> done = WORKER.submit(() -> onHandleWork.invoke(controller.get(), ((JobWorkItem) item[1]).getIntent()));
            while (!done.isDone()) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            done.get();
            controller.destroy();
            count++;
        }
    }
}
