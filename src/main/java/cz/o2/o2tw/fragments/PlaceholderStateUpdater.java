/*
 * Switches a RecordingsFragment between its recordings content and an error placeholder using two
 * flags: whether the user is logged in and whether the user has the pro service. The pager, footer
 * and tabs are visible only when both flags are true. Otherwise the placeholder shows, with its
 * message and button set up for login or for an order prompt. Run as a two-argument function, it
 * returns the placeholder view.
 */
package cz.o2.o2tw.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaceholderStateUpdater extends Lambda implements Function2 {
    final RecordingsFragment fragment;

    PlaceholderStateUpdater(RecordingsFragment recordingsFragment) {
        super(2);
        this.fragment = recordingsFragment;
    }

    public final PlaceholderView updateViews(boolean isUserAuthenticated, boolean isUserProService) {
        boolean showContent;
        // For example, (true, true) shows content, while (false, any) and (true, false) show the
        // placeholder.
        if (isUserAuthenticated && isUserProService) {
            showContent = true;
        } else {
            showContent = false;
        }
        ViewPager viewPager = (ViewPager) this.fragment.findView(ResourceIds.pager);
        // Each of these checks throws if its view is not found in the fragment.
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
        ViewVisibilityKt.makeVisible$default(viewPager, showContent, 0, 2, null);
        LinearLayout linearLayout = (LinearLayout) this.fragment.findView(ResourceIds.linearLayout_footer);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "linearLayout_footer");
        ViewVisibilityKt.makeVisible$default(linearLayout, showContent, 0, 2, null);
        PlaceholderView placeholderView = (PlaceholderView) this.fragment.findView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholder_error_view");
        // The error placeholder takes the inverse visibility of the content views, so only one
        // side is shown.
        ViewVisibilityKt.makeVisible$default(placeholderView, !showContent, 0, 2, null);
        TabLayout tabLayout = (TabLayout) this.fragment.findView(ResourceIds.tab_layout);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "tab_layout");
        ViewVisibilityKt.makeVisible$default(tabLayout, showContent, 0, 2, null);
        PlaceholderView placeholderView2 = (PlaceholderView) this.fragment.findView(ResourceIds.placeholder_error_view);
        // Login takes priority, so an unauthenticated user sees the login prompt whatever the pro
        // flag says.
        if (!isUserAuthenticated) {
            placeholderView2.setMessage(L.getString("recordings.requiring.login"));
            placeholderView2.setActionButtonText(L.getString("login.credentials.login.button"));
            placeholderView2.setActionButtonVisibility(true);
            placeholderView2.setActionButtonOnClickListener(new LoginClickListener(this, isUserAuthenticated, isUserProService));
        } else if (!isUserProService) {
            placeholderView2.setActionButtonOnClickListener(new PromptClickListener(this, isUserAuthenticated, isUserProService));
            placeholderView2.setMessage(L.getString("detail.user.note.upsell.placeholder", L.getString("detail.user.note.upsell.placeholder.action.upsell")));
            placeholderView2.setActionButtonText(L.getString("recordings.action.order.button"));
            placeholderView2.setActionButtonVisibility(true);
        } else {
            // With content shown, only the button is hidden; any message text from an earlier
            // state is left as it was.
            placeholderView2.setActionButtonVisibility(false);
        }
        return placeholderView2;
    }

    @Override
    public Object invoke(Object authenticated, Object proService) {
        // The arguments are unboxed, so a null flag throws.
        return updateViews((Boolean) authenticated, (Boolean) proService);
    }
}
