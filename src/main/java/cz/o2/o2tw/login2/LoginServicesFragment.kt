/*
 * Shows the list of the user's services during login, in a RecyclerView fed by a LoginViewModel
 * that is scoped to the host activity. The fragment only accepts a LoginActivity as host. onCreate
 * gets the shared model, onViewCreated starts observing its service list through
 * UserServicesObserver, and onDestroyView removes that observation. Click handlers from the model
 * are set on the description label and the adapter in onStart, and the adapter's handler is
 * cleared again in onStop.
 */
package cz.o2.o2tw.login2

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.activities.login.LoginActivity
import cz.o2.o2tw.adapters.UserServiceAdapter
import cz.o2.o2tw.core.viewmodels.LoginViewModel
import cz.o2.o2tw.profile.BaseScreenFragment
import cz.o2.o2tw.utils.MarginDividerDecoration
import kotlinx.android.synthetic.main.fragment_logic_services.*
import kotlinx.android.synthetic.main.fragment_logic_services.view.*

class LoginServicesFragment : BaseScreenFragment() {

    private lateinit var mViewModel: LoginViewModel
    override val listener: Listener = DescriptionLabelListener(this)

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Any other host is rejected at attach time, so the activity-scoped view model fetched in
        // onCreate is always the LoginActivity's.
        if (context is LoginActivity) {
            return
        }
        throw IllegalStateException("Parent activity must be javaClass")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity returns the same LoginViewModel instance the activity holds,
            // so login state is shared rather than per fragment.
            mViewModel = ViewModelProviders.of(it).get(LoginViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_logic_services, container, false).apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = UserServiceAdapter()
            // 1 = vertical list orientation
            recyclerView.addItemDecoration(MarginDividerDecoration(context, 1, ContextCompat.getDrawable(context, R.drawable.divider_default)!!))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // The activity, not the fragment's view, is the lifecycle owner, so this observation can
        // outlive the view and must be removed in onDestroyView.
        mViewModel.userServices.observe(activity!!, UserServicesObserver(this))
    }

    override fun onStart() {
        super.onStart()
        // Callbacks are set in onStart and the adapter's callback is cleared in onStop, so item
        // taps reach the view model only while the fragment is started.
        textView_description.setOnClickListener(mViewModel.loginClickListener)
        (recyclerView.adapter as UserServiceAdapter).setItemClickCallback(mViewModel.userServiceCallback)
    }

    override fun onStop() {
        super.onStop()
        (recyclerView.adapter as UserServiceAdapter).setItemClickCallback(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes every observer registered on userServices with the activity as owner, not
        // only this fragment's.
        mViewModel.userServices.removeObservers(activity!!)
    }

    override fun releaseViews() {}

    override fun getScreenTitleOrNull(): String? {
        return L.getString("login.services.title")
    }

    companion object {
        fun newInstance(): Fragment {
            return LoginServicesFragment().apply {
                // An empty arguments bundle is attached even though nothing is read from it.
                arguments = Bundle()
            }
        }
    }

}
