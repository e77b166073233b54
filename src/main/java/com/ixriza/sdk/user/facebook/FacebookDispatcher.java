package com.ixriza.sdk.user.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that show the Facebook state when it changed (signed in, out, bound).
 */
public class FacebookDispatcher {

    public interface OnFacebookStatusChangeListener {
        void onStatusChanged();
    }

    private static final class SingletonHolder {
        private static final FacebookDispatcher INSTANCE = new FacebookDispatcher();
    }

    private final List<OnFacebookStatusChangeListener> listeners = new CopyOnWriteArrayList<>();

    private FacebookDispatcher() {
    }

    public static FacebookDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addOnFacebookStatusChangeListener(OnFacebookStatusChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnFacebookStatusChangeListener(OnFacebookStatusChangeListener listener) {
        listeners.remove(listener);
    }

    void notifyStatusChanged() {
        for (OnFacebookStatusChangeListener listener : listeners) {
            listener.onStatusChanged();
        }
    }
}
