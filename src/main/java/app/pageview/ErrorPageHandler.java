/*
 * Swaps a failed or blocked load for a locally generated page. showError picks one of three
 * responses from ErrorPageRenderer, stores it as the pending response and reloads the PageView.
 * takePendingResponse then hands the stored response out once. The overloads and showErrorDefault
 * fill in defaults and all end in the five-argument showError.
 */
package app.pageview;

import android.content.res.Resources;
import android.webkit.WebResourceResponse;

import app.history.Sitecheck;

public final class ErrorPageHandler {
    private final ErrorPageRenderer errorPage;
    private final PageView pageView;
    /**
     * Set by showError and cleared by takePendingResponse; it is null when no error page is
     * waiting.
     */
    private WebResourceResponse pendingResponse;

    public ErrorPageHandler(ErrorPageRenderer errorPage,
                            PageView pageView) {
        this.errorPage = errorPage;
        this.pageView = pageView;
    }

    public boolean hasPendingResponse() {
        return pendingResponse != null;
    }

    /**
     * One-shot: the first call after showError returns the response and clears it, so any later
     * call returns null until showError runs again.
     */
    public WebResourceResponse takePendingResponse() {
        WebResourceResponse response = pendingResponse;
        WebResourceResponse result;
        if (response != null) {
            pendingResponse = null;

            result = response;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * A non-null advisory takes precedence and gives the fraud warning, even when httpsNotEnforced
     * is true. Next comes the HTTPS-not-supported page. Only the generic error page uses
     * errorCode, failingUrl and isMainFrame.
     */
    public void showError(int errorCode, String failingUrl, boolean isMainFrame,
                          Sitecheck.Advisory advisory,
                          boolean httpsNotEnforced) {
        WebResourceResponse response;
        if (advisory != null) {
            ErrorPageRenderer renderer = errorPage;
            Resources resources = pageView.getResources();
            response =
                    renderer
                            .createFraudWarningResponse(resources, advisory);
        } else if (httpsNotEnforced) {
            ErrorPageRenderer renderer = errorPage;
            Resources resources = pageView.getResources();
            response =
                    renderer
                            .createHttpsNotSupportedResponse(resources);
        } else {
            ErrorPageRenderer renderer = errorPage;
            Resources resources = pageView.getResources();
            response =
                    renderer
                            .createErrorResponse(resources, errorCode,
                                    failingUrl, isMainFrame);
        }
        // Stored before the reload so the response is already pending when the reload starts.
        pendingResponse = response;
        pageView.reload();
    }

    /**
     * Same as showError with isMainFrame false, no advisory and httpsNotEnforced false.
     */
    public void showError(int errorCode, String failingUrl) {
        showError(errorCode, failingUrl, false, null, false);
    }

    public void showError(int errorCode, String failingUrl, boolean isMainFrame) {
        showError(errorCode, failingUrl, isMainFrame, null, false);
    }

    public void showError(int errorCode, String failingUrl, boolean isMainFrame,
                          Sitecheck.Advisory advisory) {
        showError(errorCode, failingUrl, isMainFrame, advisory, false);
    }

    // bits 4, 8 and 16 of the mask select the defaults for the last three arguments
    public static void showErrorDefault(ErrorPageHandler handler, int errorCode,
                                        String failingUrl,
                                        boolean isMainFrame, Sitecheck.Advisory advisory, boolean httpsNotEnforced, int mask,
                                        Object marker) {
        // For a mask of 20 (4|16), isMainFrame and httpsNotEnforced are reset to false and the
        // advisory passed in is kept.
        if ((mask & 4) != 0) {
            isMainFrame = false;
        }

        if ((mask & 8) != 0) {
            advisory = null;
        }

        if ((mask & 16) != 0) {
            httpsNotEnforced = false;
        }

        handler.showError(errorCode, failingUrl, isMainFrame, advisory, httpsNotEnforced);
    }



}
