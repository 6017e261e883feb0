/*
 * Drives swipe gestures on mail list rows by moving only each row's foreground view, which reveals
 * a background coloured for the action set in preferences for that direction. Dragging past 80 dp
 * arms the action, grows its icon and gives haptic feedback. Actions that complete the swipe reach
 * the listener through onSwiped. The others are recorded by a touch listener on release and
 * reported from convertToAbsoluteDirection, which then returns 0 so the row slides back. Swiping
 * is turned off while the adapter's selection is not empty.
 */
package com.jalretia.iris.fragments.maillist

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.fragments.maillist.MailListAdapters.ConversationsListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListViewHolder
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.MailConversationActionsUtils
import com.jalretia.iris.utils.Utils
import kotlin.math.abs
import kotlin.math.min

class RecyclerItemTouchHelper(
    private val context: Context,
    private val viewModel: MailListViewModel,
    private val listener: RecyclerItemTouchHelperListener
) : ItemTouchHelper.Callback() {
    /**
     * swipeBack and the two nullable fields below are written by the touch listener, then read and
     * reset together in convertToAbsoluteDirection.
     */
    private var swipeBack = false
    private var swipedDirection: Int? = null
    private var swipeBackPosition: Int? = null
    /**
     * Records whether the last drawn frame was past the threshold. It is compared on each frame so
     * that icon animation and haptics happen only when the threshold is crossed.
     */
    private var performActionOnRelease = false

    interface RecyclerItemTouchHelperListener {
        fun onSwiped(direction: Int, position: Int)
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        viewHolder?.itemView?.let {
            // The cast requires every row to be a MailListViewHolder. Handing only the foreground
            // to the default UI keeps the background in place.
            val foregroundView = (viewHolder as MailListViewHolder).viewForeground
            getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val foregroundView = (viewHolder as MailListViewHolder).viewForeground
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        val foregroundView = (viewHolder as MailListViewHolder).viewForeground
        getDefaultUIUtil().clearView(foregroundView)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The threshold is 80 dp in either direction; for example, at density 2 a dX of -170 px
        // arms the left action while -150 px does not.
        val additionalOffset = 80.dpAsPixels()
        val performActionOnThisRelease = abs(dX) > additionalOffset
        val foregroundView = (viewHolder as MailListViewHolder).viewForeground
        val swipeViewBackground = viewHolder.viewSwipeBackground
        val leftActionIcon = viewHolder.swipeLeftActionIcon
        val rightActionIcon = viewHolder.swipeRightActionIcon

        // A dX of exactly 0 picks the left action.
        val foregroundViewAction = if (dX > 0) {
            PreferencesManager.swipeRightAction
        } else {
            PreferencesManager.swipeLeftAction
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (!viewModel.isSwiping) viewModel.isSwiping = true
        }

        // The flag is updated before the animations because manageIconAnimation reads it to choose
        // whether the icon grows or shrinks.
        if (performActionOnRelease != performActionOnThisRelease) {
            performActionOnRelease = performActionOnThisRelease
            manageIconAnimation(leftActionIcon)
            manageIconAnimation(rightActionIcon)
            if (foregroundViewAction != MailConversationActionsUtils.SwipeAction.NO_ACTION) {
                recyclerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        val swipeBackgroundColor = ContextCompat.getColor(context, foregroundViewAction.color)
        swipeViewBackground.setBackgroundColor(swipeBackgroundColor)
        leftActionIcon.setColorFilter(swipeBackgroundColor)
        rightActionIcon.setColorFilter(swipeBackgroundColor)

        leftActionIcon.visibility = if (dX < 0 && foregroundViewAction.icon != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        rightActionIcon.visibility = if (dX > 0 && foregroundViewAction.icon != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        foregroundViewAction.icon?.let {
            leftActionIcon.setImageResource(it)
            rightActionIcon.setImageResource(it)
        }

        // Actions that don't complete the swipe are triggered on release and the item swipes back
        recyclerView.setOnTouchListener { _, event ->
            swipeBack = (
                (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) &&
                    !foregroundViewAction.completeSwipe
                )
            // The listener is replaced on every frame, so it always holds the latest dX and
            // threshold state. Position and direction are stored only when a swipe-back action is
            // released past the threshold.
            if (performActionOnThisRelease && swipeBack) {
                swipeBackPosition = viewHolder.getAdapterPosition()
                swipedDirection = if (dX > 0) ItemTouchHelper.RIGHT else ItemTouchHelper.LEFT
            }
            false
        }

        val iconWidth = 32.dpAsPixels()
        // The corner radius grows with distance up to 12 dp at 32 dp of travel; for example, 16 dp
        // of travel gives a 6 dp radius.
        foregroundView.setRadius(
            12.dpAsPixels() *
                (min(abs(dX), iconWidth.toFloat()) / iconWidth)
        )

        getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            foregroundView,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    private fun manageIconAnimation(icon: View) {
        // Entering the threshold animates the icon from 16 to 24 dp over 100 ms, and leaving it
        // runs the reverse.
        val progressAnimator = ValueAnimator.ofInt(
            if (performActionOnRelease) 16.dpAsPixels() else 24.dpAsPixels(),
            if (performActionOnRelease) 24.dpAsPixels() else 16.dpAsPixels()
        ).setDuration(100)

        progressAnimator.addUpdateListener { valueAnimator ->
            icon.layoutParams.height = valueAnimator.animatedValue as Int
            icon.layoutParams.width = valueAnimator.animatedValue as Int
            icon.requestLayout()
        }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(progressAnimator)
        animatorSet.start()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // The selection is read from whichever adapter type matches the folder's view. If that
        // cast fails, selected stays false and swiping remains allowed.
        val haveToShowConversation = Utils.haveToShowConversation(viewModel.folderID.value)
        val selected: Boolean
        selected = if (haveToShowConversation) {
            val adapter = recyclerView.adapter as? ConversationsListAdapter
            (
                adapter?.tracker?.selection != null &&
                    !adapter.tracker?.selection!!.isEmpty
                )
        } else {
            val adapter = recyclerView.adapter as? MailListAdapter
            (
                adapter?.tracker?.selection != null &&
                    adapter.tracker?.selection!!.isEmpty.not()
                )
        }
        // Drag flags are always 0, so rows can be swiped left or right but never dragged.
        return makeMovementFlags(0, if (selected) 0 else ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // Reached when the row is swiped off. A swipe-back action is reported from
        // convertToAbsoluteDirection instead.
        listener.onSwiped(direction, viewHolder.adapterPosition)
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // ItemTouchHelper calls this while deciding where a released row goes. Returning 0 allows
        // no direction, so the row animates back while the recorded action is reported once and
        // the stored state is cleared.
        viewModel.isSwiping = false
        if (swipeBack) {
            val direction = swipedDirection
            val position = swipeBackPosition
            if (direction != null && position != null) listener.onSwiped(direction, position)
            swipeBack = false
            swipedDirection = null
            swipeBackPosition = null
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }
}
