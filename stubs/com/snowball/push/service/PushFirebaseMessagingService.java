// Stand-in for the snowball push SDK's messaging service (not served): a new FCM token goes to the
// app's PushTokenManager.
package com.snowball.push.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.compose.align.PushServiceHolder;
import app.compose.align.PushTokenManager;

public class PushFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String token) {
        PushTokenManager.getInstance(PushServiceHolder.getInstance(this).appContext).reportTokenIfNeeded(token);
    }
}
