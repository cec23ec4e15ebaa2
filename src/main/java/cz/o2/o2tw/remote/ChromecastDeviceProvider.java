/*
 * Adapts the cast routes held by the CastRouteManager singleton to the RemoteDeviceSource
 * contract, turning each MediaRouter route into a ChromecastDevice keyed by the route id. No state
 * is kept here: every query reads the manager again and builds new device objects, while selection
 * and listener registration pass straight through to the manager.
 */
package cz.o2.o2tw.remote;

import android.support.v7.media.MediaRouter;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.cast.CastRouteManager;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.models.view.remote.ChromecastDevice;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ChromecastDeviceProvider implements RemoteDeviceSource<ChromecastDevice> {

	@Override
	public void selectDevice(@Nullable ChromecastDevice device) {
		CastRouteManager.INSTANCE.selectRoute(device != null ? device.getId() : null);
	}

	@Override
	public void addDevicesListener(@NotNull Function0<Unit> listener) {
		Intrinsics.checkParameterIsNotNull(listener, "listener");
		CastRouteManager.INSTANCE.addListener(listener);
	}

	@NotNull
	@Override
	public String getName() {
		String string = L.getString("remote.chromecast.title");
		// Falls back to an empty string so the non-null contract holds when no text is found for
		// the key.
		return string != null ? string : "";
	}

	@Override
	public boolean isConnected() {
		return CastRouteManager.INSTANCE.isCastSelected();
	}

	@Override
	public boolean isEnabled() {
		// Short-circuits, so when the feature flag is off the routes are not consulted and the
		// source reports disabled even if routes exist.
		return AppPreferences.FeatureFlags.instance.isChromecastEnabled() &&
				CastRouteManager.INSTANCE.hasRoutes();
	}

	@NotNull
	@Override
	public List<ChromecastDevice> getDevices() {
		Iterable<MediaRouter.RouteInfo> routes = CastRouteManager.INSTANCE.getRoutes();
		// Presizes the list to the route count when routes is a Collection, otherwise to 10.
		List<ChromecastDevice> devices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routes, 10));
		for (MediaRouter.RouteInfo routeInfo : routes) {
			String name = routeInfo.getName();
			Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
			String id = routeInfo.getId();
			Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
			ChromecastDevice remoteDevice = new ChromecastDevice(name, id);
			MediaRouter.RouteInfo selectedRoute = CastRouteManager.INSTANCE.getSelectedRoute();
			// The selected route is read again for each route, and a device is marked selected
			// only when its id equals the selected route's id, so with no selected route every
			// device gets false.
			remoteDevice.setSelected(Intrinsics.areEqual(selectedRoute != null ? selectedRoute.getId() : null, routeInfo.getId()));
			devices.add(remoteDevice);
		}
		return devices;
	}

	@Nullable
	@Override
	public ChromecastDevice getSelectedDevice() {
		ChromecastDevice chromecastDevice = null;
		MediaRouter.RouteInfo selectedRoute = CastRouteManager.INSTANCE.getSelectedRoute();
		if (selectedRoute != null) {
			String name = selectedRoute.getName();
			Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
			String id = selectedRoute.getId();
			Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
			// A new object is built on each call from the selected route alone, so it is not an
			// instance returned by getDevices.
			chromecastDevice = new ChromecastDevice(name, id);
			chromecastDevice.setSelected(true);
		}
		return chromecastDevice;
	}
}
