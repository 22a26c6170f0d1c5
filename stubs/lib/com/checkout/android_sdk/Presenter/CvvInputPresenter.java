/* Stand-in for Checkout.com Frames (not served): keeps the CVV typed in and tells its view whether it is complete. */
package com.checkout.android_sdk.Presenter;

import com.checkout.android_sdk.Store.DataStore;

/**
 * Stores each CVV in the DataStore; a started view hears it, flagged as an error past the scheme's
 * length.
 */
public class CvvInputPresenter {

    public interface CvvInputView {
        void onStateUpdated(CvvInputUiState uiState);
    }

    public static class CvvInputUiState {
        private final String cvv;
        private final boolean showError;

        public CvvInputUiState(String cvv, boolean showError) {
            this.cvv = cvv;
            this.showError = showError;
        }

        public String getCvv() {
            return cvv;
        }

        public boolean getShowError() {
            return showError;
        }
    }

    private final DataStore store;
    private CvvInputView view;

    public CvvInputPresenter(DataStore store) {
        this.store = store;
    }

    public void start(CvvInputView view) {
        this.view = view;
    }

    public void stop() {
        view = null;
    }

    public void inputStateChanged(String cvv) {
        store.setCardCvv(cvv);
        if (view != null) view.onStateUpdated(new CvvInputUiState(cvv, cvv.length() > store.getCvvLength()));
    }
}
