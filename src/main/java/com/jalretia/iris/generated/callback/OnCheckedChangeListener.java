/*
 * Adapts Android's CompoundButton check-change callback to a shared Listener, tagging every event
 * with the integer source id fixed at construction so one listener can tell many buttons apart.
 */
package com.jalretia.iris.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
        // arg0 is the button that changed and arg1 its new checked state, both passed through
        // unchanged.
        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId, arg0, arg1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
