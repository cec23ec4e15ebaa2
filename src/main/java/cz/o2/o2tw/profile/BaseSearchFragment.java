/*
 * Search screen base that inflates the search layout and owns an options menu with one clear
 * action. The clear action is visible only while the search field holds non-blank text, and
 * choosing it empties the field. Subclasses supply getCachedView, which looks up views by id; both
 * menu callbacks use it to reach the search field. The screen title comes from the localisation
 * lookup rather than a fixed string.
 */
package cz.o2.o2tw.profile;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.InstantAutoComplete;

public abstract class BaseSearchFragment extends BaseChannelFragment {
    @Override
    protected String getScreenTitleOrNull() {
        return L.getString("navigation.search.title");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Editable text;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menu, "menu");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_search, menu);
        // The item gets its localised title first and is then looked up again to set its
        // visibility; a menu without the item skips both steps.
        MenuItem findItem = menu.findItem(R.id.action_clear_search_field);
        if (findItem != null) {
            findItem.setTitle(L.getString("clear.search.field"));
        }
        findItem = menu.findItem(R.id.action_clear_search_field);
        if (findItem != null) {
            // The cached view can be null before the layout exists, and in that case the clear
            // action stays hidden.
            AutoCompleteTextView autoCompleteTextView = (InstantAutoComplete) getCachedView(ResourceIds.editText_search);
            boolean z;
            // The clear action is shown only while the search field holds text
            if (autoCompleteTextView != null && (text = autoCompleteTextView.getText()) != null) {
                // isBlank treats whitespace-only text as empty, so a field holding "  " also hides
                // the action.
                z = !kotlin.text.StringsKt.isBlank(text);
            } else {
                z = false;
            }
            findItem.setVisible(z);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer num;
        if (menuItem != null) {
            num = Integer.valueOf(menuItem.getItemId());
        } else {
            num = null;
        }
        // A null item or any other id falls through to the parent handler; only the clear action
        // is consumed here.
        if (num == null || num.intValue() != R.id.action_clear_search_field) {
            return super.onOptionsItemSelected(menuItem);
        }
        ((InstantAutoComplete) getCachedView(ResourceIds.editText_search)).setText("");
        return true;
    }

    /**
     * Returns the view for a layout id such as ResourceIds.editText_search, or null when that view
     * is not available.
     */
    public abstract View getCachedView(int i);
}
