/*
 * On click, takes the stored upsell URL and has BillingUrlBuilder append session parameters to it.
 * It writes the result with setValue into the LiveData returned by the view model's
 * getUsernameData.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;

import cz.o2.o2tw.common.BillingUrlBuilder;
import cz.o2.o2tw.common.AppPreferences;

final class DeviceLoginClickListener implements View.OnClickListener {
    final LoginViewModel viewModel;

    DeviceLoginClickListener(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.getUsernameData().setValue(BillingUrlBuilder.instance.appendSessionParams(AppPreferences.UpsellPreferences.instance.getUpsellUrl()));
    }
}
