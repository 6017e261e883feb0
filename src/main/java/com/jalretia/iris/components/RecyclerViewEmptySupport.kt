/*
 * Shows or hides a separate empty-state view from the adapter's item count. setAdapter registers
 * the shared observer on each new adapter and then calls it at once, so the empty view matches the
 * current count straight away.
 */
package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport : RecyclerView {

  private var emptyView: View? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attributeSet,
    defStyleAttr
  )

  override fun setAdapter(adapter: Adapter<*>?) {
    super.setAdapter(adapter)
    if (adapter != null) {
      adapter.registerAdapterDataObserver(emptyObserver)
    }
    emptyObserver.onChanged()
  }

  fun setEmptyView(emptyView: View?) {
    this.emptyView = emptyView
  }

  /**
   * Only onChanged is overridden. With no adapter, or a count above zero, the empty view is set to
   * GONE.
   */
  private val emptyObserver: AdapterDataObserver = object : AdapterDataObserver() {
    override fun onChanged() {
      if (emptyView != null) {
        emptyView!!.visibility =
          if (adapter != null && adapter!!.itemCount == 0) VISIBLE else GONE
      }
    }
  }
}
