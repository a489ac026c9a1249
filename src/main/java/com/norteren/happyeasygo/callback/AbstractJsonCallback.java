package com.norteren.happyeasygo.callback;

import com.norteren.heglibrary.http.AbstractCallback;

/** The app's callback for JSON replies: onSuccess gets the body text to parse. */
public abstract class AbstractJsonCallback extends AbstractCallback {
}
