/*
 * Copies the recordings info resource into a RecordingsFragment: success stores the received info,
 * and an error replaces any earlier info with null.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.nangu.RecordingsInfo;
import cz.o2.o2tw.common.Resource;

public final class RecordingsInfoCallback extends Resource.ResourceObserver<RecordingsInfo> {
    final RecordingsFragment fragment;

    @Override
    public void onLoading() {
    }

    @Override
    public void onError(int errorCode, String message) {
        RecordingsFragment.setRecordingsInfo(this.fragment, (RecordingsInfo) null);
    }

    RecordingsInfoCallback(RecordingsFragment recordingsFragment) {
        super();
        this.fragment = recordingsFragment;
    }

    @Override
    public void onSuccess(RecordingsInfo recordingsInfo) {
        RecordingsFragment.setRecordingsInfo(this.fragment, recordingsInfo);
    }
}
