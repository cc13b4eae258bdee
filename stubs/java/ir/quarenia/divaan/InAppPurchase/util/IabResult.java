// Billing stand-in for the store's in-app billing result (IabResult); see IabHelper.
package ir.quarenia.divaan.InAppPurchase.util;

public class IabResult {
    private final int response;
    private final String message;

    /**
     * Kept as given; the usual IabResult appends the response's description.
     */
    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (" + response + ")";
    }
}
