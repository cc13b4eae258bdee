/*
 * Declares the activation screen on top of IBaseView's progress and error methods, adding code
 * entry, sending, and a resend timer.
 */
package ir.quarenia.divaan.views;

public interface IActivationView extends IBaseView {
    void showSplash();
    void initUi();
    void setTitle(String title);
    void setResendActive();
    void setResendDeactive();
    /**
     * The remaining resend time is passed as separate minutes and seconds.
     */
    void setResendTime(final int min ,final int sec);
    String getResendText();
    void sendActivation();
    void showValidationError(String error);
    void setCode(String message) ;
    String getActivationCode();
    void resendCode();
}
