package com.opera.cryptobrowser;

import com.opera.cryptobrowser.notifications.models.NotificationServiceInjector;

import lk.a_2;

public abstract class MediaCaptureServiceComponentBase implements MediaCaptureServiceInjector, NotificationServiceInjector, ek.d_2, a_2 {
}
