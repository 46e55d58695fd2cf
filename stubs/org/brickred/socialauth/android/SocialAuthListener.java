// Stand-in for SocialAuth Android's SocialAuthListener: the result of an asynchronous provider call.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
    void onExecute(String provider, T t);

    void onError(SocialAuthError error);
}
