/*
 * Declares the progress-dialog and error-reporting methods that each view interface shown here
 * extends.
 */
package ir.quarenia.divaan.views;

import ir.quarenia.divaan.activities.ApBaseActivity;

public interface IBaseView {
    void setProgressTitle(final String title) ;
    void setProgressMessage(final String message) ;
    void progressDialog(final int title) ;
    void showProgressDialog() ;
    /**
     * Pairs a message with a ProgressType; the other overloads take only a type, an int title, or
     * nothing.
     */
    void showProgressDialog(final String message , final ApBaseActivity.ProgressType type) ;
    void showProgressDialog(ApBaseActivity.ProgressType type);
    void setProgressDialogStyle(ApBaseActivity.ProgressType type);
    void closeProgressDialog();
    void showError(Error err);
}
