/*
 * Declares the splash screen, which can route to main, registration or activation views.
 */
package ir.quarenia.divaan.views;

import java.util.UUID;

public interface ISplashView extends IBaseView {
    void initUi();
    void setVersionCode();
    void showMainView();
    void showRegistrationView();
    void showActivationView();
    UUID getProductCode();
}
