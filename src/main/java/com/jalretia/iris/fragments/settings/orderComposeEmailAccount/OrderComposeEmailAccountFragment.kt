package com.jalretia.iris.Fragments.Settings.OrderComposeEmailAccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Fragments.Base.IrisBaseFragment
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.Models.Objects.ComposeEmailAccountObject
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Utils
import com.jalretia.zextrasauth.ZxAuth
import com.jalretia.zextrasavatar.JalretiaAvatarView

class OrderComposeEmailAccountFragment :
    IrisBaseFragment(),
    ItemMoveCallbackListener.DragListener {
    lateinit var currentContext: Context
    lateinit var touchHelper: ItemTouchHelper
    lateinit var adapterHideAccount: OrderComposeEmailAccountAdapter

    /**
     * Both lists are read once, when the fragment is constructed. Later changes made elsewhere are
     * not seen until it is recreated.
     */
    val accountMutableList: MutableList<ComposeEmailAccountObject> =
        Utils.getAllComposeEmailAccounts(false, true).toMutableList()
    var hiddenAccountMutableList: MutableList<ComposeEmailAccountObject> =
        Utils.getHiddenAccount(true)
    lateinit var adapterShowAccount: OrderComposeEmailAccountAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_order_compose_email_account,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the application context when the fragment is detached, so dialogs and
        // layout managers always get a context.
        currentContext = context ?: IrisApplication.irisContext
        // With no logged-in session nothing is set up. The adapters and touchHelper then stay
        // uninitialized and the lists stay unbound.
        if (ZxAuth.appIsLoggedIn()) {
            setupView()
        }
    }

    /**
     * The primary row is set first. Then both recyclers are built; setVisibilityAccount needs both
     * adapters to exist.
     */
    private fun setupView() {
        setupPrimaryAccount()
        setupVisibleAccountRecyclerView()
        setupHideAccountRecyclerView()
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
                Utils.getPrimaryAccountSenderText()
            )
        // The primary account shows no hide or drag control, so it can never be hidden or
        // reordered here.
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<ImageView>(R.id.account_hide_image).visibility = View.GONE
        requireView().findViewById<View>(R.id.primary_account)
            .findViewById<ImageView>(R.id.account_drag_image).visibility = View.GONE
    }

    private fun setupVisibleAccountRecyclerView() {
        adapterShowAccount = OrderComposeEmailAccountAdapter(
            accountMutableList,
            false,
            this,
            currentContext,
            realm
        ) { id: Int, isChecked: Boolean ->
            setVisibilityAccount(
                id,
                isChecked
            )
        }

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
        adapterHideAccount = OrderComposeEmailAccountAdapter(
            hiddenAccountMutableList,
            true,
            this,
            currentContext,
            realm
        ) { id: Int, isChecked: Boolean ->
            setVisibilityAccount(
                id,
                isChecked
            )
        }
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

    /**
     * When hide is true, position indexes the visible list; when false, it indexes the hidden
     * list. The same callback serves both adapters, and the flag picks the source.
     */
    private fun setVisibilityAccount(
        position: Int,
        hide: Boolean,
    ) {
        val accountObject =
            if (hide) accountMutableList[position] else hiddenAccountMutableList[position]
        // Hiding the default send target asks for confirmation and clears it
        if (hide && PreferencesManager.defaultSendTargetId == accountObject.id) {
            val dialog = MaterialDialog(currentContext)
            dialog.title(text = currentContext.getString(R.string.attention))
            dialog.message(text = currentContext.getString(R.string.hide_default_send_target))
            dialog.cancelable(true)
            // Back can cancel the dialog, but a stray tap outside does not.
            dialog.cancelOnTouchOutside(false)
            // Only a confirmed dialog clears the default target and moves the account. "No", the
            // back button or dismissal leave both lists and preferences unchanged.
            dialog.positiveButton(res = R.string.yes) {
                PreferencesManager.defaultSendTargetId = ""
                showHideAccount(position, accountObject, hide)
                dialog.dismiss()
            }
            dialog.negativeButton(res = R.string.no) { dialog.dismiss() }
            dialog.show()
        } else {
            showHideAccount(position, accountObject, hide)
        }
    }

    /**
     * Moves one account between the two lists, then persists the whole hidden set. The visible
     * order is not saved here.
     */
    private fun showHideAccount(
        position: Int,
        accountObject: ComposeEmailAccountObject,
        hide: Boolean,
    ) {
        if (hide) {
            // The account is removed by object, and the adapter is notified at the caller's
            // position, so both must refer to the same row.
            accountMutableList.remove(accountObject)
            adapterShowAccount.notifyItemRemoved(position)
            // A newly hidden or reshown account always goes to the end of the target list.
            hiddenAccountMutableList.add(accountObject)
            adapterHideAccount.notifyItemInserted(adapterHideAccount.itemCount)
        } else {
            hiddenAccountMutableList.remove(accountObject)
            adapterHideAccount.notifyItemRemoved(position)
            accountMutableList.add(accountObject)
            adapterShowAccount.notifyItemInserted(adapterShowAccount.itemCount)
        }
        // Hidden ids are stored joined by commas in list order. For example, ids "a" and "b" give
        // "a,b". The whole string is rewritten on every move.
        PreferencesManager.hiddenAccountIDS = hiddenAccountMutableList.joinToString(
                separator = ","
            ) { it.id }.trim()
    }
}
