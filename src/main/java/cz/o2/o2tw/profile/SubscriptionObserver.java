/*
 * Observer that hands each SubscribedConfiguration it receives, null included, straight to the
 * owner's onSubscriptionLoaded.
 */
package cz.o2.o2tw.profile;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

final class SubscriptionObserver<T> implements Observer<SubscribedConfiguration> {
    final ProfileSettingsFragment owner;

    SubscriptionObserver(ProfileSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(SubscribedConfiguration subscribedConfiguration) {
        this.owner.onSubscriptionLoaded(subscribedConfiguration);
    }
}
