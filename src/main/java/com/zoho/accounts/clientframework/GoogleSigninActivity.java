/*
 * Runs a Google sign-in screen that obtains an ID token and hands it to AuthManager. onCreate
 * builds a GoogleSignInClient from the "google client id" extra of the launching intent,
 * onPostCreate starts the sign-in intent, and onActivityResult turns the returned intent into a
 * task for handleSignInResult. Every branch ends the activity: a non-null ID token is stored
 * through AuthManager.getInstance(this).setGoogleToken, and each failure is first reported to
 * AuthManager's listener as an IAMErrorCodes value.
 */
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvirio.android.ErrorMapper;
import com.valvirio.android.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSigninActivity extends Activity {
    /**
     * Set in onCreate; startGoogleSignIn relies on it, which holds because onPostCreate runs after
     * onCreate.
     */
    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String clientId = intent.getStringExtra("google client id");
        // The ID token later read in handleSignInResult is requested here with the client id taken
        // from the launching intent.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientId)
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sign-in starts only once creation has finished and the client exists.
        startGoogleSignIn();
    }

    public final void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // onActivityResult accepts only this request code; any other code is reported as an error.
        startActivityForResult(signInIntent, 1002);
    }

    /**
     * The listener hears about the failure before the activity closes.
     */
    public final void finishWithError(IAMErrorCodes iamErrorCodes) {
        AuthManager.getListener().onTokenFetchFailed(iamErrorCodes);
        finish();
    }

    public final void finishWithErrorMessage(String error) {
        // ErrorMapper.fromMessage turns the free-text message into the IAMErrorCodes value the
        // listener expects.
        finishWithError(ErrorMapper.fromMessage(error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is told a fetch began before the request code is checked, so a mismatched
        // code produces an initiated call followed by a failure.
        AuthManager.getListener().onTokenFetchInitiated();
        if (requestCode == 1002) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            Logger.log("Request code failed");
            finishWithErrorMessage("Request code failed");
        }
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult with ApiException.class rethrows a failed sign-in as ApiException, which
            // the first catch handles.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String token = account.getIdToken();
            if (token != null) {
                AuthManager.getInstance(this).setGoogleToken(token);
                finish();
            } else {
                Logger.log("Could not able to get the token");
                finishWithErrorMessage("Could not able to get the token");
            }
        } catch (ApiException e) {
            // 12501: the user cancelled the Google sign-in
            if (12501 == e.getStatusCode()) {
                finishWithError(IAMErrorCodes.user_cancelled);
            } else {
                Logger.log("signInResult:failed code=" + e.getMessage());
                finishWithErrorMessage("signInResult:failed code=" + e.getMessage());
            }
        } catch (Exception ex) {
            // Any other exception is reported with its message instead of escaping the activity.
            Logger.log("signInResult:failed code=" + ex.getMessage());
            finishWithErrorMessage("signInResult:failed code=" + ex.getMessage());
        }
    }
}
