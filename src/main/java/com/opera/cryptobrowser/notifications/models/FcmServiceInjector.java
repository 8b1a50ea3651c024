/*
 * Called by HiltFirebaseMessagingService.inject on the generated component to fill an Fcm.Service.
 */
package com.opera.cryptobrowser.notifications.models;

public interface FcmServiceInjector {
    void injectService(Fcm.Service service);
}
