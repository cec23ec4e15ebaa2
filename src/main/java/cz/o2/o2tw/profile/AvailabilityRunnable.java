/*
 * Rebinds the owning TwoTabsFragment's AVAILABLE section and then its FUTURE section, in that
 * order, each time it runs.
 */
package cz.o2.o2tw.profile;

final class AvailabilityRunnable implements Runnable {

    final TwoTabsFragment owner;

    AvailabilityRunnable(TwoTabsFragment twoTabsFragment) {
        this.owner = twoTabsFragment;
    }

    @Override
    public final void run() {
        this.owner.bindSection(TwoTabsFragment.Section.AVAILABLE);
        this.owner.bindSection(TwoTabsFragment.Section.FUTURE);
    }
}
