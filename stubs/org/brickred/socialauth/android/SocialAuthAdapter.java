// Stand-in for SocialAuth Android's SocialAuthAdapter: no sign-in service is reachable, so no provider is ever signed in.
package org.brickred.socialauth.android;

import org.brickred.socialauth.AuthProvider;
import org.brickred.socialauth.Profile;

public class SocialAuthAdapter {
    public SocialAuthAdapter(DialogListener listener) {
    }

    /** No provider is signed in. */
    public AuthProvider getCurrentProvider() {
        return null;
    }

    public void getUserProfileAsync(SocialAuthListener<Profile> listener) {
        listener.onError(new SocialAuthError("No provider is signed in", null));
    }
}
