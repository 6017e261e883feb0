/*
 * Adapts Android's View click callback to a shared Listener, forwarding the clicked view together
 * with the source id fixed at construction so one listener can serve several views.
 */
package com.jalretia.iris.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, arg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
