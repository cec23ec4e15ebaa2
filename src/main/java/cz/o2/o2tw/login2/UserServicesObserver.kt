/*
 * Pushes each new UserServicesContainer from the view model into the fragment's adapter, and fills
 * the user label with the contact person's full name.
 */
package cz.o2.o2tw.login2

import android.arch.lifecycle.Observer
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.adapters.UserServiceAdapter
import cz.o2.o2tw.core.models.mediator.UserServicesContainer
import kotlinx.android.synthetic.main.fragment_logic_services.*

internal class UserServicesObserver(private val fragment: LoginServicesFragment) : Observer<UserServicesContainer?> {

    override fun onChanged(services: UserServicesContainer?) {
        // A null value leaves the list and label unchanged.
        if (services == null) return

        fragment.recyclerView.apply {
            (adapter as UserServiceAdapter).setItems(services.userServices)
        }

        // If the template is missing, the label keeps its old text; otherwise a first name A and
        // last name B fill it as "A B".
        L.getString("login.services.user")?.let { template ->
            fragment.textView_user.text = String.format(template, "${services.contactPersonFirstName} ${services.contactPersonLastName}")
        }
    }

}
