package com.jalretia.iris.fragments.settings.orderComposeEmailAccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.databinding.FragmentOrderComposeEmailAccountBinding
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.R
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasavatar.JalretiaAvatarView

class OrderComposeEmailAccountFragment :
    IrisBaseFragment(),
    ItemMoveCallbackListener.DragListener {
    lateinit var currentContext: Context
    lateinit var touchHelper: ItemTouchHelper
    lateinit var adapterHideAccount: OrderComposeEmailAccountAdapter
    lateinit var adapterShowAccount: OrderComposeEmailAccountAdapter
    private val viewModel by viewModels<OrderComposeEmailAccountViewModel>()
    private lateinit var binding: FragmentOrderComposeEmailAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model holds both account lists; the binding hands them to the adapters.
        binding = FragmentOrderComposeEmailAccountBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the application context when the fragment is detached, so dialogs and
        // layout managers always get a context.
        currentContext = context ?: IrisApplication.irisContext
        // With no logged-in session only the two recyclers and their adapters are set up, so the
        // binding's pass finds both adapters; the primary row and observers stay unset.
        if (ZxAuthProvider.appIsLoggedIn()) {
            setupView()
        } else {
            setupVisibleAccountRecyclerView()
            setupHideAccountRecyclerView()
        }
    }

    /**
     * Both recyclers are built first; setVisibilityAccount and the binding's first pass need both
     * adapters to exist. That pass clears the primary row, which has no account, so the row is set
     * after it.
     */
    private fun setupView() {
        setupVisibleAccountRecyclerView()
        setupHideAccountRecyclerView()
        binding.executePendingBindings()
        setupPrimaryAccount()
        setupObservers()
    }

    private fun setupPrimaryAccount() {
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<TextView>(R.id.account_title_textView)
            .text = getString(R.string.primary_account_email)
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<TextView>(R.id.account_subtitle_textView).text =
            PreferencesManager.email
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<JalretiaAvatarView>(R.id.account_avatarInitialsImageView)
            .setup(
                PreferencesManager.email,
                Utils.getPrimaryAccount().pickerName
            )
        // The primary account shows no hide or drag control, so it can never be hidden or
        // reordered here.
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<ImageView>(R.id.account_hide_image).visibility = View.GONE
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<ImageView>(R.id.account_drag_image).visibility = View.GONE
    }

    private fun setupVisibleAccountRecyclerView() {
        adapterShowAccount = OrderComposeEmailAccountAdapter(viewModel, this)

        // Only the visible list gets the drag helper, so hidden accounts cannot be reordered.
        val callback: ItemTouchHelper.Callback = ItemMoveCallbackListener(adapterShowAccount)
        touchHelper = ItemTouchHelper(callback)

        touchHelper.attachToRecyclerView(
            requireView().findViewById(R.id.account_recycler)
        )

        requireView().findViewById<RecyclerView>(R.id.account_recycler).layoutManager =
            LinearLayoutManager(currentContext)
        requireView().findViewById<RecyclerView>(R.id.account_recycler).adapter =
            adapterShowAccount
    }

    private fun setupHideAccountRecyclerView() {
        adapterHideAccount = OrderComposeEmailAccountAdapter(viewModel, this)
        requireView().findViewById<RecyclerView>(R.id.hidden_account_recycler).layoutManager =
            LinearLayoutManager(currentContext)
        requireView().findViewById<RecyclerView>(R.id.hidden_account_recycler).adapter =
            adapterHideAccount
    }

    /**
     * Called by the adapter's drag handle. It relies on setupVisibleAccountRecyclerView having
     * created touchHelper.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    private fun setupObservers() {
        // The view model changes its lists in place, so both lists are redrawn on every move.
        viewModel.notifyPrefChanging.observe(viewLifecycleOwner, EventObserver {
            adapterShowAccount.notifyDataSetChanged()
            adapterHideAccount.notifyDataSetChanged()
        })
        // Hiding the default send target asks for confirmation and clears it
        viewModel.showHideDefaultSentDialog.observe(viewLifecycleOwner, EventObserver { accountObject ->
            val dialog = MaterialDialog(currentContext)
            dialog.title(text = currentContext.getString(R.string.attention))
            dialog.message(text = currentContext.getString(R.string.hide_default_send_target))
            dialog.cancelable(true)
            // Back can cancel the dialog, but a stray tap outside does not.
            dialog.cancelOnTouchOutside(false)
            // Only a confirmed dialog clears the default target and hides the account. "No", the
            // back button or dismissal leave both lists and preferences unchanged.
            dialog.positiveButton(res = R.string.yes) {
                PreferencesManager.defaultSendTargetId = ""
                viewModel.setVisibilityAccount(accountObject, true)
                dialog.dismiss()
            }
            dialog.negativeButton(res = R.string.no) { dialog.dismiss() }
            dialog.show()
        })
    }
}
