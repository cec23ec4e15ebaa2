/*
 * The card keeps the menu listener in a field. Setting the listener asks for a rebind, and every
 * bind wires the menu button to a forwarder, or clears the button's click listener while no
 * listener is set.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.view.View;

import cz.o2.o2tw.R;
import cz.o2.o2tw.utils.TextFormatter;

import kotlin.jvm.functions.Function1;

/**
 * A paired-device card in the device list: its name as the title, its last login as the summary,
 * and a menu button that hands the button to the menu click listener.
 */
public final class CardPreference extends Preference {
    private Function1<? super View, ?> menuClickListener;

    public CardPreference(Context context) {
        super(context);
    }

    /**
     * The summary goes through the program-time formatter, so it reads as a day word or a weekday,
     * then the time.
     */
    public final void setLastLoginTime(long lastLoginTimestamp) {
        setSummary(TextFormatter.instance.formatProgramTime(lastLoginTimestamp));
    }

    public final void setMenuClickListener(Function1<? super View, ?> menuClickListener) {
        this.menuClickListener = menuClickListener;
        // This rebinds the card, so a card already on screen picks up the new listener in
        // onBindViewHolder.
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View menuButton = holder.findViewById(R.id.img_menu);
        // A layout without img_menu has no button to wire.
        if (menuButton != null) {
            // A null listener clears any click listener left on a reused view.
            menuButton.setOnClickListener(this.menuClickListener == null ? null : new MenuClickForwarder(this.menuClickListener));
        }
    }

    private static final class MenuClickForwarder implements View.OnClickListener {
        private final Function1<? super View, ?> listener;

        MenuClickForwarder(Function1<? super View, ?> listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Whatever the listener returns is discarded.
            this.listener.invoke(view);
        }
    }
}
