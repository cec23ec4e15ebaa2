/*
 * Application class that reports ChromecastActivity as its launcher class and, at process start,
 * sets up AppCompat vector support, the analytics tracker and L.
 */
package cz.o2.o2tw;

import android.support.v7.app.AppCompatDelegate;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.activities.ChromecastActivity;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;

public final class App
  extends cz.o2.o2tw.tracking.App
{
  @Override
  public Class<?> getLauncherClass()
  {
    return ChromecastActivity.class;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Runs after super.onCreate so base setup finishes first; it lets AppCompat inflate vector
    // drawables referenced from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    AnalyticsTracker.instance.init(this, R.xml.ga_tracker);
    L.init(this);
  }
}
